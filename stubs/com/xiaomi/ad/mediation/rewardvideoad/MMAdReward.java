package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi mediation SDK: the reward that a watched video grants. */
public class MMAdReward {
}
