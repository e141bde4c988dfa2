package app.http.core.callback;

import app.http.core.ApiException;

/**
 * 实现这个接口，用于解析服务器返回的数据，判断成功失败业务逻辑代码
 */
public interface ResponseParser<T> {
    T parse(boolean isSetErrorCode,String body) throws ApiException;

}
