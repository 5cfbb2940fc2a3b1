/*
 * Tests the notification service against a local vendor service: the service polls, stores
 * notifications and related rows and posts one system notification, and the home screen's tile
 * then lists them and marks them read. Each test starts from the seeded database with the
 * notification and download URLs aimed at the server; tearDown destroys any service that was
 * started and stops the server. Waiting is done by polling, since the service's timer and Volley
 * answer on other threads.
 */
package com.mobile.new_monikatai.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.new_monikatai.Activity.MainActivity;
import com.mobile.new_monikatai.Activity.Notification;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewNotificationServiceTest {
    private VendorService server;
    private ServiceController<NewNotificationService> service;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        server = VendorService.start(0);
        Constants.NotificationServiceUrl = server.url();
        Constants.DownloadServiceUrl = server.url();
        nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        server.stop();
    }

    // Polls until the condition holds: the service's timer and Volley answer on other threads
    private static boolean waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Checks up to 100 times, 100 ms apart, which is about ten seconds, idling the main looper
        // before each check so posted callbacks run; false means it timed out.
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.call()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void fetchesStoresAndPostsThenTileListsAndMarksRead() throws Exception {
        // Sets the order number of user row 1 to 1001, with the last value filling the ID
        // placeholder, and sets Constants.OrderId to match, so the service asks for that order.
        DatabaseManagement.updateTable("UserDetails", new String[]{"OrderNo"}, "ID=?", new String[]{"1001", "1"});
        Constants.OrderId = "1001";
        service = Robolectric.buildService(NewNotificationService.class).create().startCommand(0, 1);
        // Two stored notifications, two SurveyPointable rows and one posted system notification
        // must all appear before the wait ends.
        assertTrue(waitFor(() -> "2".equals(TestDb.value("select count(*) from Notification"))
                && "2".equals(TestDb.value("select count(*) from SurveyPointable")) && shadowOf(nm).size() == 1));
        assertEquals("You have 2 new message", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        // The first poll asks from notification ID 0 and sends an empty IMEINO.
        assertTrue(server.requests.contains("/SoftwareOrder.aspx?servicename=Notification&OrderID=1001&IMEINO=&NotificationID=0"));

        Intent home = new Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.grid_main);
        // Position 7 of the home grid opens the notification screen.
        grid.performItemClick(null, 7, 7);
        Intent next = TestDb.nextStarted(main, 2);
        assertEquals(Notification.class.getName(), next.getComponent().getClassName());
        Notification screen = Robolectric.buildActivity(Notification.class, next).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lvNotification);
        // Both stored notifications are listed, and opening the screen leaves none with IsRead=0.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvtitle);
        assertEquals("Voting day", title.getText().toString());
        assertEquals("0", TestDb.value("select count(*) from Notification where IsRead=0"));
    }

    @Test
    public void nothingNewPostsNoNotification() throws Exception {
        // With the seeded order from install, the server has nothing new to return.
        service = Robolectric.buildService(NewNotificationService.class).create().startCommand(0, 1);
        // At least four requests show the service has polled repeatedly; the extra second lets any
        // late posting happen before the test checks that none did.
        assertTrue(waitFor(() -> server.requests.size() >= 4));
        TestDb.settle(1);
        assertEquals(0, shadowOf(nm).size());
        assertEquals("0", TestDb.value("select count(*) from Notification"));
    }

    @Test
    public void destroyedServiceIsStartedAgain() {
        // Destroying the service must lead, within a second, to a request to start it again.
        Robolectric.buildService(NewNotificationService.class).create().destroy();
        TestDb.settle(1);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NewNotificationService.class.getName(), again.getComponent().getClassName());
    }
}
