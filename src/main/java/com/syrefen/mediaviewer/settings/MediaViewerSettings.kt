/*
 * Connects one player to four settings sheets: a main menu and sheets for audio tracks, captions
 * and playback speed. It listens to the player and, when speed or track events arrive, pushes the
 * current speed index and a rebuilt track list into those sheet objects. Choices made in the
 * sheets come back through callbacks that rewrite the player's track selection parameters or speed
 * and then dismiss the open sheet. Only one sheet is held open at a time, in currentDialog, and
 * callbacks change nothing on the player until setPlayer has been called.
 */
package com.syrefen.mediaviewer.settings

import android.app.Dialog
import android.content.Context
import com.syrefen.mediaviewer.service.TrackNameProvider
import com.syrefen.mediaviewer.service.TrackOption
import com.syrefen.mediaviewer.service.buildTrackSelection
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

internal class MediaViewerSettings(context: Context) : Player.Listener {

    /**
     * Null until setPlayer; while it is null, every action leaves the player untouched.
     */
    private var player: Player? = null
    /**
     * The one sheet shown now; it is dismissed before another replaces it and after any choice.
     */
    private var currentDialog: Dialog? = null
    private val trackProvider = TrackNameProvider(context)

    private val speedOptions = PlaybackSpeedOptions(context)
    private val mediaSettingsDialog = MediaSettingsDialog(context, speedOptions, ::openSettings)
    private val audioSettingsDialog = AudioSettingsDialog(context, ::clearAudioTrackSelection, ::selectTrack)
    private val captionSettingsDialog = CaptionSettingsDialog(context, ::disableCaptions, ::selectTrack)
    private val speedSettingsDialog = SpeedSettingsDialog(context, speedOptions, ::setSpeed)

    /**
     * Removes the listener from any earlier player first, so its events stop reaching the sheets,
     * then pulls the current state at once instead of waiting for the first event.
     */
    fun setPlayer(player: Player) {
        this.player?.removeListener(this)
        this.player = player
        player.addListener(this)

        syncSpeedSelection()
        refreshSettingsState()
    }

    private fun clearAudioTrackSelection() {
        try {
            val exoPlayer = player ?: return
            // Dropping audio overrides and re-enabling the type leaves the audio track choice to
            // the player's own selector.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(TRACK_TYPE_AUDIO)
                .setTrackTypeDisabled(TRACK_TYPE_AUDIO, false)
                .build()

            refreshSettingsState()
        } finally {
            // Runs even after the early return on a null player, so the sheet still closes.
            currentDialog?.dismiss()
        }
    }

    private fun disableCaptions() {
        try {
            val exoPlayer = player ?: return
            // Captions are turned off by disabling the whole text type; existing overrides stay,
            // and selectTrack enables the type again.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(TRACK_TYPE_TEXT, true)
                .build()

            refreshSettingsState()
        } finally {
            currentDialog?.dismiss()
        }
    }

    /**
     * Called from the main menu; closes it before the chosen sheet becomes the current one.
     */
    private fun openSettings(setting: MediaSetting) {
        currentDialog?.dismiss()
        currentDialog = when (setting) {
            MediaSetting.AUDIO -> audioSettingsDialog.createDialog()
            MediaSetting.CAPTION -> captionSettingsDialog.createDialog()
            MediaSetting.SPEED -> speedSettingsDialog.createDialog()
        }
    }

    private fun selectTrack(track: TrackOption) {
        try {
            val exoPlayer = player ?: return
            val group = track.group.mediaTrackGroup
            // The override names a single track index within its group and replaces any earlier
            // override for that track type, and the type is enabled in case it was disabled
            // before.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(
                        group, listOf(track.index),
                    ),
                )
                .setTrackTypeDisabled(track.group.type, false)
                .build()

            refreshSettingsState()
        } finally {
            currentDialog?.dismiss()
        }
    }

    /**
     * The sheets are not updated here; the player's playback parameters event brings the new speed
     * back through onEvents.
     */
    private fun setSpeed(speed: Float) {
        try {
            player?.setPlaybackSpeed(speed)
        } finally {
            currentDialog?.dismiss()
        }
    }

    private fun syncSpeedSelection() {
        val exoPlayer = player ?: return

        // Both the menu and the speed sheet get the same index, so they mark the same entry.
        val selected = speedOptions.indexOfSpeed(exoPlayer.playbackParameters.speed)
        mediaSettingsDialog.selectSpeed(selected)
        speedSettingsDialog.updateItems(selected)
    }

    private fun refreshSettingsState() {
        val exoPlayer = player ?: return

        // One track list is built and shared by all three sheets so they agree on what is
        // selected.
        val tracks = exoPlayer.buildTrackSelection(trackProvider)

        mediaSettingsDialog.updateTracks(tracks)
        audioSettingsDialog.updateTracks(tracks)
        captionSettingsDialog.updateTracks(tracks)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // The two checks are independent because one batch of events can carry both changes.
        if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) syncSpeedSelection()
        if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
            refreshSettingsState()
        }
    }

    fun showSettingsMenu() {
        currentDialog?.dismiss()
        currentDialog = mediaSettingsDialog.showDialog()
    }
}
