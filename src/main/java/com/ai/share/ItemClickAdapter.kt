/*
 * A function-reference object for PictureShareDialog.itemClick with arity 2 and a bound receiver.
 * invoke casts that receiver and passes the position and ShareAppInfo on to it.
 */
package com.ai.share

import kotlin.jvm.internal.FunctionReferenceImpl

class ItemClickAdapter(receiver: Any?) : FunctionReferenceImpl(
    2, receiver, PictureShareDialog::class.java, "itemClick", "itemClick(ILcom/ai/share/ShareAppInfo;)V", 0
), Function2<Int, ShareAppInfo, Any?> {
    fun onItemClick(position: Int, item: ShareAppInfo) {
        (receiver as PictureShareDialog).itemClick(position, item)
    }

    override fun invoke(p1: Int, p2: ShareAppInfo) {
        onItemClick(p1, p2)
    }

}
