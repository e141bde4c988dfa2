/*
 * Parameter filler that leaves the request body untouched; it is used for the tag-list request.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyParams extends Lambda implements Function1 {
   public static final EmptyParams instance = new EmptyParams();

   @Override
	public Object invoke(Object obj) {
       // The cast still throws ClassCastException if the argument is not a JSONObject.
       validate((JSONObject) obj);
       return Unit.INSTANCE;
   }

   public EmptyParams() {
      super(1);
   }

   // The request needs no extra parameters.
   public final void validate(JSONObject json) {
   }
}
