package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/** Stand-in for the Xiaomi mediation SDK's entry point: it has no servers to reach and always starts. */
public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
            IMediationConfigInitListener listener) {
        MLog.d(TAG, "init " + appId + " for " + appName + ", debug " + config.debug + ", staging " + config.staging);
        listener.onSuccess();
    }
}
