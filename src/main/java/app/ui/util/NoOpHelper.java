package app.ui.util;

public class NoOpHelper {
  public static void noOp() {}
}
