/*
 * Adapts go to a one-argument callback by keeping its other arguments as private fields.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef16(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * Any exception thrown by go propagates to whoever invoked this object.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
