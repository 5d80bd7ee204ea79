/*
 * Lets a plain (String) -> Unit parameter drive go, which needs four arguments besides the route.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef14(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * The route is passed last, after the stored values.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
