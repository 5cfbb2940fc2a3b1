/*
 * Drives the settings screen from the home grid and checks where its update line sends the user.
 * fromHome starts a local VendorService and points the download address at it while the home
 * screen is built. It then clicks grid position 6 and builds the settings screen from the intent
 * that click started. Each test clicks the update text and inspects the next started activity. The
 * second test lets only a web page resolve, so the screen must fall back from the store scheme to
 * the web address.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Home tile 6 opens the settings; its update line opens the store page of the app
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the database TestDb.install prepares
        // rather than from what an earlier test left.
        TestDb.install();
    }

    private static SettingsActivity fromHome() throws Exception {
        VendorService vendor = VendorService.start(0);
        // The server only has to live while the home screen is built and clicked; finally stops it
        // even when an assertion fails, and the returned settings screen no longer needs it.
        try {
            // This is a static field, so it is set before MainActivity is built; any request made
            // through it during setup then reaches the local server.
            Constants.DownloadServiceUrl = vendor.url();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()
                    .putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001")).setup().get();
            ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, 6, 0);
            // The returned intent is the one the grid click started, taken through
            // TestDb.nextStarted.
            Intent next = TestDb.nextStarted(main, 2);
            assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
            // The settings screen is launched with file_type "1"; SmsApiUtilityTest builds it
            // directly with the same value.
            assertEquals("1", next.getStringExtra("file_type"));
            return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        } finally {
            vendor.stop();
        }
    }

    @Test
    public void updateOpensStorePage() throws Exception {
        SettingsActivity settings = fromHome();
        settings.findViewById(R.id.txtDetails).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mobile.new_monikatai", store.getDataString());
    }

    @Test
    public void withoutStoreAppUpdateOpensWebPage() throws Exception {
        SettingsActivity settings = fromHome();
        // With checkActivities on, Robolectric throws for an intent no activity resolves instead
        // of recording it, so the market: intent cannot start and the screen must try the web
        // address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.mobile.new_monikatai");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web VIEW intent gets a resolver; the fake browser's package and class names are
        // arbitrary.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        settings.findViewById(R.id.txtDetails).performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getData());
    }
}
