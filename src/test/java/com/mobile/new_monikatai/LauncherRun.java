/*
 * Runs the app from its launcher entry against a local vendor service and prints the text of each
 * screen it reaches, as a look at the screens rather than a check of exact content. It prepares
 * the database, points every service URL at the local server, resolves and builds the single
 * launcher activity, lets delayed work run, grants whatever permission was asked, then follows the
 * next app screen started within ten seconds. The walk prints visible texts, hints in brackets and
 * the rows an adapter would show.
 */
package com.mobile.new_monikatai;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Starts the app as the phone's launcher would, on a phone that already holds an order
// (-Dfresh=true: an empty phone), answers the permission request, and prints each screen it reaches.
// The app's web hosts point at the vendor service's replacement, started on this machine.
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
    @Test
    public void startFromLauncher() throws Exception {
        // Boolean.getBoolean reads a system property, so any value other than true keeps the
        // seeded order.
        if (Boolean.getBoolean("fresh")) TestDb.wipe(); else TestDb.install();
        VendorService server = VendorService.start(0);
        // All six service URLs go to the same local server, so no request leaves the machine.
        Constants.DownloadServiceUrl = Constants.OrderServiceUrl = Constants.WebServiceUrl = server.url();
        Constants.NotificationServiceUrl = Constants.VoterDataServiceUrl = Constants.ConfigServerUrl = server.url();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The package must declare exactly one launcher activity; its class is then loaded by name
        // and built with the launcher intent.
        assertEquals(1, found.size());
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, main).setup().get();
        print(screen);
        // Three seconds of main-looper time let delayed handlers fire before any permission
        // request is looked for.
        TestDb.settle(3);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            // A fresh int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission comes back granted.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            TestDb.settle(1);
        }
        // Requests to the system are passed over; null after ten seconds means no app screen
        // followed and nothing more is printed.
        Intent next = TestDb.nextStarted(screen, 10);
        if (next != null && next.getComponent() != null) {
            print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        }
        server.stop();
    }

    private static void print(Activity a) {
        StringBuilder out = new StringBuilder("== " + a.getClass().getSimpleName() + " (" + a.getTitle() + ")\n");
        walk(a.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void walk(View v, StringBuilder out) {
        // A view that is not visible is skipped together with everything beneath it.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            out.append("  [").append(((TextView) v).getHint()).append("]\n");
        }
        // An AdapterView that has an adapter is not walked through its children, so its rows are
        // neither printed twice nor missed when not laid out.
        if (v instanceof ViewGroup && !(v instanceof AdapterView && ((AdapterView) v).getAdapter() != null)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
        }
        if (v instanceof AdapterView && ((AdapterView) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            // Each row is built fresh from the adapter with no recycled view, so every item is
            // printed whether or not it is on screen.
            for (int i = 0; i < list.getAdapter().getCount(); i++) walk(list.getAdapter().getView(i, null, list), out);
        }
    }
}
