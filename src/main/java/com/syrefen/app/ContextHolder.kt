package com.syrefen.app

import android.content.Context

/** Hands a screen's context to the view model parameters of the screen it builds. */
class ContextHolder(val context: Context)
