/*
 * Keeps a three-row bottom-sheet settings menu for audio, captions and speed in step with playback
 * state. A MutableStateFlow holds one item per row. selectSpeed and updateTracks replace rows by
 * copying that state, and a flow collected on an IO scope pushes each new state into the adapter's
 * data source as a list. showDialog wraps the same adapter in a new RecyclerView on each call.
 * Tapping a row passes that row's setting type to onSettingClicked.
 */
package com.syrefen.mediaviewer.settings

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.ioScope
import com.syrefen.mediaviewer.MediaIcons
import com.syrefen.mediaviewer.ResourceStrings
import com.syrefen.mediaviewer.service.TrackOption
import com.syrefen.mediaviewer.service.TrackSelection
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.ItemMediaSettingBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class MediaSettingsDialog(
    private val context: Context,
    private val speedSettings: PlaybackSpeedOptions,
    private val onSettingClicked: (MediaSetting) -> Unit,
) {
    /**
     * The rows start as Auto audio, subtitles off and normal speed, and keep those values until
     * updateTracks or selectSpeed replaces them.
     */
    private val state = MutableStateFlow(
        State(
            audio = Item.createAudio(context.getString(ResourceStrings.auto)),
            caption = Item.createCaption(context.getString(ResourceStrings.subtitlesOff)),
            speed = Item.createSpeed(context.getString(ResourceStrings.speedNormal)),
        )
    )

    private val scope = ioScope()
    private val itemAdapter = ListDataSource<ModularItem>()
    private val adapter = buildAdapter(
        itemAdapter,
        SettingAdapterModule(
            clickAction = { item, _ -> onSettingClicked(item.type) }
        )
    )

    /**
     * Collection starts at construction, so any state change made before showDialog is already in
     * the list when the sheet opens. Rows always appear in the order audio, caption, speed.
     */
    init {
        state.map { listOf(it.audio, it.caption, it.speed) }
            .onEach { itemAdapter.setItems(it) }
            .launchIn(scope)
    }

    /**
     * index points into speedSettings.labels. An index out of range gives an empty value string
     * instead of throwing; for example, index 7 with five labels shows a blank speed.
     */
    fun selectSpeed(index: Int) {
        state.value = state.value.copy(
            speed = Item.createSpeed(speedSettings.labels.getOrNull(index).orEmpty())
        )
    }

    /**
     * Audio row: with no audio tracks it shows noTracks. With overrides it shows the first
     * supported track's name, or an empty string if none is supported. Otherwise it shows Auto.
     * The caption row shows the first supported text track's name, or subtitles off when there is
     * none.
     */
    fun updateTracks(tracks: TrackSelection) {
        state.value = state.value.copy(
            audio = tracks.audioTracks.let { audioTracks ->
                when {
                    audioTracks.isEmpty() ->
                        Item.createAudio(context.getString(ResourceStrings.noTracks))
                    tracks.hasOverrides ->
                        Item.createAudio(audioTracks.firstOrNull(TrackOption::isSupported)?.name.orEmpty())
                    else ->
                        Item.createAudio(context.getString(ResourceStrings.auto))
                }
            },
            caption = Item.createCaption(
                tracks.textTracks.firstOrNull(TrackOption::isSupported)?.name
                    ?: context.getString(ResourceStrings.subtitlesOff)
            ),
        )
    }

    /**
     * The 8 dp vertical padding is turned into pixels with the system display metrics; at density
     * 2.0 that gives 16 px. Setting clipToPadding to false lets rows scroll through the padding.
     */
    @Suppress("MagicNumber")
    fun showDialog(): Dialog {
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(
            RecyclerView(dialog.context)
                .also {
                    it.layoutManager = createLinearLayoutManager(dialog.context)
                    it.adapter = adapter

                    val vertical = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    it.setPadding(it.paddingLeft, vertical, it.paddingRight, vertical)
                    it.clipToPadding = false
                }
        )
        // The dialog is already showing when it is returned, so the caller only keeps it for later
        // handling such as dismissal.
        dialog.show()

        return dialog
    }

    private data class State(
        val audio: Item,
        val caption: Item,
        val speed: Item,
    )

    /**
     * Each row pairs icon and title resources with a value string set at runtime. type is what
     * reaches onSettingClicked.
     */
    private data class Item(
        @DrawableRes val icon: Int,
        @StringRes val text: Int,
        val value: String,
        val type: MediaSetting,
    ) : ModularItem {

        companion object Factory {
            fun createAudio(value: String) = Item(MediaIcons.audio, ResourceStrings.audioTitle, value, MediaSetting.AUDIO)

            fun createCaption(value: String) = Item(MediaIcons.caption, ResourceStrings.captionTitle, value, MediaSetting.CAPTION)

            fun createSpeed(value: String) = Item(MediaIcons.speed, ResourceStrings.speedTitle, value, MediaSetting.SPEED)
        }
    }

    /**
     * The click action's Int argument goes unused by the lambda given in this file. bindItem fills
     * the icon, title and value of one inflated binding per row.
     */
    private class SettingAdapterModule(
        clickAction: (Item, Int) -> Unit
    ) : AdapterModule<BindingViewHolder<ItemMediaSettingBinding>, Item>(clickAction) {

        override fun createViewHolder(parent: ViewGroup) =
            parent.context.let(LayoutInflater::from)
                .let { ItemMediaSettingBinding.inflate(it, parent, false) }
                .let { BindingViewHolder(it) }

        override fun bindItem(holder: BindingViewHolder<ItemMediaSettingBinding>, item: Item) {
            holder.binding.icon.setImageResource(item.icon)
            holder.binding.title.setText(item.text)
            holder.binding.value.setText(item.value)
        }
    }
}
