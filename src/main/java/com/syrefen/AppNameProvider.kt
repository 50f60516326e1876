package com.syrefen

import android.content.Context
import com.clean.country.R
import com.syrefen.app.TitleProvider

/**
 * The app's name, as its launcher shows it.
 */
class AppNameProvider : TitleProvider {

    override fun getAppName(context: Context): CharSequence = context.getString(R.string.app_name)
}
