/*
 * Static entry point the game layer calls to show, hide and click ads. Each show or create method
 * stores the caller's position key in a static field. Most then post work to the main-thread
 * handler, which builds a fresh helper for that ad format and starts its load. initManager must
 * run first: it keeps the Activity, inflates the layout holding the ad containers and starts the
 * mediation SDK. BannerActivity, FeedAdActivity and BannerNativeAdActivity all read
 * AdManager.activity and those view ids.
 */
package miAd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ily.sndbp.mi.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import miAd.banner.BannerActivity;
import miAd.feedad.BannerNativeAdActivity;
import miAd.feedad.FeedAdActivity;
import miAd.feedad.InterstitialNativeAdActivity;
import miAd.interstitialad.InterstitialActivity;
import miAd.rewardvideoad.RewardVideoActivity;

public class AdManager {
    static String TAG = "AdManager";
    private static BannerActivity bannerActivity;
    private static FeedAdActivity feedAdActivity;
    private static BannerNativeAdActivity bannerNativeAdActivity;
    private static InterstitialNativeAdActivity interstitialNativeAdActivity;
    public static RewardVideoActivity rewardVideoActivity;
    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread, whichever thread
     * called the public method.
     */
    private static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity activity;
    public static InterstitialActivity interstitialActivity;
    public static boolean showSmallBanner = false;
    public static int intersAdType = 1;
    /**
     * Position keys written by the matching show or create method. Helpers read them later when
     * building analytics strings, so they hold the most recent caller's key, which is not
     * necessarily the key of the ad being reported.
     */
    public static String VideoPos = "";
    public static String BannerPos = "";
    public static String InterPos = "";
    public static String NativePos = "";

    /**
     * Call once with the game's Activity before anything else. Inflating activity_main with
     * attachToRoot true adds its views to the existing content view instead of replacing it. That
     * is where ad_container and the view_*_container views looked up later come from.
     */
    public static void initManager(Activity act){
        activity = act;
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        LayoutInflater.from(activity).inflate(R.layout.activity_main, contentView, true);
        initAdSdk();
    }

    /**
     * Starts the mediation SDK with SdkConfig.APP_ID and the app name, with debug following
     * SdkConfig.ISDEBUG and staging off. The listener only logs, so a failed init is not retried
     * and later ad calls still run.
     */
    public static void initAdSdk() {
        MiMoNewSdk.init(activity, SdkConfig.APP_ID, activity.getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(SdkConfig.ISDEBUG).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                MLog.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int i) {
                MLog.d(TAG, "mediation config init failed");
            }
        });
    }

    /**
     * Prompts for the ad SDK's permissions once until app data is cleared. The 'asked' flag is
     * saved synchronously with commit() before the request is made, so even a request that throws
     * is not repeated on the next launch. Exceptions are printed and swallowed.
     */
    public static void requestPermission(){
        try{
            if (activity.getSharedPreferences("quanxian", Context.MODE_PRIVATE).getBoolean("asked", false)) {
                return;
            }
            SharedPreferences.Editor editor = activity.getSharedPreferences("quanxian", Context.MODE_PRIVATE).edit();
            editor.putBoolean("asked",true);
            editor.commit();

            TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the UI thread, replaces the interstitial helper with a new one in mode 1, hands it the
     * activity and requests the ad. showVideoInterstitial does the same in mode 2 and shares the
     * InterPos field.
     */
    public static void showInterstitial(String ad_key){

        InterPos = ad_key;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                interstitialActivity = new InterstitialActivity();
                interstitialActivity.init(1);
                interstitialActivity.setActivity(activity);
                interstitialActivity.requestAd(true,true);

            }
        });
    }

    public static void showVideoInterstitial(String ad_key){
        System.out.println("mediation 11111111111showBanner"+ad_key);
        InterPos = ad_key;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                interstitialActivity = new InterstitialActivity();
                interstitialActivity.init(2);
                interstitialActivity.setActivity(activity);
                interstitialActivity.requestAd(true,true);

            }
        });
    }


    public static void showRewardVideo(final String ad_key) {

        VideoPos = ad_key;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // showToast posts its own runnable, so this toast is queued behind the current one
                // and appears only after the reward helper's init has returned.
                showToast("视频加载中");
                rewardVideoActivity = new RewardVideoActivity();
                rewardVideoActivity.init();
            }
        });

    }


    /**
     * Destroys any current banner before building the next, so banners do not pile up in the
     * shared container. BannerPos is read when the runnable runs, so two quickly queued calls both
     * use the later key.
     */
    public static void showBanner(String ad_key){
        BannerPos = ad_key;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerActivity != null){
                    bannerActivity.destroyBanner();
                }
                bannerActivity = new BannerActivity();
                bannerActivity.init(BannerPos);
            }
        });

    }

    /**
     * Does nothing before the first showBanner. BannerActivity.hideBanner destroys the loaded ad,
     * so showing it again takes a new showBanner.
     */
    public static void hideBanner(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerActivity == null){
                    return;
                }
                bannerActivity.hideBanner();
            }
        });
    }

    public static void destroyBanner(final String per){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerActivity == null){
                    return;
                }
                bannerActivity.destroyBanner();
            }
        });
    }



    /**
     * Runs on the calling thread instead of being posted. Mode 1 loads the primary feed position,
     * and FeedAdActivity retries itself on the fallback position if that fails.
     */
    public static void createNativeAdVance(String ad_key){
        NativePos = ad_key;
        feedAdActivity = new FeedAdActivity();
        feedAdActivity.init(1);
    }

    /**
     * Relays a touch from the game by calling performClick on the native ad container, so whatever
     * click listener is attached to that view runs on the UI thread.
     */
    public static void onTouchNativeAd(String per){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.activity.findViewById(R.id.view_ad_container).performClick();
            }
        });
    }

    public static void hideNativeAdVance(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (feedAdActivity == null){
                    return;
                }
                feedAdActivity.hideNativeAdVance();
            }
        });
    }

    public static void createBannerNativeAdVance(String ad_key){
        NativePos = ad_key;
        bannerNativeAdActivity = new BannerNativeAdActivity();
        bannerNativeAdActivity.init(1);
    }

    public static void onTouchBannerNativeAd(String per){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.activity.findViewById(R.id.view_bad_container).performClick();
            }
        });
    }

    public static void hideBannerNativeAdVance(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (bannerNativeAdActivity == null){
                    return;
                }
                bannerNativeAdActivity.hideNativeAdVance();
            }
        });
    }

    public static void createInterstitialNativeAdVance(String ad_key){
        NativePos = ad_key;
        interstitialNativeAdActivity = new InterstitialNativeAdActivity();
        interstitialNativeAdActivity.init(1);
    }

    public static void onTouchInterstitialNativeAd(String per){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.activity.findViewById(R.id.view_inad_container).performClick();
            }
        });
    }

    public static void hideInterstitialNativeAdVance(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialNativeAdActivity == null){
                    return;
                }
                interstitialNativeAdActivity.hideNativeAdVance();
            }
        });
    }


    /**
     * Can be called from any thread because the toast is built inside the posted runnable. It
     * needs the activity stored by initManager.
     */
    public static void showToast(String info){
         m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,info,Toast.LENGTH_SHORT).show();
            }
        });
    }


}
