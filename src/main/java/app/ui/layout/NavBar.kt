package app.ui.layout

import androidx.fragment.app.Fragment
import app.ui.component.ViewHelper

/** Height of the system navigation bar in pixels, 0 where the system declares none. */
val Fragment.navBarHeight: Int
    get() = ViewHelper.getNavigationBarHeight(this)
