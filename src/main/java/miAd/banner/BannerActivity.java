/*
 * Loads one banner ad for the fixed AD_TAG_ID into the ad_container frame and shows it as soon as
 * it arrives. init creates the SDK banner object and calls loadAd, which requests a 450x67 banner.
 * On success, showAd displays the first result and reports clicks, closes and render failures to
 * analytics. When the user closes the banner it is destroyed and the script side is told through
 * closeBanners().
 */
package miAd.banner;

import android.widget.FrameLayout;

import com.ily.sndbp.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import demo.MainActivity;

import java.util.List;

import layaair.game.browser.ConchJNI;

import miAd.AdManager;

public class BannerActivity {
    private static final String TAG = "BannerActivity";

    private static final String AD_TAG_ID = "YOUR_BANNER_POS_ID"; // TAG ID

    private MMAdBanner mAdBanner;

    private MMBannerAd mBannerAd;

    private FrameLayout mContainer;

    public void init(String per) {

        mContainer = AdManager.activity.findViewById(R.id.ad_container);
        mAdBanner = new MMAdBanner(AdManager.activity, AD_TAG_ID);
        mAdBanner.onCreate();
        loadAd();
    }

    private void loadAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 450;
        adConfig.imageHeight = 67;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 67;
        // The SDK receives both the container and the activity and places the banner view itself;
        // nothing in this class adds it to the layout.
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(AdManager.activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list is dropped silently: no event is logged and nothing is
                // shown.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);
                    showAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                MainActivity.umEvent("banner_event;拉取失败_"+ AdManager.BannerPos +"_"+error.errorCode);
            }
        });
    }

    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                MainActivity.umEvent("banner_event;banner关闭_" + AdManager.BannerPos);
                hideBanner();
                ConchJNI.RunJS("closeBanners()");
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
                MainActivity.umEvent("banner_event;banner点击_" + AdManager.BannerPos);
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                hideBanner();
                MainActivity.umEvent("banner_event;banner显示失败_" + AdManager.BannerPos);
            }
        });

    }

    /**
     * Hiding is the same as destroying: the loaded ad is released, so showing again takes a fresh
     * load through AdManager.showBanner.
     */
    public void hideBanner() {
        destroyBanner();
    }

    public void destroyBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
