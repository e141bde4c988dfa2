/*
 * Requests a product-to-ad-position mapping by building a payload from a source rect and the key,
 * serializing it, and posting it asynchronously through ApiService. The binary response is
 * deserialized and handed to Raptor, which yields a pair that becomes a RequestData. loadAd is the
 * entry point and parseBody wraps readBody. Every outcome is reported only through the two
 * Consumer callbacks.
 */
package app.common.internal.cache

import androidx.core.util.Consumer

import javax.security.Raptor

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.hulk.mediation.am.flatbuffer.parser.ProtocolRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.camera.wallpaper.LookupHelper

import app.core.internal.AppUtils

/**
 * 请求产品 ID 到广告位 ID 的映射数据并解析返回结果。
 */
fun loadAd(key: String, onSuccess: Consumer<RequestData>, onError: Consumer<Throwable>) {
    requestAd(key, onSuccess, onError)
}

fun parseBody(body: ResponseBody): String? {
    return readBody(body)
}

fun requestAd(key: String, onSuccess: Consumer<RequestData>, onError: Consumer<Throwable>) {
    //构建请求数据
    val payload = AdPayload.build(AppUtils.backgroundSrcRect(), key)
    //data 序列化
    val body = RequestSerializer.serialize(payload).mapCatching { data: ByteArray ->
        data.toRequestBody(LookupHelper.lookup("ABpJOQQCC008Ag9FVjYZBB4UJhkTD1g4").toMediaType())
    }

    // A serialization failure goes to onError, and no request is sent because the isSuccess check
    // below then fails.
    val error = body.exceptionOrNull()
    if (error != null) {
        onError.accept(error)
    }

    if (body.isSuccess) {
        val requestBody = body.getOrThrow()
        // enqueue returns at once, so the callbacks fire later.
        ApiService.instance.postUrl(body = requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful()) {
                    val responseBody = response.body()
                    // A successful status with no body is still reported as an error.
                    if (responseBody == null) {
                        val exception = Exception(LookupHelper.lookup("Mw9KJQIPGVx1Dw4OQHUEEkpXIAENRA=="))
                        onError.accept(exception)
                        return
                    }
                    // Parse and mapping exceptions go to onError, and the return stops onSuccess
                    // from also firing.
                    val pair = try {
                        val body = parseBody(responseBody)
                        QueryCache.logFormatted(LookupHelper.lookup("DgRrMB4RBVcmCFtKHCY="), body)
                        Raptor.resolveProductIdToAdPosIdMapping(body)
                    } catch (e: Exception) {
                        onError.accept(e)
                        return
                    }
                    // A null mapping is delivered as a null success, so consumers must handle
                    // null.
                    if (pair == null) {
                        onSuccess.accept(null)
                        return
                    }
                    // The pair's second value comes first here, and a null first value becomes an
                    // empty string.
                    onSuccess.accept(RequestData(pair.second, pair.first ?: ""))
                    return
                }

                // Non-2xx responses report the HTTP status code in the message.
                val exception = Exception(LookupHelper.lookup("Mw9KJQIPGVx1BBJKdxo5QRlMNg4EGUozGA1GGR05NToZJhkAHkwmTQIFXTBNCBkZ") + response.code() + "."
                )
                onError.accept(exception)
            }

            // Network or I/O failures are passed through unchanged.
            override fun onFailure(call: Call<ResponseBody>, failure: Throwable) {
                onError.accept(failure)
            }
        })
    }
}

/**
 * The whole body is read into memory with bytes(). Null is returned when the response has no data.
 */
fun readBody(body: ResponseBody): String? {
    // 反序列化响应字节并取出其中的结果数据
    val text = ProtocolRequest(body.bytes(), org.hulk.mediation.am.flatbuffer.Response::class.java)
        .deserialize(81.toByte()) as org.hulk.mediation.am.flatbuffer.Response
    return text.data()?.resultData()
}
