package app.link.nav.net;

/**
 * Reports how many bytes of a file upload have been written.
 */
public interface UploadProgressListener {
    /**
     * current is the bytes written so far, total the full size.
     */
    void onProgress(String filePath, long current, long total);
}
