/*
 * Opening the home screen with user and order extras must make the app ask the download server to
 * delete that user's folder. A local VendorService records every request path so the test can look
 * for it.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Intent;

import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.VendorService;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityCleanupTest {
    @Test
    public void homeScreenAsksTheServerToDeleteTheUsersFolder() throws Exception {
        TestDb.install();
        VendorService server = VendorService.start(0);
        try {
            // Points the download base URL at the local server so the request lands in
            // server.requests.
            Constants.DownloadServiceUrl = server.url();
            Intent home = new Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
            Robolectric.buildActivity(MainActivity.class, home).setup();
            // The request may arrive after setup returns, so this polls up to 50 times at 100 ms,
            // about 5 s. The dnm value joins the userName and orderno extras with a hyphen.
            for (int i = 0; i < 50 && !server.requests.contains("/dbcreate/dirdelete.php?dnm=Ravi-5001"); i++) Thread.sleep(100);
            assertTrue(server.requests.contains("/dbcreate/dirdelete.php?dnm=Ravi-5001"));
        } finally {
            server.stop();
        }
    }
}
