/*
 * Identifies the profile management screen by profile id and builds it, wiring the view,
 * presenter, model and a Flow-backed router together. The key is written to and read from a Parcel
 * holding only the id, and equality and hash likewise depend on the id alone. The auth service
 * comes lazily from Koin and is used only when the view is created.
 */
package com.syrefen.profile.ui.management

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.auth.service.AuthBehaviourLogout
import com.syrefen.auth.service.AuthService
import com.syrefen.flow.ViewKey
import com.syrefen.profile.ui.delete.DeleteProfileKey
import com.syrefen.profile.ui.hide.HideProfileKey
import com.syrefen.profile.ui.report.ProfileReportKey
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ProfileManagementKey(
  private val profileId: Long
) : ViewKey, Parcelable, KoinComponent {

  private val authService by inject<AuthService>()

  override fun createView(context: Context) =
    ProfileManagementView(context).apply {
      presenter = ProfileManagementPresenter(
        ProfileManagementModel(
          profileId,
          authService.create(AuthBehaviourLogout(context, profileId))
        ),
        FlowRouter(context, profileId)
      )
    }

  override fun describeContents() = 0

  override fun equals(other: Any?) =
    if (this === other) {
      true
    } else {
      other is ProfileManagementKey &&
          profileId == other.profileId
    }

  override fun hashCode() = profileId.hashCode()
  override fun toString() = "ProfileManagement"

  /**
   * Writes only profileId, and ParcelCreator reads it back with readLong in the same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(profileId)
  }

  /**
   * Each method navigates the Flow found from the context to the sub-screen key for this same
   * profile.
   */
  private class FlowRouter(
    private val context: Context,
    private val profileId: Long
  ) : ManagementRouter {

    override fun openHideScreen() {
      Flow.get(context).set(HideProfileKey(profileId))
    }

    override fun openReportScreen() {
      Flow.get(context).set(ProfileReportKey(profileId))
    }

    override fun openDeleteScreen() {
      Flow.get(context).set(DeleteProfileKey(profileId))
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ProfileManagementKey> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<ProfileManagementKey> {

    override fun createFromParcel(parcel: Parcel) = ProfileManagementKey(parcel.readLong())
    override fun newArray(size: Int): Array<ProfileManagementKey?> = arrayOfNulls(size)
  }
}
