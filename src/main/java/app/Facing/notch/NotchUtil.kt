/*
 * Reports whether the screen has a notch by running one probe per device maker; each probe first
 * compares Build.MANUFACTURER case-insensitively against one name, so at most one does real work.
 * hasNotch ORs the four probes together. Three probes call hidden platform methods through
 * reflection and turn any exception into false, while the last asks PackageManager for a system
 * feature.
 */
package app.Facing.notch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

object NotchUtil {

    @JvmStatic
    fun hasNotch(context: Context): Boolean {
        // Below KITKAT no probe runs, and the result is always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false
        } else return isOppoNotch(context) || isVivoNotch(context) || isHuaweiNotch(context) || isXiaomiNotch()
    }

    @SuppressLint("PrivateApi")
    fun isHuaweiNotch(context: Context): Boolean {
        if (!"huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return false
        }
        // A missing class or method, or a null or non-Boolean result, throws inside the try and
        // yields false.
        val manufacturerExists = try {
            val classLoader = context.classLoader
            val hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val hasNotchMethod = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            hasNotchMethod.invoke(hwNotchSizeUtil) as Boolean
        } catch (e: Exception) {
            false
        }
        return manufacturerExists
    }

    @JvmStatic
    @SuppressLint("PrivateApi")
    fun isVivoNotch(context: Context): Boolean {
        if (!"vivo".equals(Build.MANUFACTURER, ignoreCase = true)) return false
        return try {
            val classLoader = context.classLoader
            val cNotchUtils = classLoader.loadClass("android.util.FtFeature")
            val hasNotchInVivo = cNotchUtils.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // The class object is passed as the receiver, which reflection ignores for a static
            // method.
            val vivoNotch = hasNotchInVivo.invoke(cNotchUtils, 0x00000020) as Boolean
            vivoNotch
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("PrivateApi")
    fun isXiaomiNotch(): Boolean {

        if (!"xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) return false

        return try {
            val systemCl = Class.forName("android.os.SystemProperties")
            val paramTypes = arrayOfNulls<Class<*>>(2)
            paramTypes[0] = String::class.java
            paramTypes[1] = Int::class.javaPrimitiveType
            // The primitive int type is needed so the lookup matches the getInt(String, int)
            // signature.
            val invoke = systemCl.getMethod("getInt", *paramTypes)
            val args = arrayOfNulls<Any>(2)
            args[0] = "ro.miui.notch"
            args[1] = 0
            // The default of 0 makes an unset property read as false, and only exactly 1 counts as
            // a notch.
            val hasNotch = invoke.invoke(systemCl, *args) as Int
            hasNotch == 1
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun isOppoNotch(context: Context): Boolean {
        if (!"oppo".equals(Build.MANUFACTURER, ignoreCase = true))
            return false
        return context.packageManager.hasSystemFeature(
                "com.oppo.feature.screen.heteromorphism")
    }
}
