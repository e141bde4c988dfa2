package app.calendar;

import java.util.Map;

import base.shared.security.AppContext;
import base.shared.security.text.StringUtils;

public class SignUtil {

    /**
     * 将参数转换为a=1&b=2&c=3...字符串拼接的格式
     *
     * @param params 参数
     * @return 拼接的字符串
     */
    public static String toQueryString(Map<String, String> params) {
        // A null map gives an empty string, the same as an empty map.
        if (params == null) {
            return "";
        }
        StringBuffer query = new StringBuffer();
        // 这里没有排序
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are not URL-encoded, and order follows the map's iteration order, so
            // the caller must build the map in a stable order.
            query.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String data = query.toString();
        // Only one trailing "&" is removed, which is the one added after the last pair.
        if (data.endsWith("&")) {
            data = StringUtils.removeSuffix(data, "&");
        }
        return data;
    }

    /**
     * 对传入的参数进行签名，生成签名串
     *
     * @param params  参数集合
     * @param charset 编码格式
     * @return 签名串
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static String signParams(Map<String, String> params, String charset) throws IllegalArgumentException, IllegalAccessException {
        // This changes the caller's map: "signature" is removed so it is never part of the signed
        // text.
        params.remove("signature");
        String paramsString = toQueryString(params);
        String sign = FragmentCropBinding.sign(paramsString, AppContext.Keys.SIGN_KEY, charset);
        return sign;
    }

    /**
     * 校验签名
     *
     * @param params    参数集合
     * @param charset   编码格式
     * @param signature 签名串
     * @return 签名是否有效
     * @throws IllegalArgumentException
     */
    public static boolean verifySignature(Map<String, String> params, String charset, String signature) throws IllegalArgumentException {
        // Also changes the caller's map; it must produce the same query string as signParams for
        // the check to pass.
        params.remove("signature");
        String paramsString = toQueryString(params);
        return FragmentCropBinding.verify(paramsString, AppContext.Keys.SIGN_KEY, charset, signature);
    }
}
