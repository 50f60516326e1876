/*
 * Shows audio track choices in a bottom sheet and routes a tap back to the caller. The adapter is
 * built once over a shared ListDataSource, so updateTracks refills the rows in place and
 * createDialog shows whatever rows that source holds. A row with a track calls onTrackClicked, and
 * the row without one, the "Auto" row, calls onAutoClicked.
 */
package com.syrefen.mediaviewer.settings

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.mediaviewer.ResourceStrings
import com.syrefen.mediaviewer.service.TrackOption
import com.syrefen.mediaviewer.service.TrackSelection
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter

internal class AudioSettingsDialog(
    private val context: Context,
    private val onAutoClicked: () -> Unit,
    private val onTrackClicked: (TrackOption) -> Unit
) {

    private val items = ListDataSource<ModularItem>()

    private val adapter = buildAdapter(
        items, TrackSettingsModule { item, _ ->
            if (item.track != null) {
                onTrackClicked(item.track)
            } else {
                onAutoClicked()
            }
        }
    )

    fun updateTracks(tracks: TrackSelection) {
        val audioTracks = tracks.audioTracks

        // With no audio tracks the sheet gets no rows at all, not even "Auto".
        if (audioTracks.isEmpty()) {
            items.setItems(emptyList())
        } else {
            val items = mutableListOf<ModularItem>()
            // "Auto" entry is checked unless a track was chosen explicitly
            items.add(
                TrackSettingsModule.TrackItem(
                    context.getString(ResourceStrings.trackSelectionAuto), !tracks.hasOverrides
                )
            )
            // A track row is checked only when it is supported and overrides exist, so several
            // rows can be checked at once. For example, with two supported tracks and hasOverrides
            // true, both are checked and "Auto" is not.
            audioTracks.map { TrackSettingsModule.TrackItem(it.name, it.isSupported && tracks.hasOverrides, it) }
                .forEach { items.add(it) }
            // toList passes a separate read-only list, so later edits to the builder list do not
            // reach the data source.
            this.items.setItems(items.toList())
        }
    }

    fun createDialog(): Dialog {
        return context.showBottomSheet(ResourceStrings.audioSettingsTitle, adapter)
    }
}
