/*
 * Carries thirteen string fields of display and pricing data for a goods item so Android can pass
 * it between components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the CREATOR companion reads them back in that same order, so both lists must change together.
 */
package com.brilaria.lazyprofit.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GoodsExtra(
    val position: String,
    val tag: String?,
    val bottom: String?,
    val unitPrice: String?,
    val newUnitPrice: String?,
    val underLine: String?,
    val leftPrice: String?,
    val rightPrice: String?,
    val unitSuffix: String?,
    val isHidden: String?,
    val payMode: String?,
    val bindGoodsId: String?,
    val everyPrice: String?
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(position)
            writeString(tag)
            writeString(bottom)
            writeString(unitPrice)
            writeString(newUnitPrice)
            writeString(underLine)
            writeString(leftPrice)
            writeString(rightPrice)
            writeString(unitSuffix)
            writeString(isHidden)
            writeString(payMode)
            writeString(bindGoodsId)
            writeString(everyPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<GoodsExtra> {
        override fun createFromParcel(source: Parcel): GoodsExtra {
            // Reads by position: position is non-null, so a null first string throws through !!,
            // while the rest may be null.
            return GoodsExtra(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Android calls this to size arrays of this type; every slot starts null.
         */
        override fun newArray(size: Int): Array<GoodsExtra?> {
            return arrayOfNulls(size)
        }
    }
}
