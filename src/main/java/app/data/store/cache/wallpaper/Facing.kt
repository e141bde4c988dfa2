package app.data.store.cache.wallpaper

import android.os.Build
import app.data.store.cache.json.HashUtil
import app.data.store.cache.json.JsonSink
import app.data.store.cache.json.JsonWrapper
import app.data.store.cache.json.LogCollector
import app.data.store.cache.json.TextSerializable
import app.camera.wallpaper.LookupHelper
import core.ui.common.base.Photo
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import com.google.common.io.CountingInputStream
import app.core.internal.AppUtils
import app.util2.AppSignature
import app.util2.DateFormatter
import app.sync.core.session.ids.IdProvider
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface Facing {

	@POST("wallpaper/getWallpaperList")
	fun getWallpaperList(@Body body: RequestBody): Call<ResponseBody>

	companion object {

		fun pair(body: TextSerializable): Pair<String, String> {
			val d = HashUtil.hash(body.toString())
			return LookupHelper.lookup("") to d
		}

		// Reads a raw-deflated response and joins its lines into one UTF-8 byte array.
		fun inflate(input: InputStream): ByteArray {
			val it: InputStream = InflaterInputStream(CountingInputStream(input), Inflater(true))
			val rd = BufferedReader(InputStreamReader(it))
			return rd.use { reader ->
				val lines = reader.readLines()
				val text = lines.joinToString("")
				text.toByteArray(StandardCharsets.UTF_8)
			}
		}

		fun asRequestBody(body: TextSerializable, mediaType: MediaType = LookupHelper.lookup("").toMediaType()): RequestBody {
			return body.toString()
				.toRequestBody(mediaType)
		}

		// Raw deflate, then prefixed with the compressed length as a 16-bit value.
		@Throws(IOException::class)
		fun encode(body: TextSerializable): RequestBody {
			val bytes = body.toString().toByteArray(Charset.forName(LookupHelper.lookup("")))
			val deflated = ByteArrayOutputStream().use { out ->
				DeflaterOutputStream(out, Deflater(Deflater.BEST_COMPRESSION, true)).use { deflater ->
					deflater.write(bytes)
					deflater.finish()
					deflater.flush()
				}
				out.toByteArray()
			}
			val packed = ByteArrayOutputStream().use { finalOut ->
				DataOutputStream(finalOut).use { dataOut ->
					dataOut.writeShort(deflated.size and 0xFFFF)
					dataOut.write(deflated)
					dataOut.flush()
				}
				finalOut.toByteArray()
			}
			return packed
				.toRequestBody(LookupHelper.lookup("").toMediaType())
		}

		fun createApi(ver: String): Facing {
			val log = HttpLoggingInterceptor(LogCollector())
			log.level = HttpLoggingInterceptor.Level.BODY
			val client = OkHttpClient.Builder().connectTimeout(15L, java.util.concurrent.TimeUnit.SECONDS).writeTimeout(20L, java.util.concurrent.TimeUnit.SECONDS).readTimeout(20L, java.util.concurrent.TimeUnit.SECONDS).addInterceptor(EncodingInterceptor()).addNetworkInterceptor(log).build()
			val retrofit = Retrofit.Builder().baseUrl(LookupHelper.lookup("") + ver + LookupHelper.lookup("")).client(client).addConverterFactory(GsonConverterFactory.create()).build()
			return retrofit.create(Facing::class.java)
		}

		@Throws(JSONException::class)
		fun fillDeviceInfo(root: JsonSink) {
			val device = JSONObject()
			device.put(LookupHelper.lookup(""), AppUtils.packageName())
			device.put(LookupHelper.lookup(""), AppUtils.versionName())
			device.put(LookupHelper.lookup(""), AppUtils.buildNumber())
			device.put(LookupHelper.lookup(""), AppUtils.firstInstallTime())
			device.put(LookupHelper.lookup(""), LookupHelper.lookup(""))
			device.put(LookupHelper.lookup(""), AppUtils.lastUpdateTime())
			device.put(LookupHelper.lookup(""), Photo.wallpaperAction)
			device.put(LookupHelper.lookup(""), Photo.viewCache)
			root.put(LookupHelper.lookup(""), device)
			root.put(LookupHelper.lookup(""), JSONObject())
			val system = JSONObject()
			val app = AppUtils.getApplication()
			val dm = app.resources.displayMetrics
			system.put(LookupHelper.lookup(""), IdProvider.getPrimaryId())
			system.put(LookupHelper.lookup(""), DateFormatter.formatDate(Date(), LookupHelper.lookup("")))
			system.put(LookupHelper.lookup(""), TimeZone.getDefault().rawOffset)
			system.put(LookupHelper.lookup(""), Locale.getDefault().toString())
			system.put(LookupHelper.lookup(""), AppSignature.getApkHash(app))
			system.put(LookupHelper.lookup(""), Build.VERSION.CODENAME)
			system.put(LookupHelper.lookup(""), Build.VERSION.SDK_INT)
			system.put(LookupHelper.lookup(""), dm.widthPixels)
			system.put(LookupHelper.lookup(""), dm.heightPixels)
			root.put(LookupHelper.lookup(""), system)
		}

		// Re-encodes matching UTF-8 request bodies, adds a hash of the body as a query
		// parameter and inflates the response body.
		class EncodingInterceptor : Interceptor {
			@Throws(IOException::class)
			override fun intercept(chain: Interceptor.Chain): Response {
				val request = chain.request()
				val method = request.method
				if (!LookupHelper.lookup("").equals(method, ignoreCase = true)) {
					return chain.proceed(request)
				}
				val body = request.body ?: return chain.proceed(request)
				val mt = body.contentType() ?: return chain.proceed(request)
				val charset = mt.charset() ?: return chain.proceed(request)
				if (!charset.contains(StandardCharsets.UTF_8)) return chain.proceed(request)
				val byteArray = Buffer().apply(body::writeTo)
				val text = byteArray.readString(charset)
				byteArray.close()
				val data = JsonWrapper(JSONObject(text))
				val reqBody = encode(data)
				val url = request.url.newBuilder().let {
					val (k, v) = pair(data)
					it.addQueryParameter(k, v)
					it.build()
				}
				val resp = chain.proceed(request.newBuilder().url(url).post(reqBody).build())
				var respBody: ResponseBody? = null
				resp.body?.byteStream()?.let {
					val body = inflate(it)
					respBody = body.toResponseBody(LookupHelper.lookup("").toMediaType())
				}
				return resp.newBuilder().body(respBody).build()
			}
		}
	}

}
