package app.category.viewmodel;

// Marker event posted when the page list changes
public final class BackgroundExecutor {
}
