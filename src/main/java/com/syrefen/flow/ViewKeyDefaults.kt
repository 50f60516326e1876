package com.syrefen.flow

/** The origin a key's view slides in from unless the key chooses another. */
fun ViewKey.getDefaultOrigin(): ViewKey.Origin = ViewKey.Origin.LEFT

/** Whether a key's view is animated unless the key chooses otherwise. */
fun ViewKey.isAnimatedByDefault(): Boolean = true

/** Whether the background is hidden under a key's view unless the key chooses otherwise. */
fun ViewKey.isModalByDefault(): Boolean = false

fun ViewKey.defaultOrigin(): ViewKey.Origin = getDefaultOrigin()
