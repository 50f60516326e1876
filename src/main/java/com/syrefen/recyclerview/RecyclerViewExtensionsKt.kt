package com.syrefen.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches default configuration to the given RecyclerView instance.
 * */
fun RecyclerView.applyDefaults() {
  // Every call attaches a fresh DirectionalScrollLock. Calling this twice on one list attaches
  // two.
  DirectionalScrollLock().attach(this)
}
