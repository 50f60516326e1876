/*
 * Declares a way to build an Intent from a given context.
 */
package com.syrefen.app

import android.content.Context
import android.content.Intent

interface IntentFactory {

    fun createIntent(context: Context): Intent
}
