package app.ui.callback;

import java.io.File;

public interface FileCallback {
  void onFileSelected(File file);
}
