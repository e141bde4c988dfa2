package ad.ecpm;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.Locale;

import app.camera.wallpaper.LookupHelper;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.scheduling.Cancelable;

public final class EcpmHelperKt {
   static {
      LookupHelper.lookup("");
   }

   public static final void onConfigLoaded(Function0 action) {
      Intrinsics.checkNotNullParameter(action, LookupHelper.lookup(""));
      action.invoke();
   }

   // Runs the action once the mediation config is loaded; the returned handle unregisters a pending callback.
   public static final Cancelable waitForConfig(Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, LookupHelper.lookup(""));
      Cancelable result;
      if (GMMediationAdSdk.configLoadSuccess()) {
         action.invoke();
         result = Cancelable.Companion.empty();
      } else {
         GMSettingConfigCallback callback = () -> onConfigLoaded(action);
         GMMediationAdSdk.registerConfigCallback(callback);
         result = () -> removeConfigCallback(callback);
      }

      return result;
   }

   public static final Double getEcpmValue(TTLoadBase ttLoadBase) {
      Intrinsics.checkNotNullParameter(ttLoadBase, LookupHelper.lookup(""));
      Double value = null;
      GMAdEcpmInfo ecpmInfo = ttLoadBase.getShowEcpm();
      if (ecpmInfo != null) {
         String preEcpm = ecpmInfo.getPreEcpm();
         if (preEcpm != null) {
            value = StringsKt.toDoubleOrNull(preEcpm);
         }
      }

      return value;
   }

   public static final Integer getSdkCode(Analytics analytics) {
      Intrinsics.checkNotNullParameter(analytics, LookupHelper.lookup(""));
      switch (analytics.ordinal()) {
         case 0:
            return 4;
         case 1:
            return 1;
         case 2:
         case 4:
         default:
            return null;
         case 3:
            return 5;
         case 5:
            return 1;
         case 6:
            return 0;
         case 7:
            return 6;
      }
   }

   public static final String getRitId(TTLoadBase ttLoadBase) {
      Intrinsics.checkNotNullParameter(ttLoadBase, LookupHelper.lookup(""));
      GMAdEcpmInfo ecpmInfo = ttLoadBase.getShowEcpm();
      String ritId;
      if (ecpmInfo == null) {
         ritId = null;
      } else {
         ritId = ecpmInfo.getAdNetworkRitId();
      }

      return ritId;
   }

   // Maps the ad network name to the code used for the given analytics target; null when unknown.
   public static final String mapAdnToCode(GMAdEcpmInfo info, Analytics analytics) {
      String code = null;
      Intrinsics.checkNotNullParameter(info, LookupHelper.lookup(""));
      Intrinsics.checkNotNullParameter(analytics, LookupHelper.lookup(""));
      String adnName = info.getAdnName();
      boolean isEmpty;
      if (adnName != null && adnName.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty) {
         String message = LookupHelper.lookup("");
         Intrinsics.checkNotNullExpressionValue(adnName, message);
         adnName = adnName.toLowerCase(Locale.ROOT);
         message = LookupHelper.lookup("");
         Intrinsics.checkNotNullExpressionValue(adnName, message);
         switch (analytics.ordinal()) {
            case 0:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
               break;
            case 1:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
               break;
            case 2:
            case 4:
            default:
               break;
            case 3:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
               break;
            case 5:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
               break;
            case 6:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
               break;
            case 7:
               switch (adnName.hashCode()) {
                  case -995541405:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 3432:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 87957:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 102199:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 119733:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
                  case 93498907:
                     if (adnName.equals(LookupHelper.lookup(""))) {
                        code = LookupHelper.lookup("");
                     }
                     break;
               }
         }
      }

      return code;
   }

   public static final void removeConfigCallback(GMSettingConfigCallback callback) {
      Intrinsics.checkNotNullParameter(callback, LookupHelper.lookup(""));
      GMMediationAdSdk.unregisterConfigCallback(callback);
   }
}
