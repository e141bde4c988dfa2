/*
 * Maps the free-times response onto an Offset: maxTimes goes into offsetX, useTimes into spacing
 * and leftTimes into offsetY.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ai.model.Offset;

public final class FreeTimesParser extends Lambda<Offset> implements Function1<Object, Offset> {

    public static final FreeTimesParser INSTANCE=new FreeTimesParser();
    @Override
    public Offset invoke(Object obj) {
        Offset bean = new Offset();
        // Non-object input returns the Offset as constructed. Missing keys read as 0 through
        // optInt.
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            bean.setOffsetX(json.optInt("maxTimes"));
            bean.setSpacing(json.optInt("useTimes"));
            bean.setOffsetY(json.optInt("leftTimes"));
        }
        return bean;
    }

    public FreeTimesParser() {
        super(1);
    }
}
