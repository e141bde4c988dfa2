/*
 * Singleton function that getMyWallpapers hands to ApiClient.postJson; it forwards the response to
 * parseCreationList on the shared CynoDexApi instance and yields an ApiResult of AiHistoryRecord,
 * empty when the response is not a JSONObject.
 */
package app.cynodex.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.link.nav.net.ApiResult;
import app.ai.model.AiHistoryRecord;

public final class CreationsParser extends Lambda<ApiResult<AiHistoryRecord>> implements Function1<Object, ApiResult<AiHistoryRecord>> {
        public static final CreationsParser INSTANCE=new CreationsParser();
        @Override
        public ApiResult<AiHistoryRecord> invoke(Object json) {
            return CynoDexApi.parseCreations(CynoDexApi.instance, json);
        }

        public CreationsParser() {
            super(1);
        }
 }
