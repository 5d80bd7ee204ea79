/*
 * Packages a route handler as an object implementing (String) -> Unit, closing over four fixed
 * arguments.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef2(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * Forwards the route together with the stored scope, states and dao.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
