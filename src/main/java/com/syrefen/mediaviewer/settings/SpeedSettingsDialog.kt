/*
 * Shows the playback speed choices as a checked list in a bottom sheet. The owner calls
 * updateItems with the selected index to rebuild the rows, and a tapped row reports its speed
 * through onSpeedChanged. The sheet neither moves the check mark nor closes itself on a tap; the
 * owner does both.
 */
package com.syrefen.mediaviewer.settings

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.mediaviewer.ResourceStrings
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.ItemCheckboxBinding

internal class SpeedSettingsDialog(
    private val context: Context,
    private val settings: PlaybackSpeedOptions,
    private val onSpeedChanged: (Float) -> Unit,
) {
    /**
     * Row data behind the adapter; replacing its items is how the check mark moves.
     */
    private val speedAdapter = ListDataSource<ModularItem>()
    private val recyclerAdapter = buildAdapter(
        speedAdapter,
        SpeedAdapterModule { item, _ ->
            onSpeedChanged(item.speed)
        },
    )

    fun updateItems(selectedIndex: Int) {
        speedAdapter.setItems(
            settings.speeds.mapIndexed { index, speed ->
                SpeedAdapterModule.SpeedItem(
                    title = settings.labels.getOrNull(index) ?: "",
                    speed = speed,
                    isChecked = index == selectedIndex,
                )
            },
        )
    }

    /**
     * Each call builds and shows a new sheet around the same adapter, so it shows the rows from
     * the last updateItems.
     */
    fun createDialog(): Dialog = context.showBottomSheet(
        title = ResourceStrings.playbackSpeedTitle,
        adapter = recyclerAdapter,
    )

    class SpeedAdapterModule(
        clickAction: (SpeedItem, Int) -> Unit,
    ) : AdapterModule<BindingViewHolder<ItemCheckboxBinding>, SpeedAdapterModule.SpeedItem>(clickAction) {
        override fun bindItem(holder: BindingViewHolder<ItemCheckboxBinding>, item: SpeedItem) {
            // INVISIBLE rather than GONE keeps the check's space, so titles stay aligned whether
            // or not a row is checked.
            holder.binding.checkbox.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
            holder.binding.title.text = item.title
        }

        override fun createViewHolder(parent: ViewGroup) =
            BindingViewHolder(ItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        class SpeedItem(val title: String, val speed: Float, val isChecked: Boolean) : ModularItem
    }
}
