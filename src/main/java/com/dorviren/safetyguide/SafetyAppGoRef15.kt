/*
 * Stores references to the two MutableState holders rather than their values, so go acts on the
 * caller's own state objects.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
internal class SafetyAppGoRef15(
    private val scope: CoroutineScope,
    private val page: MutableState<String>,
    private val privateUnlocked: MutableState<Boolean>,
    private val dao: SafetyDao
) : (String) -> Unit {
    /**
     * go's result is returned unchanged, and the function type fixes it as Unit.
     */
    override fun invoke(route: String) = go(scope, page, privateUnlocked, dao, route)
}
