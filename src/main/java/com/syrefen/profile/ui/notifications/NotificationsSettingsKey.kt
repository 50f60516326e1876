/*
 * Navigation key for the notification settings screen. It builds the view, the model, the
 * presenter and a router that goes back through the current activity. Through Parcelable it keeps
 * its id and contacts by writing its three fields in a fixed order.
 */
package com.syrefen.profile.ui.notifications

import activity.ActivityLookup
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import flow.ClassKey

internal class NotificationsSettingsKey(
  private val settingsId: Long,
  private val email: String,
  private val phone: String
) : ClassKey(), ViewKey, Parcelable {

  override fun createView(context: Context): NotificationsSettingsView {
    val view = NotificationsSettingsView(context)

    val router = ViewCloser(context)
    val model = NotificationsSettingsModel(settingsId, email, phone)

    view.presenter = NotificationsSettingsPresenter(context, model, router)

    return view
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This order must match createFromParcel: the long id, then email, then phone.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(settingsId)
    dest.writeString(email)
    dest.writeString(phone)
  }

  override fun toString(): String {
    return "NotificationsSettings"
  }

  /**
   * Router given to the presenter; close delegates to the activity looked up from this context.
   */
  private class ViewCloser(private val context: Context) : SettingsRouter {

    override fun close() {
      ActivityLookup.get(context).goBack(false)
    }
  }

  class KeyCreator : Parcelable.Creator<NotificationsSettingsKey> {

    override fun newArray(size: Int): Array<NotificationsSettingsKey?> {
      return arrayOfNulls(size)
    }

    /**
     * Reads the fields in write order; the non-null assertions throw if a string was written as
     * null.
     */
    override fun createFromParcel(source: Parcel): NotificationsSettingsKey {
      return NotificationsSettingsKey(
          source.readLong(),
          source.readString()!!,
          source.readString()!!
      )
    }
  }

  companion object {

    /**
     * Exposed as a static Java field, which is how Android's Parcelable lookup finds the creator.
     */
    @JvmField val CREATOR: Parcelable.Creator<NotificationsSettingsKey> = KeyCreator()
  }
}
