/*
 * Wraps one MediaPlayer that starts as soon as asynchronous preparation finishes, so callers of
 * setPath never call start themselves. Every other method acts on that same player, and pause does
 * nothing unless it is playing.
 */
package com.example.babyenglish.view;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One player for the app: setPath plays the audio at a url from its start.
 */
public class MediaHelper {

    private static MediaHelper instance;
    private final Context context;
    public final MediaPlayer mMediaPlayer = new MediaPlayer();

    private MediaHelper(Context context) {
        this.context = context;
        // Starting in the prepared callback is what makes playback begin on its own after
        // prepareAsync.
        mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
    }

    public static MediaHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            // A new application context gets a new helper with its own player.
            instance = new MediaHelper(app);
        }
        return instance;
    }

    public void setPath(String url) {
        try {
            // reset returns the player to idle from any state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Errors are only logged, and the player is left without a source.
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        // Meaningful only once preparation has finished.
        return mMediaPlayer.getDuration();
    }

    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void start() {
        mMediaPlayer.start();
    }
}
