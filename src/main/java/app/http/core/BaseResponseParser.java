package app.http.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;
import app.http.core.callback.ResponseParser;
import app.http.core.manager.CChild;

public abstract class BaseResponseParser<T> implements ResponseParser<T> {
    public JSONObject json;
    public int code;
    public String message;
    public Context context;

    public BaseResponseParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract T extractData(String body) throws ApiException;

    @Override
    public T parse(boolean isSetErrorCode,String body) throws ApiException {
        if (body == null || body.isEmpty()) {
            throw new ApiException(-4115, LookupHelper.lookup(""));
        }
        try {
            json = new JSONObject(body);
            code = json.optInt(LookupHelper.lookup(""), -4112);
            message = json.optString(LookupHelper.lookup(""));
            if (code == 0 || code == -4112) {
                //业务处理成功
            } else {
                if (CChild.getErrorListener() != null) {
                    CChild.getErrorListener().onError(context, code, message);
                }
                throw new ApiException(code, message);
            }
        } catch (JSONException e) {
            throw new ApiException(-4115, "");
        }
        return extractData(body);
    }
}
