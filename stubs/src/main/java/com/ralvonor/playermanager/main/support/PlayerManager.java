/*
 * Stand-in for the maker's player library (com.ralvonor.playermanager, not served): plays a stream
 * with android.media.MediaPlayer, buffering while it prepares, playing once prepared, stopped on stop
 * or error; listeners are told of each change on the main thread.
 */
package com.ralvonor.playermanager.main.support;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvonor.playermanager.main.interfaces.PlayerStateListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerManager {

    private static final String TAG = "PlayerManager";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PlayerStateListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private PlayerState state = PlayerState.stopped;
    private String currentSource;

    public PlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public PlayerState getState() {
        return state;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public void addPlayerStateListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    public void removePlayerStateListener(PlayerStateListener listener) {
        listeners.remove(listener);
    }

    public void play(PlayerItem item) {
        release();
        currentSource = item.getUrl();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(prepared -> {
            if (prepared == mediaPlayer) {
                prepared.start();
                setState(PlayerState.playing);
            }
        });
        player.setOnErrorListener((failed, what, extra) -> {
            Log.e(TAG, "Playback error " + what + "/" + extra + " on " + currentSource);
            stop();
            return true;
        });
        setState(PlayerState.buffering);
        try {
            player.setDataSource(context, android.net.Uri.parse(currentSource));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot play " + currentSource, e);
            stop();
        }
    }

    public void stop() {
        release();
        currentSource = null;
        setState(PlayerState.stopped);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(PlayerState newState) {
        state = newState;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners(newState);
        } else {
            mainHandler.post(() -> notifyListeners(newState));
        }
    }

    private void notifyListeners(PlayerState newState) {
        for (PlayerStateListener listener : listeners) {
            listener.stateChanged(newState);
        }
    }
}
