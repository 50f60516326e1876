/*
 * Shows paged attendee items in a RecyclerView, each in an AttendeeItemView, and passes row clicks
 * and favorite toggles to the constructor callbacks. When an item changes, the diff callback
 * builds an Int bitmask of the field groups that differ. The payload bind then updates only those
 * groups, and falls back to a full bind when no payload arrives.
 */
package com.syrefen.attendees.ui.pager

import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.ui.widget.AttendeeItemView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import viewholder.SimpleViewHolder

class AttendeesAdapter(
  private val onClick: (AttendeeItem) -> Unit,
  private val onCheck: (AttendeeItem, Boolean) -> Unit
) : PagingDataAdapter<AttendeeItem, SimpleViewHolder<AttendeeItemView>>(DiffCallback) {

  /**
   * Drops every state where prepend or append of the source or the mediator is Loading, so
   * collectors see only settled paging states. Refresh loading is not filtered, and a null
   * mediator never blocks a state.
   */
  fun filterNotLoading(): Flow<CombinedLoadStates> = loadStateFlow
    .filterNot { state -> state.mediator?.prepend is LoadState.Loading }
    .filterNot { state -> state.source.prepend is LoadState.Loading }
    .filterNot { state -> state.mediator?.append is LoadState.Loading }
    .filterNot { state -> state.source.append is LoadState.Loading }

  override fun onBindViewHolder(holder: SimpleViewHolder<AttendeeItemView>, position: Int) {
    val view = holder.view
    // A null item is a placeholder, and the row is left untouched.
    val item = getItem(position) ?: return

    view.bind(item.firstName, item.lastName, item.company, item.position, item.meeting)
    view.setPhoto(item.thumbnail)
    view.setAuthorized(item.authorized)
    view.setFavorite(item.favorite)

    view.setOnClickListener { onClick(item) }
    view.setOnFavoriteChangedListener { _, checked -> onCheck(item, checked) }
  }

  override fun onBindViewHolder(
    holder: SimpleViewHolder<AttendeeItemView>,
    position: Int,
    payloads: List<Any>
  ) {
    // No payload means a full bind is needed, for example for a freshly created holder.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
      return
    }

    val view = holder.view
    val item = getItem(position) ?: return

    for (payload in payloads) {
      // Only getChangePayload supplies payloads, and it always returns an Int.
      payload as Int

      // Each bit of the payload marks a group of fields that changed
      if ((payload and 1) == 1) view.bind(item.firstName, item.lastName, item.company, item.position, item.meeting)
      if ((payload and 2) == 2) view.setPhoto(item.thumbnail)
      if ((payload and 4) == 4) view.setAuthorized(item.authorized)
      if ((payload and 8) == 8) view.setFavorite(item.favorite)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ) = SimpleViewHolder(AttendeeItemView(parent.context))

  private companion object {

    private val DiffCallback = object : DiffUtil.ItemCallback<AttendeeItem>() {

      // Identity is the pair of event id and id, so the same id under two events counts as two
      // items.
      override fun areItemsTheSame(
        oldItem: AttendeeItem,
        newItem: AttendeeItem
      ) = oldItem.eventId == newItem.eventId && oldItem.id == newItem.id

      override fun areContentsTheSame(
        oldItem: AttendeeItem,
        newItem: AttendeeItem
      ) = oldItem == newItem

      // Bit positions 0 to 3 become the mask values 1, 2, 4 and 8. If only the thumbnail and
      // favorite change, the mask is 0, then 2, then 10, so only the photo and favorite are
      // rebound.
      override fun getChangePayload(
        oldItem: AttendeeItem,
        newItem: AttendeeItem
      ): Int = 0
        .flag(0, oldItem.firstName != newItem.firstName ||
                 oldItem.lastName  != newItem.lastName  ||
                 oldItem.company   != newItem.company   ||
                 oldItem.position  != newItem.position  ||
                 oldItem.meeting   != newItem.meeting)
        .flag(1, oldItem.thumbnail != newItem.thumbnail)
        .flag(2, oldItem.authorized != newItem.authorized)
        .flag(3, oldItem.favorite != newItem.favorite)

      // Returns this value with bit pos set when cond is true, and unchanged otherwise.
      private fun Int.flag(
        pos: Int,
        cond: Boolean
      ) = if (cond) or (1 shl pos) else this
    }
  }
}
