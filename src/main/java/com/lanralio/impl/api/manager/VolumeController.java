package com.lanralio.impl.api.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/** Plays the video ad in the ad's VideoView for the video ad SDK; resume() goes back to the content. */
public class VolumeController implements VideoAdPlayer {
    private final VideoView videoView;
    private final AudioManager audioManager;

    public VolumeController(VideoView videoView, AudioManager audioManager) {
        this.videoView = videoView;
        this.audioManager = audioManager;
    }

    @Override
    public void playAd(String url, final VideoAdPlayerCallback callback) {
        // Both listeners are set before the URI, so the callback hears the end or an error of this
        // playback.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onEnded();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                callback.onError();
                // Returning true marks the error as handled. VideoView then shows no error dialog
                // and does not call the completion listener.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * Stops the ad's playback without calling the callback.
     */
    public void resume() {
        videoView.stopPlayback();
    }
}
