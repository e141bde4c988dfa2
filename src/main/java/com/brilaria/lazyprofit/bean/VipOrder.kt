/*
 * Holds one VIP order record as an immutable value and renders it either as a JSONObject or as
 * readable text. Both toJson and toString get every key or label from ByteStringHelper.decode at
 * call time, share no state and need no call order; each writes the fields in declaration order,
 * userId first and times last.
 */
package com.brilaria.lazyprofit.bean

import androidx.annotation.Keep
import org.json.JSONObject
import decoder.ByteStringHelper

/**
 * Keep tells the Android shrinker to retain this class and its members, so their names survive
 * minification.
 */
@Keep
data class VipOrder(
    val userId : String,
    val orderId: String,
    val orderStatus: Int,
    val payTime: Long,
    val startTime: Long,
    val endTime: Long,
    val goodsName: String,
    val channelId: String,
    val price: String,
    val periodType: Int,
    val times: Int,
) {

    /**
     * Builds a fresh JSONObject on each call; put replaces an earlier value under an equal key, so
     * duplicate decoded keys keep only the later field.
     */
    fun toJson(): JSONObject {
        return JSONObject().also {
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), userId)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), orderId)
            // Int and Long fields go in as JSON numbers, while price stays a string.
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), orderStatus)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), payTime)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), startTime)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), endTime)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), goodsName)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), channelId)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), price)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), periodType)
            it.put(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()), times)
        }
    }

    /**
     * Replaces the data class's generated toString with a decoded label before each field.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(userId);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(orderId);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(orderStatus);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(payTime);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(startTime);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(endTime);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(goodsName);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(channelId);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(price);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(periodType);
        sb.append(ByteStringHelper.decode(byteArrayOf(), byteArrayOf()))
        sb.append(times);
        // This closing parenthesis is the only literal text; every other label comes from decode.
        sb.append(")");
        return sb.toString()
    }
}
