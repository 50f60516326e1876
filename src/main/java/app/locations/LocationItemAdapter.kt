package app.locations

import android.view.View
import android.view.ViewGroup
import com.syrefen.meetings.ui.locations.list.HeaderLocal
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

/**
 * Adapter for displaying location items in a RecyclerView.
 *
 * This adapter extends [AdapterModule] and manages the binding of [HeaderLocal] data
 * to [LocationItemView] views. It also handles user interactions such as editing a location.
 *
 * @param editClickAction Callback invoked when the edit button is clicked.
 */
class LocationItemAdapter(private val editClickAction: () -> Unit) :
    AdapterModule<SimpleViewHolder<LocationItemView>, HeaderLocal>() {

    companion object {
        /**
         * Used as a bit flag. j tests it with a mask rather than equality.
         */
        private const val IS_EMPTY_PAYLOAD = 1
    }

    /**
     * Handles the click event for the edit button.
     *
     * @param view The view that was clicked.
     */
    private fun onEditClick(view: View) = editClickAction()

    /**
     * Handles the click event for the edit button with payloads.
     *
     * @param view The view that was clicked.
     */
    private fun onEditClickPayload(view: View) = editClickAction()

    /**
     * Compares two items by their empty state.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return True if both items have the same empty state, false otherwise.
     */
    override fun areContentsTheSame(oldItem: HeaderLocal, newItem: HeaderLocal): Boolean =
        oldItem.isEmpty == newItem.isEmpty

    /**
     * Compares two items.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return Always returns true.
     */
    override fun areItemsTheSame(oldItem: HeaderLocal, newItem: HeaderLocal): Boolean = true

    /**
     * Gets the change payload for an item.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return [IS_EMPTY_PAYLOAD] if the empty state has changed, 0 otherwise.
     */
    override fun getChangePayload(oldItem: HeaderLocal, newItem: HeaderLocal): Int? =
        if (oldItem.isEmpty != newItem.isEmpty) {
            IS_EMPTY_PAYLOAD
        } else {
            // A 0 payload fails the mask test in j, so it changes nothing there.
            0
        }

    /**
     * Binds the data to the view holder.
     *
     * @param holder The view holder to bind data to.
     * @param item The [HeaderLocal] item to display.
     */
    override fun bindItem(holder: SimpleViewHolder<LocationItemView>, item: HeaderLocal) {
        // Both branches set the listener, so a recycled holder never keeps one from an earlier
        // item.
        holder.view.apply {
            setEmpty(item.isEmpty)
            if (item.isEmpty) {
                // The listener is cleared when the item is empty, so editClickAction cannot fire
                // through the hidden button.
                binding.btnLocationModified.setOnClickListener(null)
            } else {
                binding.btnLocationModified.setOnClickListener(::onEditClick)
            }
        }
    }

    /**
     * Binds the data to the view holder with payloads.
     *
     * @param holder The view holder to bind data to.
     * @param item The [HeaderLocal] item to display.
     * @param payloads List of payloads indicating what has changed.
     */
    override fun bindWithPayloads(
        holder: SimpleViewHolder<LocationItemView>,
        item: HeaderLocal,
        payloads: List<Any?>
    ) = payloads.forEach { pl ->
        if (pl as Int and IS_EMPTY_PAYLOAD == IS_EMPTY_PAYLOAD) {
            holder.view.apply {
                setEmpty(item.isEmpty)
                if (item.isEmpty) {
                    binding.btnLocationModified.setOnClickListener(null)
                } else {
                    // Applies the same state as a full bind, so a partial update matches a fresh
                    // one.
                    binding.btnLocationModified.setOnClickListener(::onEditClickPayload)
                }
            }
        }
    }

    /**
     * Creates a new view holder for the RecyclerView.
     *
     * @param parent The parent view group.
     * @return A [SimpleViewHolder] containing the created [LocationItemView].
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<LocationItemView> =
        SimpleViewHolder(LocationItemView(parent.context))
}
