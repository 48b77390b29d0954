/*
 * Each load answers later on the main looper with max(1, adCount) ads, or a no-network error.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Xiaomi mediation SDK's native (feed) ad loader: a fill has adCount ads, at least one. */
public class MMAdFeed {
    private final Context context;
    private final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        StandIn.answer(context, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(tagId, i, config));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
