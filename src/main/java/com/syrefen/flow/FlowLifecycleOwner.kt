/*
 * Exposes a lazily created LifecycleRegistry as a LifecycleOwner's lifecycle, so callers can push
 * events into it.
 */
package com.syrefen.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class FlowLifecycleOwner : LifecycleOwner {

    private val registry by lazy { LifecycleRegistry(this) }

    override val lifecycle: LifecycleRegistry get() = registry
}
