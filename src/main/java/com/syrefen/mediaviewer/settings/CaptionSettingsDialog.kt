/*
 * Shows caption track choices in a bottom sheet, using the same adapter and data-source pattern as
 * the audio dialog. A tap on a row with a track calls onTrackClicked. A tap on the trackless
 * "turned off" row calls onDisableCaptionsClicked.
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

internal class CaptionSettingsDialog(
    private val context: Context,
    private val onDisableCaptionsClicked: () -> Unit,
    private val onTrackClicked: (TrackOption) -> Unit
) {

    private val items = ListDataSource<ModularItem>()

    private val adapter = buildAdapter(
        items, TrackSettingsModule { item, _ ->
            if (item.track != null) {
                onTrackClicked(item.track)
            } else {
                onDisableCaptionsClicked()
            }
        }
    )

    fun updateTracks(tracks: TrackSelection) {
        val textTracks = tracks.textTracks

        // With no text tracks the sheet still shows one row, "turned off", and that row is always
        // checked.
        if (textTracks.isEmpty()) {
            val items = listOf(
                TrackSettingsModule.TrackItem(
                    context.getString(ResourceStrings.subtitlesTurnedOff), true
                )
            )
            this.items.setItems(items)

        } else {
            val items = mutableListOf<ModularItem>()
            // "Turned off" entry is checked when no caption track is selected
            items.add(
                TrackSettingsModule.TrackItem(
                    context.getString(ResourceStrings.subtitlesTurnedOff), textTracks.none { it.isSupported }
                )
            )
            // Each track row is checked whenever its track is supported, so "turned off" and a
            // track row are never checked together.
            textTracks.map { TrackSettingsModule.TrackItem(it.name, it.isSupported, it) }.forEach { items.add(it) }
            this.items.setItems(items.toList())
        }
    }

    fun createDialog(): Dialog {
        return context.showBottomSheet(ResourceStrings.captionSettingsTitle, adapter)
    }
}
