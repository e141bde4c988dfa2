/*
 * Holds one entry of AI generation history: ids, creation time, status, play mode, failure reason,
 * source and result URLs, plus nested generation settings and extra info. A record can be built
 * from all fields, empty, or from a JSONObject, where the nested aiParams object and the extraInfo
 * text are parsed into their own types. Equality, hashing and toString cover all eleven fields.
 * Setters let callers update the status, the result URL and the nested objects after creation.
 */
package app.ai.model;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 历史记录
 */
public final class AiHistoryRecord implements Serializable {

    public String creationId;
    public Long createTime;
    public String recordId;
    public int status;    // 状态

    public int playMode;  // 播放模式

    public String failReason;  // 失败原因

    public String originUrl;   // 原始地址
    public String resultUrl;   // 结果地址
    public String resultThumbUrl; // 结果预览图地址

    public StyleParams yijianBean;       // 对应 JSON 中的 aiParams
    public UserKeyword extraInfo;       // 额外信息类，用于存放其他辅助信息

    // The generation settings under their JSON name (aiParams).
    public final StyleParams getAiParams() {
        return this.yijianBean;
    }


    /**
     * Stores each argument as given, without checks, so any reference field may be null.
     */
    public AiHistoryRecord(String creationId, Long createTime, String recordId, int status, int playMode, String failReason, String originUrl, String resultUrl, String resultThumbUrl, StyleParams yijianBean, UserKeyword extraInfo) {
        this.creationId = creationId;
        this.createTime = createTime;
        this.recordId = recordId;
        this.status = status;
        this.playMode = playMode;
        this.failReason = failReason;
        this.originUrl = originUrl;
        this.resultUrl = resultUrl;
        this.resultThumbUrl = resultThumbUrl;
        this.yijianBean = yijianBean;
        this.extraInfo = extraInfo;
    }

    public AiHistoryRecord() {
        this(null, null, null, 0, 0, null, null, null, null, null, null);
    }


    public AiHistoryRecord(JSONObject json) {
        // Starts from the all-null and zero state, so nested fields not found in the JSON stay
        // null.
        this();
        // Missing keys get org.json defaults (empty text, 0) rather than null, so a record parsed
        // from {} has createTime 0L and is not equal to new AiHistoryRecord(), whose createTime is
        // null.
        creationId = json.optString("creationId");
        createTime = json.optLong("createTime");
        recordId = json.optString("recordId");
        status = json.optInt("status");
        playMode = json.optInt("playMode");
        failReason = json.optString("failReason");
        originUrl = json.optString("originUrl");
        resultUrl = json.optString("resultUrl");
        resultThumbUrl = json.optString("resultThumbUrl");
        // aiParams must be a nested object; if it is absent or of another type, yijianBean stays
        // null.
        JSONObject aiParamsJSONObject = json.optJSONObject("aiParams");
        if (aiParamsJSONObject != null) {
            setYijianBean(new StyleParams(aiParamsJSONObject));
        }
        // extraInfo is read as text and then parsed again, so a JSON string holding an object
        // works, and so does a nested object, because optString returns its text form.
        String extraInfoJSONObject = json.optString("extraInfo");
        // Absent or empty text leaves extraInfo null.
        if (extraInfoJSONObject != null && !extraInfoJSONObject.isEmpty()) {
            try {
                JSONObject varKey = new JSONObject(extraInfoJSONObject);
                setExtraInfo(new UserKeyword(varKey));
            } catch (JSONException e) {
                // Malformed text makes the constructor fail with the JSONException, unchecked,
                // instead of returning a partly filled record.
                throw sneakyThrow(e);
            }
        }

    }

    public UserKeyword getExtraInfo() {
        return extraInfo;
    }

    public String getCreationId() {
        return creationId;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Returns the same field as getAiParams.
     */
    public StyleParams getYijianBean() {
        return yijianBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public void setExtraInfo(UserKeyword extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setYijianBean(StyleParams yijianBean) {
        this.yijianBean = yijianBean;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AiHistoryRecord)) {
            return false;
        }
        AiHistoryRecord other = (AiHistoryRecord) o;
        // Boxed and object fields go through Objects.equals, so null matches null; the nested
        // settings and extra info rely on their own equals.
        return Objects.equals(creationId, other.creationId)
                && Objects.equals(createTime, other.createTime)
                && Objects.equals(recordId, other.recordId)
                && status == other.status
                && playMode == other.playMode
                && Objects.equals(failReason, other.failReason)
                && Objects.equals(originUrl, other.originUrl)
                && Objects.equals(resultUrl, other.resultUrl)
                && Objects.equals(resultThumbUrl, other.resultThumbUrl)
                && Objects.equals(yijianBean, other.yijianBean)
                && Objects.equals(extraInfo, other.extraInfo);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the multiplier 31, with null adding 0, which keeps
        // hashCode consistent with equals. All fields are mutable, so calling setStatus on a
        // record already used as a HashMap key or HashSet element changes its hash and it can no
        // longer be found there.
        int result = creationId == null ? 0 : creationId.hashCode();
        result = 31 * result + (createTime == null ? 0 : createTime.hashCode());
        result = 31 * result + (recordId == null ? 0 : recordId.hashCode());
        result = 31 * result + status;
        result = 31 * result + playMode;
        result = 31 * result + (failReason == null ? 0 : failReason.hashCode());
        result = 31 * result + (originUrl == null ? 0 : originUrl.hashCode());
        result = 31 * result + (resultUrl == null ? 0 : resultUrl.hashCode());
        result = 31 * result + (resultThumbUrl == null ? 0 : resultThumbUrl.hashCode());
        result = 31 * result + (yijianBean == null ? 0 : yijianBean.hashCode());
        result = 31 * result + (extraInfo == null ? 0 : extraInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AiHistoryRecord(creationId=" + creationId + ", createTime=" + createTime + ", recordId="
                + recordId + ", status=" + status + ", playMode=" + playMode + ", failReason="
                + failReason + ", originUrl=" + originUrl + ", resultUrl=" + resultUrl
                + ", resultThumbUrl=" + resultThumbUrl + ", yijianBean=" + yijianBean + ", extraInfo="
                + extraInfo + ")";
    }

    // 以非受检方式重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception escapes
        // without a throws clause. The return type only lets callers write throw sneakyThrow(e);
        // nothing is ever returned.
        throw (T) thrown;
    }
}
