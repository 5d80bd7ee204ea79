/*
 * Forwards a page string to go along with a fixed scope, page state, unlock state and dao, so
 * callers can hold a plain (String) -> Unit.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
private class SafetyAppGoRef21(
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
 * Every call passes go the same captured objects, so go always sees the same state holders.
 */
override fun invoke(page: String) {
go(this.scope, this.pageState, this.privateUnlockedState, this.dao, page)
}
}
