/*
 * Runs MainActivity under Robolectric as one JUnit test and reads the jobs from the "jobs" system
 * property, which main fills from its arguments. For each job it notes the last permission
 * request, then does the job, either by reflection on AdManager or by driving the main looper. It
 * then drains the looper and prints any toast, any newly requested permission and the ad surfaces
 * now showing. The looper is drained after every job because the ad loaders answer by posting to
 * it.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ily.sndbp.mi.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import miAd.AdManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MainActivity under Robolectric, then the game script's calls, each as
 * "method" or "method:argument" (an AdManager method), "close" to press the close button of
 * the ad that shows, or "wait:SECONDS" to let time pass (a reward video lasts 15 seconds).
 * The log, toasts and what shows are printed.
 * mvn -q test-compile exec:exec@start -Djobs="showBanner:main close"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // JUnitCore builds the test class itself and passes it no arguments, so the jobs travel
        // through a system property, joined with spaces here and split again in run.
        System.setProperty("jobs", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only when the single test passed, so a job that throws, such as an
        // unknown method name, gives 1 after its trace.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, including AdManager's log and the analytics
        // events that MainActivity.umEvent writes.
        ShadowLog.stream = System.out;
        // setup() drives the activity through create, start and resume, so AdManager.initManager
        // has already run before the first job.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty property splits into one empty string, which the check below skips.
        for (String job : System.getProperty("jobs", "").trim().split("\\s+")) {
            if (job.isEmpty()) {
                continue;
            }
            System.out.println("> " + job);
            // The limit of 2 keeps later colons in the argument, so "showBanner:a:b" calls
            // showBanner with "a:b".
            String[] call = job.split(":", 2);
            // Taken before the job so that a change of object afterwards shows that this job made
            // a new request; with no request yet both sides are null and nothing prints.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (call[0].equals("close")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A full-screen ad is a dialog with its own window, so the close button is
                // searched there while it shows; otherwise banners and native views sit in the
                // activity's window.
                View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                        : activity.getWindow().getDecorView();
                ArrayList<View> closes = new ArrayList<>();
                shown.findViewsWithText(closes, "关闭", View.FIND_VIEWS_WITH_TEXT);
                // Every match is clicked, so all close buttons visible in that window close
                // together.
                closes.forEach(View::performClick);
            } else if (call[0].equals("wait")) {
                // Advances the main looper's clock and runs the tasks that fall due in that span.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(call[1])));
            } else if (call.length == 1) {
                // getMethod sees only public methods, and invoke takes null because AdManager's
                // methods are static; a name with no such method throws and ends the run.
                AdManager.class.getMethod(call[0]).invoke(null);
            } else {
                // Matches only a method that takes exactly one String.
                AdManager.class.getMethod(call[0], String.class).invoke(null, call[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                // Reset so the same toast is not printed again after a later job.
                ShadowToast.reset();
            }
            if (shadowOf(activity).getLastRequestedPermission() != asked) {
                System.out.println("asked for: " + String.join(", ",
                        shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            }
            System.out.println("shows: " + shown(activity));
        }
    }

    /**
     * Reports "banner" when the banner container has a child, the resource entry name of each
     * visible native container, and "full-screen ad" while the latest dialog shows.
     */
    private static List<String> shown(MainActivity activity) {
        List<String> shows = new ArrayList<>();
        ViewGroup banner = activity.findViewById(R.id.ad_container);
        if (banner.getChildCount() > 0) {
            shows.add("banner");
        }
        for (int id : new int[] {R.id.view_ad_container, R.id.view_bad_container, R.id.view_inad_container}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shows.add(activity.getResources().getResourceEntryName(id));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shows.add("full-screen ad");
        }
        return shows;
    }
}
