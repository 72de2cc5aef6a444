/*
 * Hosts a swipeable pager with one page per model from ModelManager, and a dot-style TabLayout
 * follows the pager. It starts the ad SDK before any page is created, since the pager adapter
 * shows ads as pages get built. currentPage is saved and restored across recreation so the swipe
 * hint appears only on a fresh start at the first page. The activity also acts as listener for the
 * rating dialog opened by ModelPageFragment and forwards permission results to its fragments.
 */
package mirovio.weaponmodforminecraft;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class GlavnActivity extends AppCompatActivity implements RatingDialogListener {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        viewPager = findViewById(R.id.activity_view_pager);
        tabLayout = findViewById(R.id.tab_dots);
        // Passing true lets the dots refresh when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The same process-wide instance the fragments read, so the page count here matches the
        // indexes they look up.
        final ModelManager modelManager = ModelManager.getInstance(this);
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager){
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it builds a page's fragment, so an
                // ad appears for each newly built page other than the first, not on every swipe.
                if(position!=0) {
                    StartAppAd.showAd(GlavnActivity.this);
                }
                GlavnActivity.this.currentPage = position;
                return ModelPageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return modelManager.getCount();
            }
        });
        // onRestoreInstanceState runs after onCreate, so the saved "index" is read here for this
        // check.
        if(savedInstanceState!=null){
            currentPage = savedInstanceState.getInt("index");
        }
        // Only a run that starts on page 0, or a restored one saved while on page 0, shows the
        // swipe hint.
        if(currentPage==0){
            Toast.makeText(this,R.string.swipe_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        b.putInt("index",currentPage);
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);
        currentPage = b.getInt("index");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null-checked before looping; each fragment gets the results so the one that asked for a
        // permission can react.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {
        // Opens this app's own store page through the market scheme; the given rating and comment
        // are not used.
        String url = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store on this device: the link is not opened and the app stays open.
        }
    }

    @Override
    public void onNeutralButtonClicked() {
        // The neutral choice closes the activity.
        finish();
    }
}
