// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: VideoFrameMetadataListener.
package video;

public interface FrameMetadataListener {
    /**
     * Takes only the two times, unlike ExoPlayer's listener, which also passes the frame's
     * formats.
     */
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs);
}
