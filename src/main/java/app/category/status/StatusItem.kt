package app.category.status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A status row of a list (waiting, error, limited): an icon and a text, both resource ids. */
class StatusItem(
    @DrawableRes var icon: Int = 0,
    @StringRes var text: Int = 0,
)
