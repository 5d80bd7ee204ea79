/*
 * Holds the coroutine scope and dao alongside the page and unlock states, for use by go.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef17(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * Invoking the object with a route has the same effect as calling go directly with these
     * fields.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
