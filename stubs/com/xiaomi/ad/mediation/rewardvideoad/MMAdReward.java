package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi mediation SDK: the reward that a watched video grants, as the request named it. */
public class MMAdReward {
    public final String rewardName;
    public final int rewardCount;

    MMAdReward(String rewardName, int rewardCount) {
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
    }
}
