package com.syrefen.profile.ui.hide

/**
 * Leaves the hide profile screen.
 */
interface HideRouter {
  fun close()
}
