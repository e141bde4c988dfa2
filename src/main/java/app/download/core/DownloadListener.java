package app.download.core;

/**
 * 下载任务状态观察者
 */
public interface DownloadListener {

    /**
     * 下载任务创建成功
     *
     * @param id 下载ID
     */
    void onCreate(long id);

    /**
     * 下载任务开始准备
     *
     * @param id       下载ID
     * @param filePath 下载文件保存的本地路径
     */
    void onPrepared(long id, String filePath);

    /**
     * 下载任务开始
     *
     * @param id 下载ID
     */
    void onStart(long id);

    /**
     * 下载任务被暂停
     *
     * @param id 下载的id
     */
    void onPaused(long id);

    /**
     * 进度发生了变化
     *
     * @param id           下载ID
     * @param receivedSize 已经下载的字节数
     * @param total        总字节数
     */
    void onProgress(long id, long receivedSize, long total);

    /**
     * 下载任务等待
     *
     * @param id     下载ID
     * @param reason 错误代码
     */
    void onWait(long id, int reason);

    /**
     * 下载任务成功
     *
     * @param id       下载ID
     * @param filePath 下载的文件在本地的绝对路径
     */
    void onSuccess(long id, String filePath);

    /**
     * 下载任务失败
     *
     * @param id     下载ID
     * @param reason 失败原因
     */
    void onFailed(long id, String reason);

    class DownloadListenerAdapter implements DownloadListener {

        @Override
        public void onCreate(long id) {

        }

        @Override
        public void onPrepared(long id, String filePath) {

        }

        @Override
        public void onPaused(long id) {

        }

        @Override
        public void onStart(long id) {

        }

        @Override
        public void onProgress(long id, long receivedSize, long total) {

        }

        @Override
        public void onWait(long id, int reason) {

        }

        @Override
        public void onSuccess(long id, String filePath) {

        }

        @Override
        public void onFailed(long id, String reason) {

        }
    }
}
