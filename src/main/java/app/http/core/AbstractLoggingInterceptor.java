package app.http.core;

import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.camera.wallpaper.LookupHelper;
import app.http.core.callback.RequestResponseFilter;
import okio.Buffer;
import okio.BufferedSource;

public abstract class AbstractLoggingInterceptor implements RequestResponseFilter<Request, Response> {


    /**
     * 打印返回数据。
     */
    @Override
    public Response filterResponse(Response response) throws Exception {
        if (response == null) {
            logResponseBody(null);
            return null;
        }
        ResponseBody body = response.body();
        BufferedSource bufferedSource = body.source();
        Buffer copy = null;
        try {
            bufferedSource.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = copy = bufferedSource.buffer();
            logResponseBody(buffer.clone()
                    .readString(Charset.forName(LookupHelper.lookup(""))));
        } finally {
            if (copy != null) copy.close();
        }
        return response;
    }

    /**
     * 具体打印返回数据里面的内容。
     *
     * @param body 返回数据（已经是string格式）
     */
    public abstract String logResponseBody(String body) throws Exception;

}
