/*
 * Packs the coroutine scope, page state, unlock flag and dao into a one-argument function that
 * passes any page string on to go.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Function reference to SafetyApp's go, used as a navigation callback.
private class SafetyAppGoRef4(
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
 * Only page changes between calls; the other four arguments are fixed when the object is built.
 */
override fun invoke(page: String) {
go(this.scope, this.pageState, this.privateUnlockedState, this.dao, page)
}
}
