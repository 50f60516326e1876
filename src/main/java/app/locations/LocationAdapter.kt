package app.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.meetings.ui.locations.list.RetryItem
import com.brarotix.adapter.AdapterModule
import meetingsres.LayoutRes
import viewholder.SimpleViewHolder

/**
 * Adapter for displaying the retry item in a RecyclerView.
 *
 * This adapter extends [AdapterModule] and provides the necessary methods
 * to bind and display [RetryItem] data in a RecyclerView. It handles view
 * creation and item comparison for efficient updates.
 *
 * @param clickAction Callback for handling item click events.
 */
class LocationAdapter(clickAction: (RetryItem, Int) -> Unit) :
    AdapterModule<SimpleViewHolder<View>, RetryItem>(clickAction) {

    /**
     * Binds the data to the view holder.
     *
     * @param holder The view holder to bind data to.
     * @param item The [RetryItem] to display.
     */
    override fun bindItem(holder: SimpleViewHolder<View>, item: RetryItem) {}

    /**
     * Creates a new view holder for the RecyclerView.
     *
     * @param parent The parent view group.
     * @return A [SimpleViewHolder] containing the created view.
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<View> =
        SimpleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutRes.locationsRetry,
                parent,
                false
            )
        )

    /**
     * Compares two items.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return Always returns true, as this adapter does not differentiate between items.
     */
    override fun areContentsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean = true

    /**
     * Compares two items.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return Always returns true, as this adapter does not differentiate between items.
     */
    override fun areItemsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean = true
}
