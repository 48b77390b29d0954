package miAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ily.sndbp.mi.R;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import demo.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import miAd.interstitialad.InterstitialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the ad layer, run as the app runs them: MainActivity started, AdManager called as the game script calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // These names must match AdManager's declared fields, or getDeclaredField throws and every
        // test fails in setup.
        for (String name : Arrays.asList("bannerActivity", "feedAdActivity", "bannerNativeAdActivity",
                "interstitialNativeAdActivity", "rewardVideoActivity", "interstitialActivity")) {
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only because these fields are static.
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void noNetwork() {
        // With no active network, StandIn.answer calls the failure callback with ERROR_NO_NETWORK
        // instead of filling.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> scripts() {
        return log("ConchJNI");
    }

    private static void pressClose(View shown) {
        ArrayList<View> found = new ArrayList<>();
        shown.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one close button must be in the given tree; none or several fails the test.
        assertEquals(1, found.size());
        found.get(0).performClick();
        // Closing can post work, such as the call into the script, so the looper is drained before
        // callers check.
        idle();
    }

    private static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private boolean shows(int id) {
        // Checks only the view's own visibility flag, not that of its parents.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startLaysTheAdViewsOverTheContentAndInitialisesTheSdk() {
        // Views found under the activity's content frame prove that they were added into its
        // layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.findViewById(R.id.ad_container) instanceof ViewGroup);
        for (int id : new int[] {R.id.view_ad_container, R.id.view_ad_view, R.id.view_bad_container,
                R.id.view_bad_view, R.id.view_inad_container, R.id.view_inad_view}) {
            assertFalse(shows(id));
        }
        // The call-to-action views only need to exist; their containers are hidden.
        assertTrue(content.findViewById(R.id.view_ad_cta) != null && content.findViewById(R.id.view_bad_cta) != null
                && content.findViewById(R.id.view_inad_cta) != null);
        assertTrue(log("AdManager").contains("mediation config init success"));
    }

    @Test
    public void requestPermissionAsksOnceAndRemembersIt() {
        AdManager.requestPermission();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE));
        assertTrue(activity.getSharedPreferences("quanxian", 0).getBoolean("asked", false));

        // A second activity shares the "quanxian" preferences, so the stored flag alone must stop
        // a second request.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager.requestPermission();
        // Null means the rebuilt activity never requested any permission.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void interstitialShowsOnLoadAndClosing() {
        AdManager.showInterstitial("level1");
        idle();
        Dialog ad = shownAd();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click event carries the position passed to showInterstitial, here "level1".
        assertTrue(log("MainActivity").contains("interad_event;点击插屏_level1"));
        pressClose(ad.getWindow().getDecorView());
        assertFalse(ad.isShowing());
        assertEquals(Arrays.asList("closeInterstitialAd()"), scripts());

        // Tries three combinations of requestAd's two flags; each must still end in a shown ad
        // that closes.
        for (boolean[] branch : new boolean[][] {{true, false}, {false, true}, {false, false}}) {
            InterstitialActivity interstitial = new InterstitialActivity();
            interstitial.init(1);
            interstitial.setActivity(activity);
            interstitial.requestAd(branch[0], branch[1]);
            idle();
            pressClose(shownAd().getWindow().getDecorView());
        }
        // One script call from the first close plus one for each of the three branches gives 4.
        assertEquals(4, scripts().size());
    }

    @Test
    public void videoInterstitialShowsFromTheSecondPosition() {
        AdManager.showVideoInterstitial("level2");
        idle();
        ArrayList<View> label = new ArrayList<>();
        shownAd().getWindow().getDecorView().findViewsWithText(label, "YOUR_INTERSTITIAL_POS_ID2",
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        pressClose(shownAd().getWindow().getDecorView());
        assertEquals(Arrays.asList("closeInterstitialAd()"), scripts());
    }

    @Test
    public void rewardVideoRewardsOnlyAWatchedVideo() {
        AdManager.showRewardVideo("coins");
        idle();
        assertTrue(ShadowToast.showedToast("视频加载中"));
        // Advancing the clock by the video's length lets it play out, so this close earns
        // onCallVideo(true); the second video is closed at once and gives onCallVideo(false).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMRewardVideoAd.VIDEO_MILLIS));
        pressClose(shownAd().getWindow().getDecorView());

        AdManager.showRewardVideo("coins");
        idle();
        pressClose(shownAd().getWindow().getDecorView());
        assertEquals(Arrays.asList("onCallVideo(true)", "onCallVideo(false)"), scripts());
    }

    @Test
    public void bannerShowsUntilClosedHiddenOrDestroyed() {
        ViewGroup container = activity.findViewById(R.id.ad_container);
        AdManager.showBanner("home");
        idle();
        assertEquals(1, container.getChildCount());
        // The close button sits inside the banner view, so the search is limited to the container.
        pressClose(container);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("closeBanners()"), scripts());

        AdManager.showBanner("home");
        idle();
        AdManager.hideBanner();
        idle();
        assertEquals(0, container.getChildCount());

        AdManager.showBanner("home");
        idle();
        AdManager.destroyBanner("home");
        idle();
        assertEquals(0, container.getChildCount());
    }

    /**
     * type is the last argument that the script's showNative call gets ("1", "2" or "3"), and
     * click is the analytics event expected after the touch.
     */
    private void nativeAdShowsTouchesAndHides(Runnable create, Runnable touch, Runnable hide, int container,
            int image, String type, String click) {
        create.run();
        idle();
        assertTrue(shows(container) && shows(image));
        String script = scripts().get(0);
        // The script receives the ad's fields as JSON ("imgUrl", "titleText", "gescText") followed
        // by the type in quotes.
        assertTrue(script, script.startsWith("showNative({\"imgUrl\":\"") && script.contains("\"titleText\":\"")
                && script.contains("\"gescText\":\"") && script.endsWith("},'" + type + "')"));
        touch.run();
        idle();
        assertTrue(log("MainActivity").contains(click));
        hide.run();
        idle();
        // Both the container and the image view must be hidden after the hide call.
        assertFalse(shows(container) || shows(image));
    }

    @Test
    public void nativeAdShowsTouchesAndHides() {
        nativeAdShowsTouchesAndHides(() -> AdManager.createNativeAdVance("n1"), () -> AdManager.onTouchNativeAd("x"),
                AdManager::hideNativeAdVance, R.id.view_ad_container, R.id.view_ad_view, "1", "native_event;点击原生_n1");
    }

    @Test
    public void bannerNativeAdShowsTouchesAndHides() {
        nativeAdShowsTouchesAndHides(() -> AdManager.createBannerNativeAdVance("n2"),
                () -> AdManager.onTouchBannerNativeAd("x"), AdManager::hideBannerNativeAdVance,
                R.id.view_bad_container, R.id.view_bad_view, "2", "native_event;点击banner原生_n2");
    }

    @Test
    public void interstitialNativeAdShowsTouchesAndHides() {
        nativeAdShowsTouchesAndHides(() -> AdManager.createInterstitialNativeAdVance("n3"),
                () -> AdManager.onTouchInterstitialNativeAd("x"), AdManager::hideInterstitialNativeAdVance,
                R.id.view_inad_container, R.id.view_inad_view, "3", "native_event;点击插屏原生_n3");
    }

    @Test
    public void showToastShowsTheText() {
        AdManager.showToast("通关");
        idle();
        assertEquals("通关", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdsRetryTheSecondPositionThenTellTheScript() {
        noNetwork();
        AdManager.createNativeAdVance("n1");
        AdManager.createBannerNativeAdVance("n2");
        AdManager.createInterstitialNativeAdVance("n3");
        idle();
        // After the failed loads, one loadNaFail call reaches the script per native kind, in
        // creation order.
        assertEquals(Arrays.asList("loadNaFail( 1)", "loadNaFail( 2)", "loadNaFail( 3)"), scripts());
        assertFalse(shows(R.id.view_ad_container) || shows(R.id.view_bad_container) || shows(R.id.view_inad_container));
    }

    @Test
    public void otherAdsReportAFailedLoad() {
        noNetwork();
        AdManager.showBanner("home");
        AdManager.showVideoInterstitial("level2");
        idle();
        // Failed banner and video interstitial loads reach only the analytics log, with code -300,
        // and the video interstitial's event also carries the error message.
        assertTrue(scripts().isEmpty());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(log("MainActivity").containsAll(Arrays.asList("banner_event;拉取失败_home_-300",
                "interad_event;拉取失败_level2_-300_no network")));

        AdManager.showInterstitial("level1");
        idle();
        AdManager.showRewardVideo("coins");
        idle();
        // A plain interstitial and a reward video report their failures to the script instead.
        assertEquals(Arrays.asList("loadInterstitialAdFail('level1')", "onVideoError()"), scripts());
        assertEquals("视频播放失败", ShadowToast.getTextOfLatestToast());
        // No full-screen dialog was ever created during the failed loads.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void hideAndDestroyBeforeAnyShowDoNothing() {
        AdManager.hideBanner();
        AdManager.destroyBanner("home");
        AdManager.hideNativeAdVance();
        AdManager.hideBannerNativeAdVance();
        AdManager.hideInterstitialNativeAdVance();
        idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(scripts().isEmpty());
    }
}
