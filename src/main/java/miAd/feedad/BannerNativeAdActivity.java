/*
 * Loads one native feed ad for the banner-style slot and passes its image, title and description
 * to the script side as JSON instead of drawing them natively. init picks the primary or fallback
 * position by type, finds the view_bad_* views and requests one 240x240 ad. A failure in mode 1
 * hides the slot and reruns init in mode 2. A failure in mode 2 is logged and reported with
 * loadNaFail(2). On success the ad is registered against the native views and showNative is called
 * with slot tag '2'.
 */
package miAd.feedad;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ily.sndbp.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import demo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

import miAd.AdManager;
import miAd.SdkConfig;

import org.json.JSONObject;

public class BannerNativeAdActivity {

    public static final String FEED_POS_ID = SdkConfig.FEED_POS_ID_0;
    public static final String FEED_POS_ID2 = SdkConfig.FEED_POS_ID_1;

    private MMAdFeed bmmAdFeed;
    private FrameLayout bmAdViewContainer;
    private ImageView bmAdContent;
    private ImageView bmCTAView;

    private MutableLiveData<MMFeedAd> bmAd;
    private MutableLiveData<MMAdError> bmAdError;

    String imgUrl = "";
    String titleText = "";
    String descText = "";
    String brand = "";
    /**
     * 1 selects FEED_POS_ID and 2 selects the fallback FEED_POS_ID2.
     */
    Integer idType = 0;

    /**
     * Each call builds fresh LiveData holders and a new MMAdFeed, so the retry from the error path
     * drops the previous ad and error.
     */
    public void init(int type) {
        idType = type;
        bmAd = new MutableLiveData<>();
        bmAdError = new MutableLiveData<>();
        if(idType == 1){
            bmmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), FEED_POS_ID);
        }else if(idType == 2){
            bmmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), FEED_POS_ID2);
        }

        bmAdViewContainer = AdManager.activity.findViewById(R.id.view_bad_container);
        bmAdContent = AdManager.activity.findViewById(R.id.view_bad_view);
        bmCTAView = AdManager.activity.findViewById(R.id.view_bad_cta);


        requestAd();
    }

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        bmmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A null or empty result becomes error code -100, so it follows the same failover
                // path as a real load failure.
                if (ads != null && ads.size() != 0) {
                    bmAd.setValue(ads.get(0));
                    onAdLoaded(ads.get(0));
                } else {
                    System.out.println("mediation ，原生广告显示出错");
                    onFeedAdLoadError(new MMAdError(-100));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                System.out.println("mediation ，原生广告加载出错"+error);
                bmAdError.setValue(error);
                // Only one failover happens. In mode 1 the slot is hidden and loading restarts on
                // the fallback position. Mode 2 ends the chain: the code and message are logged
                // and the script is notified with tag 2.
                if(idType == 1){
                    hideNativeAdVance();
                    init(2);
                }else if(idType == 2){
                    MainActivity.umEvent("native_event;banner原生拉取失败_"+ AdManager.NativePos +"_"+ error.errorCode +"_"+ error.errorMessage );
                    ConchJNI.RunJS("loadNaFail( 2)");
                }

            }
        });
    }

    private void onAdLoaded(MMFeedAd ad) {
        MainActivity.umEvent("native_event;拉取成功");
        renderAd(ad);
    }

    private void renderAd(MMFeedAd ad) {
        if (bmAdViewContainer == null) {
            return;
        }
        if (bmAdContent == null) {
            return;
        }
        bmAdViewContainer.setVisibility(View.VISIBLE);
        bmAdContent.setVisibility(View.VISIBLE);
        //注册广告点击对象
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bmAdContent);
        //注册广告点击信息logo
        List<View> closeViews = new ArrayList<>();
        closeViews.add(bmCTAView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        // The ad read back from bmAd is the same object passed in, stored by the load callback.
        // Registering it lets the SDK handle taps on the views in clickViews and closeViews inside
        // bmAdViewContainer.
        getAd().getValue().registerView(AdManager.activity, bmAdViewContainer, bmAdContent, clickViews, closeViews, layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        MainActivity.umEvent("native_event;点击banner原生_" + AdManager.NativePos);
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        MainActivity.umEvent("native_event;banner原生显示失败_"+ AdManager.NativePos + "_" +  mmAdError.errorMessage);
                        bmAdContent.getResources().getString(R.string.ad_load_error, mmAdError.errorMessage);
                    }

                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                    }
                }, null
        );
        // A missing title or description becomes an empty string, so the JSON never carries null
        // for them.
        if (ad.getTitle() != null) {
            titleText = ad.getTitle();
        }else {
            titleText = "";
        }

        if (ad.getDescription() != null) {
            descText = ad.getDescription();
        }else {
            descText = "";
        }

        if (ad.getDescription() != null) {
            brand = ad.getBrand();
        }else {
            brand = "";
        }


        // An ad with no images is registered and made visible, but showNative is never called, so
        // the script side sees neither a show nor loadNaFail.
        if (ad.getImageList().size() > 0) {
            imgUrl = ad.getImageList().get(0).getUrl();

            JSONObject json = new JSONObject();
            try {
                json.put("imgUrl", imgUrl);
                json.put("titleText", titleText);
                json.put("gescText", descText);
                // The JSON text is spliced in as an object literal. For example, title T,
                // description D and image url u give
                // showNative({"imgUrl":"u","titleText":"T","gescText":"D"},'2').
                ConchJNI.RunJS("showNative(" + json.toString() + ",'2')");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }



    }


    /**
     * Only hides the views. The ad stays registered and the LiveData holders keep their values.
     */
    public void hideNativeAdVance() {
        if (bmAdViewContainer == null) {
            return;
        }
        if (bmAdContent == null) {
            return;
        }

        bmAdViewContainer.setVisibility(View.GONE);
        bmAdContent.setVisibility(View.GONE);

    }

    public MutableLiveData<MMFeedAd> getAd() {
        return bmAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return bmAdError;
    }
}
