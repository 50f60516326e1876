package app.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.meetings.ui.locations.list.LoadingItem
import com.brarotix.adapter.AdapterModule
import meetingsres.LayoutRes
import viewholder.SimpleViewHolder

/**
 * Adapter for displaying placeholder items in a RecyclerView.
 *
 * This adapter extends [AdapterModule] and provides the necessary methods
 * to bind and display [LoadingItem] data in a RecyclerView. It handles view
 * creation and item comparison for efficient updates.
 */
class PlaceholderAdapter : AdapterModule<SimpleViewHolder<View>, LoadingItem>() {

    /**
     * Binds the data to the view holder.
     *
     * @param holder The view holder to bind data to.
     * @param item The [LoadingItem] to display.
     */
    override fun bindItem(holder: SimpleViewHolder<View>, item: LoadingItem) {}

    /**
     * Creates a new view holder for the RecyclerView.
     *
     * @param parent The parent view group.
     * @return A [SimpleViewHolder] containing the created view.
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<View> =
        SimpleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutRes.locationsLoading,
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
    override fun areContentsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean = true

    /**
     * Compares two items.
     *
     * @param oldItem The old item.
     * @param newItem The new item.
     * @return Always returns true, as this adapter does not differentiate between items.
     */
    override fun areItemsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean = true
}
