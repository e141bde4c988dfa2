/*
 * Singleton function that submitCynoDex uses to map the upload response to an AiCreateBean,
 * forwarding to parseCreateResultBean on the shared CynoDexApi instance, which gives an empty id
 * for non-object data.
 */
package app.cynodex.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateResultParser extends Lambda<CynoDexApi.AiCreateBean> implements Function1<Object, CynoDexApi.AiCreateBean> {
        public static final CreateResultParser INSTANCE=new CreateResultParser();
        @Override
        public CynoDexApi.AiCreateBean invoke(Object json) {
            return CynoDexApi.parseCreateResult(CynoDexApi.instance, json);
        }

        public CreateResultParser() {
            super(1);
        }
}
