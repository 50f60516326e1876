// Stand-in for ExoPlayer's media2 extension (extension-media2), which no registry reached here serves:
// a small SessionPlayer that hands a media2 session's commands on to an ExoPlayer and reports its state back.
package com.google.android.exoplayer2.ext.media2;

import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.media.AudioAttributesCompat;
import androidx.media2.common.MediaItem;
import androidx.media2.common.MediaMetadata;
import androidx.media2.common.SessionPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** The player keeps its own playlist: the session sees its state, position and transport commands. */
public final class SessionPlayerConnector extends SessionPlayer {
    private final Player player;
    private final Handler handler;
    private int playerState = PLAYER_STATE_IDLE;

    public SessionPlayerConnector(Player player) {
        this.player = player;
        this.handler = new Handler(player.getApplicationLooper());
        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player p, Player.Events events) {
                int state = stateOf(p);
                if (state != playerState) {
                    playerState = state;
                    notifyCallbacks(callback -> callback.onPlayerStateChanged(SessionPlayerConnector.this, state));
                }
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && p.getPlaybackState() == Player.STATE_ENDED) {
                    notifyCallbacks(callback -> callback.onPlaybackCompleted(SessionPlayerConnector.this));
                }
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    long position = p.getCurrentPosition();
                    notifyCallbacks(callback -> callback.onSeekCompleted(SessionPlayerConnector.this, position));
                }
                if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
                    float speed = p.getPlaybackParameters().speed;
                    notifyCallbacks(callback -> callback.onPlaybackSpeedChanged(SessionPlayerConnector.this, speed));
                }
            }
        });
    }

    private static int stateOf(Player p) {
        if (p.getPlayerError() != null) return PLAYER_STATE_ERROR;
        if (p.getPlaybackState() == Player.STATE_IDLE) return PLAYER_STATE_IDLE;
        return p.getPlayWhenReady() && p.getPlaybackState() != Player.STATE_ENDED ? PLAYER_STATE_PLAYING : PLAYER_STATE_PAUSED;
    }

    private interface CallbackCall {
        void call(PlayerCallback callback);
    }

    private void notifyCallbacks(CallbackCall call) {
        for (Pair<PlayerCallback, Executor> pair : getCallbacks()) {
            PlayerCallback callback = pair.first;
            Executor executor = pair.second;
            if (callback != null && executor != null) executor.execute(() -> call.call(callback));
        }
    }

    /** Runs the command on the player's thread; the result says it was handed on. */
    private ListenableFuture<PlayerResult> run(Runnable command) {
        if (handler.getLooper().isCurrentThread()) command.run(); else handler.post(command);
        return PlayerResult.createFuture(PlayerResult.RESULT_SUCCESS);
    }

    private ListenableFuture<PlayerResult> unsupported() {
        return PlayerResult.createFuture(PlayerResult.RESULT_ERROR_NOT_SUPPORTED);
    }

    @Override public ListenableFuture<PlayerResult> play() { return run(player::play); }
    @Override public ListenableFuture<PlayerResult> pause() { return run(player::pause); }
    @Override public ListenableFuture<PlayerResult> prepare() { return run(player::prepare); }
    @Override public ListenableFuture<PlayerResult> seekTo(long position) { return run(() -> player.seekTo(position)); }
    @Override public ListenableFuture<PlayerResult> setPlaybackSpeed(float speed) { return run(() -> player.setPlaybackSpeed(speed)); }
    /**
     * Audio attributes are refused here, and getAudioAttributes gives null, unlike the extension,
     * which hands attributes on to the player.
     */
    @Override public ListenableFuture<PlayerResult> setAudioAttributes(AudioAttributesCompat attributes) { return unsupported(); }
    @Override public int getPlayerState() { return playerState; }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? UNKNOWN_TIME : duration;
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public int getBufferingState() {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING: return BUFFERING_STATE_BUFFERING_AND_STARVED;
            case Player.STATE_READY: return BUFFERING_STATE_BUFFERING_AND_PLAYABLE;
            case Player.STATE_ENDED: return BUFFERING_STATE_COMPLETE;
            default: return BUFFERING_STATE_UNKNOWN;
        }
    }

    @Override public float getPlaybackSpeed() { return player.getPlaybackParameters().speed; }
    /**
     * setPlaylist, setMediaItem and the playlist edits below report RESULT_ERROR_NOT_SUPPORTED in
     * this stub, unlike the extension, which converts the media2 items and gives them to the
     * player.
     */
    @Override public ListenableFuture<PlayerResult> setPlaylist(List<MediaItem> list, @Nullable MediaMetadata metadata) { return unsupported(); }
    @Nullable @Override public AudioAttributesCompat getAudioAttributes() { return null; }
    @Override public ListenableFuture<PlayerResult> setMediaItem(MediaItem item) { return unsupported(); }
    @Override public ListenableFuture<PlayerResult> addPlaylistItem(int index, MediaItem item) { return unsupported(); }
    @Override public ListenableFuture<PlayerResult> removePlaylistItem(int index) { return unsupported(); }
    @Override public ListenableFuture<PlayerResult> replacePlaylistItem(int index, MediaItem item) { return unsupported(); }
    @Override public ListenableFuture<PlayerResult> skipToPreviousPlaylistItem() { return run(player::seekToPreviousMediaItem); }
    @Override public ListenableFuture<PlayerResult> skipToNextPlaylistItem() { return run(player::seekToNextMediaItem); }
    @Override public ListenableFuture<PlayerResult> skipToPlaylistItem(int index) { return run(() -> player.seekToDefaultPosition(index)); }
    @Override public ListenableFuture<PlayerResult> updatePlaylistMetadata(@Nullable MediaMetadata metadata) { return unsupported(); }
    @Override public ListenableFuture<PlayerResult> setRepeatMode(int repeatMode) { return run(() -> player.setRepeatMode(repeatMode)); }
    @Override public ListenableFuture<PlayerResult> setShuffleMode(int shuffleMode) { return run(() -> player.setShuffleModeEnabled(shuffleMode != SHUFFLE_MODE_NONE)); }
    /**
     * getPlaylist always gives an empty list and getCurrentMediaItem null here, whatever the
     * player holds, while the extension reports the items set on it.
     */
    @Nullable @Override public List<MediaItem> getPlaylist() { return Collections.emptyList(); }
    @Nullable @Override public MediaMetadata getPlaylistMetadata() { return null; }
    @Override public int getRepeatMode() { return player.getRepeatMode(); }
    @Override public int getShuffleMode() { return player.getShuffleModeEnabled() ? SHUFFLE_MODE_ALL : SHUFFLE_MODE_NONE; }
    @Nullable @Override public MediaItem getCurrentMediaItem() { return null; }
    @Override public int getCurrentMediaItemIndex() { return player.getCurrentMediaItemIndex(); }
    @Override public int getPreviousMediaItemIndex() { int i = player.getPreviousMediaItemIndex(); return i == C.INDEX_UNSET ? INVALID_ITEM_INDEX : i; }
    @Override public int getNextMediaItemIndex() { int i = player.getNextMediaItemIndex(); return i == C.INDEX_UNSET ? INVALID_ITEM_INDEX : i; }

    @Override
    public void close() {
        super.close();
    }
}
