package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for the Xiaomi mediation SDK: a loaded reward video. There is no video to play: once
 * shown, it ends and grants its reward after VIDEO_MILLIS of main-looper time, unless it is closed
 * before; it stays until it is closed.
 */
public class MMRewardVideoAd {
    public static final long VIDEO_MILLIS = 15_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String tagId;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String tagId) {
        this.tagId = tagId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Runnable watched = () -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        };
        StandIn.showFullScreen(activity, "Reward video " + tagId, () -> listener.onAdClicked(this), () -> {
            handler.removeCallbacks(watched);
            listener.onAdClosed(this);
        });
        listener.onAdShown(this);
        handler.postDelayed(watched, VIDEO_MILLIS);
    }

    /** The stand-in holds nothing to release; a view that still shows stays until it is closed. */
    public void destroy() {
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
