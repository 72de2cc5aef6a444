/*
 * Checks GlavnActivity under Robolectric: the first page after launch, which pages ask for an ad,
 * the page index across recreation, forwarding of permission results to fragments, and the
 * download-then-rate flow through the three buttons of the rating dialog. Each test starts from a
 * fresh activity built by launch(), and the rating tests share the helpers download, find and
 * click.
 */
package mirovio.weaponmodforminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.AppRatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GlavnActivityTest {

    protected ActivityController<GlavnActivity> controller;
    protected GlavnActivity activity;

    @Before
    public void launch() {
        // ModelManager keeps a static instance; clearing it makes this test build its own instead
        // of reusing one left by an earlier test.
        ModelManager.instance = null;
        controller = Robolectric.buildActivity(GlavnActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheFirstPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Yametri);
        // Checks the first message logged under this tag while the application started, which
        // carries a placeholder key.
        assertEquals("activate YOUR_APPMETRICA_API_KEY", ShadowLog.getLogsForTag("YandexMetrica").get(0).msg);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.swipe_message), ShadowToast.getTextOfLatestToast());
        // The first fragment held by the manager is read as page 0.
        android.view.View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.imageview_mine)).getDrawable()).getBitmap());
        assertEquals(activity.getResources().getStringArray(R.array.texts)[0],
                ((TextView) page.findViewById(R.id.textview_mine)).getText().toString());
        // The download button belongs to a later page, so page 0's view must not contain it.
        assertNull(page.findViewById(R.id.button_download));
    }

    @Test
    public void showsAnAdForEveryPageButTheFirst() {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.viewPager.getAdapter();
        // Clearing the log first means only the ad stub's entries from the two getItem calls below
        // are counted; calling getItem directly creates a page without attaching it.
        ShadowLog.clear();
        adapter.getItem(0);
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        adapter.getItem(2);
        // One entry in total shows getItem(2) asked for an ad once and getItem(0) asked for none.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void keepsThePageIndexAcrossRecreation() {
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation comes after idling so the page change has settled; the new instance from
        // controller.get() must report page 2.
        controller.recreate();
        assertEquals(2, controller.get().currentPage);
    }

    /**
     * Records the request code it receives, so a test can see whether the activity passed a
     * permission result on to this fragment.
     */
    public static class Probe extends Fragment {
        int requestCode;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            this.requestCode = requestCode;
        }
    }

    @Test
    public void handsPermissionResultsToEveryFragment() {
        Probe probe = new Probe();
        // commitNow adds the headless fragment synchronously, so it is in the manager before the
        // result is delivered.
        activity.getSupportFragmentManager().beginTransaction().add(probe, "probe").commitNow();
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(7, probe.requestCode);
    }

    /**
     * Moves to page 2, clicks its download button and returns the dialog added under the "rating"
     * tag; the click both starts an activity and shows the dialog, so callers read or drain that
     * started intent before checking later ones.
     */
    protected AppRatingDialog download() {
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AppRatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating");
    }

    /**
     * Depth-first search that returns the first view, the given one included, that is an instance
     * of type, or null; a view that is not a group ends the loop at once.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses one AlertDialog button and idles the looper so the listener's reaction, such as
     * starting an activity or finishing, has run before the caller checks it.
     */
    protected void click(AppRatingDialog dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadOpensTheLinkThenTheRatingDialog() {
        AppRatingDialog dialog = download();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://mods.example/weaponmo", browser.getDataString());
        assertTrue(dialog.getDialog().isShowing());
        View window = dialog.getDialog().getWindow().getDecorView();
        // Each text must appear somewhere in the dialog window; with the rating bar at 3 the stub
        // shows notes.get(2), which is expected to be "Quite ok".
        for (String text : new String[]{activity.getString(R.string.dialog_rate_title),
                activity.getString(R.string.dialog_rate_description), "Quite ok"}) {
            ArrayList<View> found = new ArrayList<View>();
            window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(text, found.isEmpty());
        }
        assertEquals(3, (int) find(window, RatingBar.class).getRating());
        assertEquals(activity.getString(R.string.dialog_rate_default_comment),
                find(window, EditText.class).getText().toString());
    }

    @Test
    public void ratingButtonsReachTheActivity() {
        click(download(), DialogInterface.BUTTON_NEGATIVE);
        // Drains the browser intent that download() started, so the null that follows shows the
        // negative button started nothing.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        AppRatingDialog dialog = download();
        View window = dialog.getDialog().getWindow().getDecorView();
        find(window, RatingBar.class).setRating(5);
        find(window, EditText.class).setText("Nice swords");
        // Drains the second download's browser intent, so the next intent read is the one the
        // positive button started.
        shadowOf(activity).getNextStartedActivity();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=mirovio.weaponmodforminecraft",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The neutral button must finish the activity.
        click(download(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingWithNoAppStoreKeepsTheAppOpen() {
        AppRatingDialog dialog = download();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent; the positive click must still leave the activity open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
    }
}
