/*
 * Keeps go's context arguments so the object can be handed to any code expecting a String
 * callback.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef19(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * None of the captured fields can be reassigned after construction, since all are val.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
