/*
 * When returned from a DisposableEffect, it removes the observer from the owner's lifecycle once
 * the effect leaves composition or its keys change.
 */
package com.dorviren.safetyguide

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The caller must already have added observer to owner.
 */
class LifecycleObserverDisposable(owner: LifecycleOwner, observer: LifecycleEventObserver) : DisposableEffectResult {

private val owner: LifecycleOwner

private val observer: LifecycleEventObserver

init {
this.owner = owner
this.observer = observer
}

override fun dispose() {
this.owner.lifecycle.removeObserver(this.observer)
}
}
