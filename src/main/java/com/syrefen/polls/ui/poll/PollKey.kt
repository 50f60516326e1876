/*
 * Navigation key for a poll screen. createView builds a PollView and binds it to a Koin-provided
 * PollViewModel, passing the key's fields as Params. Parcelable support writes and reads every
 * constructor field in the same order, so the key survives process death. Equality looks only at
 * the poll id and screen index.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import com.syrefen.ViewMode
import com.syrefen.app.ResourceHelper
import com.syrefen.flow.CacheLimit
import com.syrefen.flow.RecreationAware
import com.syrefen.flow.RecreationAware.RecreationPolicy
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.quests.QuestData
import app.quests.QuestDataStore

@CacheLimit(limit = 3)
class PollKey(
  private val pollId: Long,
  private val viewMode: ViewMode = ViewMode.DEFAULT,
  private val title: String? = null,
  private val scope: QuestData? = null,
  private val screenIndex: Int = 0,
  private val recreateViewStrategy: RecreationPolicy = RecreationPolicy.defaultPolicy()
) : ViewKey, RecreationAware, KoinComponent {

  /**
   * The view is created first because its Koin scope is needed to resolve both the view model and
   * the QuestDataStore.
   */
  override fun createView(context: Context): PollView = PollView(context)
    .also { view ->
      view.setViewModel(view.getViewModel<PollViewModel> {
        parametersOf(
          ResourceHelper(context),
          PollViewModelContract.Params(
            pollId,
            viewMode,
            title,
            screenIndex,
            // The store is resolved from the view's Koin scope only when quest data is present
            if (scope != null) view.get<QuestDataStore> { parametersOf(scope) } else null
          )
        )
      })
    }

  override val recreationPolicy: RecreationPolicy get() = recreateViewStrategy

  /**
   * Title, viewMode, scope and recreation policy are ignored, so two keys for the same poll page
   * match even if their titles differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PollKey) return false
    if (pollId != other.pollId) return false
    if (screenIndex != other.screenIndex) return false
    return true
  }

  /**
   * Uses the same two fields as equals; for example, pollId 5 and screenIndex 2 give 31 * 5 + 2 =
   * 157.
   */
  override fun hashCode(): Int {
    var result = pollId.hashCode()
    result = 31 * result + screenIndex
    return result
  }

  override fun toString(): String = "Poll[poll=$pollId, screenIndex=$screenIndex]"

  override fun describeContents(): Int = 0

  /**
   * The write order must match the read order in createFromParcel, or fields would be read into
   * the wrong slots.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(pollId)
    dest.writeString(viewMode.name)
    dest.writeString(title)
    dest.writeParcelable(scope, flags)
    dest.writeInt(screenIndex)
    dest.writeParcelable(recreateViewStrategy, flags)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PollKey> = object : Parcelable.Creator<PollKey> {
      // Reads the fields in the order writeToParcel wrote them; viewMode is restored from its enum
      // name.
      override fun createFromParcel(p: Parcel) = PollKey(
        p.readLong(),
        ViewMode.valueOf(p.readString()!!),
        p.readString(),
        p.readParcelable<QuestData>(PollKey::class.java.classLoader),
        p.readInt(),
        p.readParcelable<RecreationPolicy>(PollKey::class.java.classLoader)!!
      )

      override fun newArray(size: Int): Array<PollKey?> = arrayOfNulls(size)
    }
  }
}
