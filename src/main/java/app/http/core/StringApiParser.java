package app.http.core;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;
import app.http.core.callback.ResponseParser;
import app.http.core.manager.CChild;

public class StringApiParser implements ResponseParser<String> {
    public JSONObject json;
    public int code;
    public String message;
    public Context context;

    public StringApiParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public String extractData(String body) throws ApiException {
        return json != null ? json.optString(LookupHelper.lookup("")) : body;
    }

    @Override
    @CallSuper
    public String parse(boolean isSetErrorCode,String body) throws ApiException {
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
