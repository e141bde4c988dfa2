/*
 * Client for the AI wallpaper service. Each request method joins HostConfig.getBaseUrl() with an
 * endpoint path and passes ApiClient two objects: one writes the request JSON, and a parser
 * singleton converts the response. The parser singletons reach the instance parsing methods
 * through the static adapters and the shared instance created in the static initializer. Before a
 * generation is submitted, the optional source image is shrunk into a sibling _c.jpg file, which
 * is uploaded together with the form fields.
 */
package app.cynodex.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ai.model.AiHistoryRecord;
import app.ai.model.StyleParams;
import app.ai.model.WallpaperItem;
import app.ai.model.Offset;

import app.cynodex.base.app.Analytics;

import app.link.nav.net.UploadProgressListener;
import app.link.nav.net.ApiClient;
import app.http.core.ApiException;
import app.link.nav.net.ApiResult;

import app.host.HostConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CynoDexApi {
    /**
     * Created once in the static initializer. The parser singletons hold no reference of their own
     * and go through this field.
     */
    public static final CynoDexApi instance;

    /**
     * 上傳並啟動 AI 生成；依位元遮罩為未指定的參數套用預設值。
     */
    public static AiCreateBean submitCynoDexWithDefaults(
            CynoDexApi api,
            StyleParams requestBean,
            String keyWord,
            WallpaperItem wallpaper,
            String extraInfo,
            int playMode,
            String userId,
            UploadProgressListener progress,
            int i,
            Object obj) throws ApiException {
        // Each mask bit matches a parameter position: 2 keyWord, 4 wallpaper, 8 extraInfo, 16
        // playMode, 32 userId, 64 progress. For example, i = 66 (2 | 64) resets keyWord and
        // progress and passes the other arguments through unchanged.
        if ((i & 2) != 0) {
            keyWord = null;
        }
        if ((i & 4) != 0) {
            wallpaper = null;
        }
        if ((i & 8) != 0) {
            extraInfo = null;
        }
        if ((i & 16) != 0) {
            // SubmitRequestBody treats -1 as absent, so no playMode key is written to the request.
            playMode = -1;
        }
        if ((i & 32) != 0) {
            userId = null;
        }
        if ((i & 64) != 0) {
            progress = null;
        }
        return api.submitCynoDex(requestBean, keyWord, wallpaper, extraInfo, playMode, userId, progress);
    }



    /**
     * Static adapters let the parser singletons reach the instance methods through
     * CynoDexApi.instance.
     */
    public static final AiCreateBean parseCreateResult(CynoDexApi api, Object obj) {
        return api.parseCreateResultBean(obj);
    }

    public static final ApiResult parseChangeImages(CynoDexApi api, Object obj) {
        return api.parseChangeImagesList(obj);
    }

    public static final ApiResult parseCreations(CynoDexApi api, Object obj) {
        return api.parseCreationList(obj);
    }

    /**
     * Anything other than a JSONObject yields a fresh ApiResult with nothing set. A missing
     * creationList counts as zero entries, which gives an empty list and a total of 0. The total
     * is the number of entries in this response. Each element is passed to AiHistoryRecord exactly
     * as optJSONObject returns it, so a non-object entry arrives as null.
     */
    public final ApiResult<AiHistoryRecord> parseCreationList(Object obj) {
        ApiResult<AiHistoryRecord> apiResult = new ApiResult<>();
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            JSONArray array = json.optJSONArray("creationList");
            ArrayList<AiHistoryRecord> arrayList = new ArrayList<>();
            int length = array == null ? 0 : array.length();
            apiResult.setTotalCount(length);
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = array.optJSONObject(i);
                arrayList.add(new AiHistoryRecord(optJSONObject));
            }
            apiResult.setDataWithSource(arrayList, json);
        }
        return apiResult;
    }

    /**
     * Non-object input, or an object without a changeImages array, returns an ApiResult with no
     * data set. Every bean takes the top-level id as its resultId. Non-object entries are skipped,
     * and a missing url or thumbUrl becomes an empty string through optString.
     */
    public final ApiResult<AiResultBean> parseChangeImagesList(Object obj) {
        ApiResult<AiResultBean> apiResult = new ApiResult<>();
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            JSONArray array = json.optJSONArray("changeImages");
            if (array == null) {
                return apiResult;
            }
            String optString = json.optString("id");
            ArrayList<AiResultBean> arrayList = new ArrayList<>();
            int length = array.length();
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                JSONObject j = array.optJSONObject(i);
                if (j != null) {
                    arrayList.add(new AiResultBean(j.optString("url"), j.optString("thumbUrl"), optString));
                }
                i = i2;
            }
            apiResult.setData(arrayList);
        }
        return apiResult;
    }

    /**
     * Non-object data, and an object without an id, both give an AiCreateBean with an empty id, so
     * callers receive a bean rather than null.
     */
    public final AiCreateBean parseCreateResultBean(Object data) {
        if (data instanceof JSONObject) {
            return new AiCreateBean(((JSONObject) data).optString("id"));
        }
        return new AiCreateBean("");
    }

    /**
     * 上傳並啟動 AI 生成（含圖片壓縮）。
     */
    public final AiCreateBean submitCynoDex(StyleParams styleParams, String keyWord, WallpaperItem wallpaper, String extraInfo, int playMode, String userId, UploadProgressListener progress) throws ApiException {
        String url = Intrinsics.stringPlus(HostConfig.getBaseUrl(), "ai/innovation/ai_paint");
        String correlation = styleParams.getExtraCorrelation();
        // extraCorrelation is treated as a file path and compressed. When it is null or empty, no
        // file is prepared and the path stays empty.
        String file = "";
        if (!(correlation == null || correlation.length() == 0)) {
            String correlation2 = styleParams.getExtraCorrelation();
            if (correlation2 == null) {
                correlation2 = "";
            }
            file = compressImage(correlation2);
        }
        CreateResultParser parseResult=CreateResultParser.INSTANCE;
        SubmitRequestBody body = new SubmitRequestBody(extraInfo, playMode, userId, keyWord, wallpaper, styleParams);
        // The final uploadFile argument is true exactly when extraCorrelation is non-empty, that
        // is, when compression of a file was attempted above.
        CharSequence correlation3=styleParams.getExtraCorrelation();
        boolean z=false;
        if (correlation3==null || correlation3.length()==0){
            z=true;
        }
        return ApiClient.uploadFile(url,file,body,progress,parseResult,!z);
    }

    /**
     * 查詢換臉結果。
     */
    public final ApiResult<AiResultBean> getChangeFaceResult(String id) throws ApiException {
        // Posts {"id": id} and parses the reply with ChangeImagesParser, which ends in
        // parseChangeImagesList.
        String url = Intrinsics.stringPlus(HostConfig.getBaseUrl(), "v2/camera/changeface/record/ai_paint_result");
        ChangeFaceRequestBody payload = new ChangeFaceRequestBody(id);
        return ApiClient.postJson(url, payload, ChangeImagesParser.INSTANCE);
    }

    /** 壓縮圖片並回傳壓縮後路徑，失敗時回傳原路徑。 */
    public final String compressImage(String rawPath) {
        // A missing source returns the input unchanged. The output path comes from getThumbPath,
        // and an existing file there is reused as is, so repeat calls for the same source skip
        // decoding.
        File src = new File(rawPath);
        if (!src.exists()) {
            return rawPath;
        }
        String defaultPath = getThumbPath(rawPath);
        if (defaultPath.length() == 0) {
            return "";
        }
        File cached = new File(defaultPath);
        if (cached.exists()) {
            return defaultPath;
        }

        // 快速猜測尺寸與大小，避免全量解碼
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rawPath, bounds);
        float sizeMb = (src.length() / 1024f) / 1024f;
        // A full decode with a sample size from calcSampleSize is switched on when a side exceeds
        // 2000 px or the file exceeds 5 MB. For example, a 3000 x 4000 photo gets inSampleSize 2.
        if (bounds.outWidth > 2000 || bounds.outHeight > 2000 || sizeMb > 5f) {
            bounds.inJustDecodeBounds = false;
            bounds.inSampleSize = calcSampleSize(bounds.outWidth, bounds.outHeight);
        }

        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(rawPath, bounds);
            // If decoding yields no bitmap, the source path is returned.
            if (bitmap == null) {
                return rawPath;
            }
            String outMime = bounds.outMimeType;
            // Only JPEG sources are rotated, by the value Analytics.instance returns for the file,
            // taken as degrees.
            if (Intrinsics.areEqual(outMime, "image/jpg") || Intrinsics.areEqual(outMime, "image/jpeg")) {
                float rotate = Analytics.instance(rawPath) * 1.0f;
                bitmap = rotateBitmap(bitmap, rotate);
            }
            baos = new ByteArrayOutputStream();
            // The output is JPEG at quality 75 whatever the source format, which matches the
            // _c.jpg name.
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 75, baos);

            // The file is written only after compression into memory has succeeded. Any exception
            // falls back to the source path.
            fos = new FileOutputStream(cached);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            bitmap.recycle();
            return defaultPath;
        } catch (Exception e) {
            return rawPath;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignore) {
                // ignored
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception ignore) {
                // ignored
            }
        }
    }

    /** 取得縮圖路徑：剪掉副檔名後追加 _c.jpg。 */
    public final String getThumbPath(String path) {
        // Null or blank input gives an empty string. Only the text after the last dot is dropped:
        // "/a/photo.png" becomes "/a/photo_c.jpg", and "photo" without a dot becomes
        // "photo_c.jpg".
        if (path == null || StringsKt.isBlank(path)) {
            return "";
        }
        int lastDot = StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false);
        String base = lastDot < 0 ? path : path.substring(0, lastDot);
        return Intrinsics.stringPlus(base, "_c.jpg");
    }

    /** 依最長邊計算取樣倍率。 */
    public final int calcSampleSize(int originWidth, int originHeight) {
        // Odd dimensions are first rounded up to even, and the longer side then picks the factor.
        // Up to 2000 gives 1, and each doubling of the bound doubles the factor, up to 64 at
        // 128000. Beyond that, the result is 1 plus the smallest exponent of at least 6 whose
        // power of two covers ceil(side / 2000). For example, 200000 gives 100, 2^7 = 128 covers
        // it, and 8 is returned.
        int maxValue = Math.max(originWidth % 2 == 1 ? originWidth + 1 : originWidth, originHeight % 2 == 1 ? originHeight + 1 : originHeight);
        int sampleSize = 1;
        if (maxValue > 2000) {
            if (maxValue > 128000) {
                double ceil = Math.ceil((maxValue * 1.0d) / 2000);
                int power = 6;
                while (ceil > Math.pow(2.0, power)) {
                    power++;
                }
                return 1 + power;
            }
            sampleSize = maxValue <= 4000 ? 2 : maxValue <= 8000 ? 4 : maxValue <= 16000 ? 8 : maxValue <= 32000 ? 16 : maxValue <= 64000 ? 32 : 64;
        }
        return sampleSize;
    }

    /** 旋轉 Bitmap，失敗時回傳原圖。 */
    public final Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        // createBitmap with filtering builds the rotated copy. The source is recycled only when a
        // different bitmap comes back, so the caller must switch to the returned reference. Any
        // exception returns the source untouched.
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated == null) {
                return bitmap;
            }
            if (!Intrinsics.areEqual(rotated, bitmap)) {
                bitmap.recycle();
            }
            return rotated;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /** 取得用戶剩餘免費次數；API: v1/user/wallpaper/getFreeTimes */
    public final Offset getFreeTimes(String userId) throws ApiException {
        String url = Intrinsics.stringPlus(HostConfig.getBaseUrl(), "/v1/user/wallpaper/getFreeTimes");
        // Posts {"userId": userId}. FreeTimesParser copies maxTimes, useTimes and leftTimes into
        // the returned Offset.
        return ApiClient.postJson(url, new FreeTimesRequestBody(userId), FreeTimesParser.INSTANCE);
    }

    /**
     * 取得我的作品列表；API: v1/user/wallpaper/mine
     */
    public final ApiResult<AiHistoryRecord> getMyWallpapers(long startFrom, int num, String userId) throws ApiException {
        String url = Intrinsics.stringPlus(HostConfig.getBaseUrl(), "v1/user/wallpaper/mine");
        // Sends startFrom, num and userId plus the fixed playMode list from
        // MyWallpapersRequestBody, and parses the creationList array of the reply.
        return ApiClient.postJson(url, new MyWallpapersRequestBody(startFrom, num, userId), CreationsParser.INSTANCE);
    }

    /**
     * 刪除作品；API: v1/user/wallpaper/delete body 為 {"creationId": int, "userId": String}
     */
    public final boolean deleteCreation(int creationId, String userId) throws ApiException {
        String url = Intrinsics.stringPlus(HostConfig.getBaseUrl(), "/v1/user/wallpaper/delete");
        // DeleteResultMapper maps every reply to true.
        Boolean data = ApiClient.postJson(url, new DeleteCreationBody(creationId, userId), DeleteResultMapper.INSTANCE);
        return data;
    }

    public final String buildUserKeywordJson(String userKeyWord) {
        // JSONObject.quote escapes the text. A null keyword goes through String.valueOf and is
        // sent as the string "null", giving {"userKeyword":"null"}.
        return "{\"userKeyword\":" + JSONObject.quote(String.valueOf(userKeyWord)) + "}";
    }

    /**
     * 換臉結果實體。
     */
    public static final class AiResultBean implements Serializable {
        public final String thumbUrl;
        public final String url;
        /**
         * The id of the enclosing response, shared by every bean parsed from it.
         */
        public final String resultId;

        public AiResultBean(String url, String thumbUrl, String resultId) {
            this.url = url;
            this.thumbUrl = thumbUrl;
            this.resultId = resultId;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public String toString() {
            return "AiResultBean(url=" + this.url + ", thumbUrl=" + this.thumbUrl + ", resultId=" + this.resultId + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AiResultBean)) {
                return false;
            }
            AiResultBean other = (AiResultBean) obj;
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbUrl, other.thumbUrl)) {
                return false;
            }
            return Intrinsics.areEqual(this.resultId, other.resultId);
        }

        @Override
        public int hashCode() {
            // Uses the usual multiply-by-31 combination with null fields counted as 0, consistent
            // with equals.
            int result = ((((this.url == null ? 0 : this.url.hashCode()) * 31) + (this.thumbUrl == null ? 0 : this.thumbUrl.hashCode())) * 31)+(this.resultId == null ? 0 : this.resultId.hashCode());
            return result;
        }
    }

    /**
     * 建立作品回應。
     */
    public static final class AiCreateBean {
        /**
         * Empty when the response had no id or was not an object.
         */
        public final String id;

        public AiCreateBean(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        @Override
        public String toString() {
            return "AiCreateBean(id=" + this.id + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AiCreateBean)) {
                return false;
            }
            AiCreateBean other = (AiCreateBean) obj;
            return Intrinsics.areEqual(this.id, other.id);
        }

        @Override
        public int hashCode() {
            return this.id == null ? 0 : this.id.hashCode();
        }
    }

    static {
        // Runs at class initialization, before any parser singleton can read instance.
        CynoDexApi compression = new CynoDexApi();

        instance=compression;
    }
}
