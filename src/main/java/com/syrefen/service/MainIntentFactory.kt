/*
 * Builds the intent that opens MainActivity, for callers that need the app's main screen.
 */
package com.syrefen.service

import android.content.Context
import android.content.Intent
import com.syrefen.app.IntentFactory
import com.allenex.syrefen.ui.MainActivity

class MainIntentFactory : IntentFactory {

    override fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
}
