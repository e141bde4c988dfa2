/*
 * Central lookup that hands out concrete component classes: one broadcast receiver, one Service
 * and two JobService implementations, each returned as a Class object. Nothing is instantiated
 * here, so callers get only the class reference.
 */
package app.registry2;

import android.app.Service;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

import syleVel.AppReceiver;
import syleVel.BaseExtension;
import syleVel.SharedBase;
import syleVel.UtilityBase;

/**
 * 组件注册表：集中返回各组件的实际实现类
 */
public class ComponentRegistry {

    /** 广播接收器实现类 */
    public static Class<? extends BroadcastReceiver> getReceiverClass() {
        return AppReceiver.class;
    }

    /** JobService 实现类 */
    public static Class<? extends JobService> getJobClass() {
        return UtilityBase.class;
    }

    /** Service 实现类 */
    public static Class<? extends Service> getServiceClass() {
        return BaseExtension.class;
    }

    /** 另一个 JobService 实现类 */
    public static Class<? extends JobService> getSyncJobClass() {
        return SharedBase.class;
    }
}
