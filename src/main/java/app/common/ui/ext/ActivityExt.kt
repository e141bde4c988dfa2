package app.common.ui.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays the screen out edge to edge and pads its content by the system bars, so nothing is drawn
 * under the status or navigation bar.
 */
fun applyInsets(activity: Activity) {
    // Content may now draw behind the bars; the listener below pads it back out.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    // With no content view there is nothing to pad, so this must run after setContentView.
    val content: View = activity.findViewById(android.R.id.content) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces whatever padding the content view had.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are passed on unconsumed, so child views still see them.
        insets
    }
    // This asks for a first inset pass now rather than waiting for a layout change.
    ViewCompat.requestApplyInsets(content)
}

/** Transparent system bars with light icons, for the screens' dark backgrounds. */
fun applyTheme(activity: Activity) {
    activity.window.statusBarColor = Color.TRANSPARENT
    activity.window.navigationBarColor = Color.TRANSPARENT
    val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    // false gives light icons, which need a dark background.
    controller?.isAppearanceLightStatusBars = false
    controller?.isAppearanceLightNavigationBars = false
}
