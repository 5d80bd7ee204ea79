/*
 * Turns go's five-argument call into a (String) -> Unit by storing the scope, both state holders
 * and the dao, then adding the page at call time.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
private class SafetyAppGoRef9(
scope: CoroutineScope,
pageState: MutableState<String>,
privateUnlockedState: MutableState<Boolean>,
dao: SafetyDao
) : (String) -> Unit {
private val scope: CoroutineScope
private val pageState: MutableState<String>
private val privateUnlockedState: MutableState<Boolean>
private val dao: SafetyDao

init {
this.scope = scope
this.pageState = pageState
this.privateUnlockedState = privateUnlockedState
this.dao = dao
}

/**
 * All calls share the same state objects, so changes that go makes to them stay visible on later
 * calls.
 */
override fun invoke(page: String) {
go(this.scope, this.pageState, this.privateUnlockedState, this.dao, page)
}
}
