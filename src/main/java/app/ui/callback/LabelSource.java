package app.ui.callback;

public interface LabelSource {
  String getTitle();

  String getSubtitle();
}
