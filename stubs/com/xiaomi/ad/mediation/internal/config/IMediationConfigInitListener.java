package com.xiaomi.ad.mediation.internal.config;

/** Stand-in for the Xiaomi mediation SDK: hears how its initialisation ended. */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
