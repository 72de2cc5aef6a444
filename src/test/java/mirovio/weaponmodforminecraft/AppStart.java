/*
 * Drives one scripted session on a single GlavnActivity: the first page, the last page, the
 * download click, the rating dialog's positive button with activity checks on, a permission result
 * and a recreation, printing each observation and saving window snapshots as PNG files under
 * target. UI actions are followed by idling the main looper, so posted work has run before the
 * next value is read.
 */
package mirovio.weaponmodforminecraft;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, and shows what a person would see. It is the
 * README's start, not a test: it checks nothing and runs only when picked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ActivityController<GlavnActivity> controller = Robolectric.buildActivity(GlavnActivity.class).setup();
        GlavnActivity activity = controller.get();
        // setup() brings the activity to resumed, and idling then runs whatever was posted to the
        // main looper during startup before the toast and tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Tabs: " + activity.tabLayout.getTabCount());
        showPage(activity);

        // The last position comes from the adapter's count; the download button clicked below is
        // looked up on that page, and findViewById would return null, so performClick would throw,
        // if it were not there.
        activity.viewPager.setCurrentItem(activity.viewPager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        showPage(activity);
        activity.findViewById(R.id.button_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes and returns the oldest recorded start intent, here the
        // one fired by the download click.
        System.out.println("Opened: " + shadowOf(activity).getNextStartedActivity());
        // The dialog is found by the "rating" tag that AppRatingDialog.show() adds it under; a
        // null here would mean the click did not show it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rating");
        save(dialog.getDialog().getWindow().getDecorView(), "rating-dialog");
        // The host has no app store, as some devices have none: rating must not close the app.
        shadowOf(activity.getApplication()).checkActivities(true);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Rated with no app store, app still open: " + !activity.isFinishing());

        // Request code 1 and result 0, PackageManager.PERMISSION_GRANTED, are handed straight to
        // the activity as if the system had answered; the printed number is how many fragments the
        // manager holds.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        System.out.println("Permission result handed to " + activity.getSupportFragmentManager().getFragments().size() + " fragments");
        // Resetting the toast record means the count printed after recreation covers only toasts
        // from the new activity instance.
        ShadowToast.reset();
        // recreate destroys the activity and builds a new one, so controller.get() afterwards
        // returns the new instance, whose currentPage shows whether the page index survived.
        controller.recreate();
        System.out.println("Page index after recreation: " + controller.get().currentPage);
        System.out.println("Swipe hints after recreation: " + ShadowToast.shownToastCount());
    }

    static void showPage(GlavnActivity activity) throws Exception {
        int index = activity.viewPager.getCurrentItem();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the fragment whose pageIndex matches the pager's current item is printed, since
            // the manager can also hold neighbouring pages.
            if (fragment instanceof ModelPageFragment && ((ModelPageFragment) fragment).pageIndex == index) {
                System.out.println("Page " + index + ": " + ((ModelPageFragment) fragment).textView.getText());
            }
        }
        save(activity.getWindow().getDecorView(), "page-" + index);
    }

    static void save(View view, String name) throws Exception {
        // The bitmap takes the view's laid-out size; a view with width or height 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory and try-with-resources closes the stream
        // even if compress throws; the quality 100 has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/" + name + ".png");
    }
}
