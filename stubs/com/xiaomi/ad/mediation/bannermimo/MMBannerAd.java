/*
 * Shows into the config's banner container and calls onAdShow; destroy detaches the view if
 * attached.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the Xiaomi mediation SDK: a loaded banner, shown in the config's banner container. */
public class MMBannerAd {
    private final String tagId;
    private final MMAdConfig config;
    private View view;

    MMBannerAd(String tagId, MMAdConfig config) {
        this.tagId = tagId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        view = StandIn.adView(container.getContext(), "Banner " + tagId, listener::onAdClicked,
                listener::onAdDismissed);
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

        void onAdRenderFail(int code, String message);
    }
}
