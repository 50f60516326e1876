/*
 * Declares suspending navigation to a path, with empty extras by default.
 */
package com.syrefen.app

import android.content.Context
import android.os.Bundle

interface Navigator {

    suspend fun open(context: Context, path: String, extras: Bundle = Bundle.EMPTY)
}
