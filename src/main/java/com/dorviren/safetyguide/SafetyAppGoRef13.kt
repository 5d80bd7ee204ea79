/*
 * Captures four values once at construction and reuses them for every route the callback receives.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef13(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * Nothing happens here beyond delegating to go.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
