/*
 * Bundles the scope, page state, unlock flag and dao so that callers need to pass only a route.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef12(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * Each call forwards these same stored objects to go.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
