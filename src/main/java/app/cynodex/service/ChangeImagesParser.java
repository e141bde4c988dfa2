/*
 * Singleton function that turns a face-change response into an ApiResult of AiResultBean by
 * forwarding it to parseChangeImagesList on the shared CynoDexApi instance; getChangeFaceResult
 * hands INSTANCE to ApiClient.postJson.
 */
package app.cynodex.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.link.nav.net.ApiResult;

public final class ChangeImagesParser extends Lambda<ApiResult<CynoDexApi.AiResultBean>> implements Function1<Object, ApiResult<CynoDexApi.AiResultBean>> {

    public static final ChangeImagesParser INSTANCE=new ChangeImagesParser();

    @Override
    public ApiResult<CynoDexApi.AiResultBean> invoke(Object json) {
        return CynoDexApi.parseChangeImages(CynoDexApi.instance, json);
    }

    public ChangeImagesParser() {
        super(1);
    }
}
