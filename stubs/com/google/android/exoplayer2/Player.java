// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves: plays through the platform VideoView.
package com.google.android.exoplayer2;

public interface Player {
    void play();

    void pause();

    boolean getPlayWhenReady();

    void stop();

    void release();
}
