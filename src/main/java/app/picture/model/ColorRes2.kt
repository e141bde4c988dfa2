package app.picture.model

import androidx.annotation.DrawableRes
import app.emoji.picture.CreateResult
import java.io.Serializable

/**
 * What is shared or previewed of a created picture: the creation [result], its [author], and the
 * background of the phone frame it is shown in (null: the default one).
 */
class ColorRes2(
    val result: CreateResult? = null,
    val author: String? = null,
    @DrawableRes val caseBackground: Int? = null,
) : Serializable {

    /** The author's name, shown as "@ name". */
    fun label(): String? = author

    /** The same as [result]. */
    fun result(): CreateResult? = result

    /** The phone frame background, or null for the default one. */
    @DrawableRes
    fun colorRes(): Int? = caseBackground
}
