/*
 * A parcelable navigation key for the settings screen that keeps the profile id and enters from
 * the right. It builds the view with a presenter wired to a model and router for that profile. The
 * nested router maps presenter requests onto the navigation stack, the activity's back handling, a
 * browser opener and an activity recreate.
 */
package com.syrefen.profile.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import com.syrefen.flow.ViewKey
import com.syrefen.profile.ui.about.AboutKey
import com.syrefen.profile.ui.features.FeaturePreviewKey
import com.syrefen.profile.ui.notifications.NotificationsSettingsKey
import extensions.activity
import extensions.activityHost
import extensions.baseActivity
import flow.ClassKey
import flow.Flow
import app.util.openInBrowserString
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
class SettingsViewKey(
  private val profileId: Long
) : ClassKey(), ViewKey, Parcelable {

  override fun createView(context: Context) =
    SettingsView(context).apply {
      presenter = SettingsPresenter(
        model = SettingsModel(context, profileId),
        router = RouterImpl(context, profileId)
      )
    }

  override fun toString() = "Settings"

  override val origin get() = ViewKey.Origin.RIGHT

  private class RouterImpl(
    private val context: Context,
    private val profileId: Long
  ) : SettingsRouter {

    /**
     * Pushes a key carrying the profile id with email and phone, in the order this method receives
     * them.
     */
    override fun openNotifications(email: String, phone: String) = Flow.get(context)
      .set(NotificationsSettingsKey(profileId, email, phone))

    override fun openAppSettings() {
      // Recreates the host activity instead of pushing a key.
      ActivityCompat.recreate(context.activityHost().requireActivity())
    }

    override fun close() = context.activity().onBackPressed()

    override fun openUrl(url: String) {
      context.baseActivity().openInBrowserString(url)
    }

    override fun openFeatures() = Flow.get(context)
      .set(FeaturePreviewKey())

    override fun openAbout() = Flow.get(context)
      .set(AboutKey())
  }
}
