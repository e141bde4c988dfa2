package app.ui.callback;

public interface FileReadyCallback<T> extends FileCallback {
  void onReady();
}
