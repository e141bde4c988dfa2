// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: AnalyticsListener (the video-size event).
package analytics;

public interface AnalyticsCallback {
    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees,
                                    float pixelWidthHeightRatio) {
    }

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
