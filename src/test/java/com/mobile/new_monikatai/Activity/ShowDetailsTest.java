/*
 * Exercises the booth-wise download screen end to end against a local VendorService. Registration
 * leads to the data choice and then to this screen, which lists villages and constituencies
 * fetched from the server. The download helper plays DownloadManager's part: it copies the
 * requested file from the server to the request's destination, marks it successful and broadcasts
 * completion, after which the screen starts the home screen. The static Constants addresses and
 * download fields are shared by the tests, the service and the screen, so setUp wipes the database
 * and repoints the addresses before every test.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.service.DownloadDatabaseService;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowDetailsTest.Downloads.class)
public class ShowDetailsTest {
    // Robolectric's DownloadManager answers the sizes only as longs; the screen reads them as ints, as a phone's cursor allows
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // The stock shadow's cursor is only a source; its rows are copied into a MatrixCursor,
            // whose stored values can be read back with any numeric getter.
            Cursor c = super.query(query);
            MatrixCursor m = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
            while (c.moveToNext()) {
                // Status is read as an int and both sizes as longs; the reason column is written
                // as 0 for every row.
                m.addRow(new Object[]{c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)), 0,
                        c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)), c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))});
            }
            // Closed once copied, since the caller only ever sees the MatrixCursor.
            c.close();
            return m;
        }
    }

    private VendorService server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestDb.wipe();
        // A fresh server for each test; tearDown stops it even when the test fails.
        server = VendorService.start(0);
        // Order lookup and file download both go to the same local server.
        Constants.OrderServiceUrl = server.url();
        Constants.DownloadServiceUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks up to 100 times with 100 ms sleeps, so background work gets about ten seconds;
        // the final assertTrue fails the test if the condition never turns true.
        for (int i = 0; i < 100 && !done.call(); i++) {
            // Idling the main looper runs work posted back to the main thread, such as adapter
            // updates, which would otherwise never happen in the test thread.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.call());
    }

    // A new user registers for order 1001 and chooses online data: the booth-wise download screen with its constituencies
    private ShowDetails register() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edtName)).setText("Ravi");
        ((EditText) register.findViewById(R.id.edtMobile)).setText("9800000001");
        ((EditText) register.findViewById(R.id.edtOrderNo)).setText("1001");
        register.findViewById(R.id.btnRegister).performClick();
        // The intent the registration click started is turned into a real OnlineDataDownload
        // activity.
        OnlineDataDownload choice = Robolectric.buildActivity(OnlineDataDownload.class, TestDb.nextStarted(register, 1)).setup().get();
        choice.findViewById(R.id.btnOnline).performClick();
        final ShowDetails screen = Robolectric.buildActivity(ShowDetails.class, TestDb.nextStarted(choice, 1)).setup().get();
        final RecyclerView villages = (RecyclerView) screen.findViewById(R.id.gaonlist);
        // The village list fills asynchronously; a count of 2 means the server's answer for order
        // 1001 has arrived.
        waitFor(() -> villages.getAdapter() != null && villages.getAdapter().getItemCount() == 2);
        assertEquals("Shivapur", ((Spinner) screen.findViewById(R.id.spLang)).getSelectedItem().toString());
        return screen;
    }

    // Registers, chooses village Wadgaon (booths 1 and 2 of constituency 101) and downloads it
    private Intent downloadWadgaon() throws Exception {
        final ShowDetails screen = register();
        // Switches the screen to choosing by village before a row is ticked.
        screen.findViewById(R.id.rbselectgaon).performClick();
        RecyclerView villages = (RecyclerView) screen.findViewById(R.id.gaonlist);
        // Measuring and laying out the list at 480 by 800 creates its row views; without this,
        // getChildAt(0) has no row to click.
        villages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        villages.layout(0, 0, 480, 800);
        // Row 0 is the village holding booths 1 and 2.
        villages.getChildAt(0).findViewById(R.id.checkBox1).performClick();
        return download(screen);
    }

    @Test
    public void downloadsTheChosenVillagesBoothsAndOpensHome() throws Exception {
        Intent home = downloadWadgaon();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1001", home.getStringExtra("orderno"));
        // AppStat 1 marks the data as installed; StartTest sets 0 for an order file that is not
        // yet installed.
        assertEquals("1", TestDb.value("select AppStat from OperatingSettings"));
        assertEquals("Ravi#1001", TestDb.value("select UserName||'#'||OrderNo from UserDetails"));
        // Only booths 1 and 2 arrived, with five voter rows for constituency 101.
        assertEquals("1,2", TestDb.value("select group_concat(distinct YadiBhag) from MatadarFirstYadi"));
        assertEquals("5", TestDb.value("select count(*) from MatadarFirstYadi where ConstNo=101"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("Order No : 1001", ((TextView) main.findViewById(R.id.txtBottom)).getText().toString());
    }

    @Test
    public void theDownloadedBoothsReportsAreFilled() throws Exception {
        downloadWadgaon();
        Summary s = Reports.start(Summary.class, Reports.tile(3));
        RecyclerView list = s.findViewById(R.id.recycleList);
        Reports.select((Spinner) s.findViewById(R.id.spBoothList), "Booth - All");
        java.util.ArrayList<String> rows = Reports.texts(list, R.id.txtSummary, R.id.txtSummaryQty);
        // The surname with two voters comes first; the other three have one each in no fixed
        // order, so the whole list is also compared as a set.
        assertEquals("Patil|2", rows.get(0));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Patil|2", "Kulkarni|1", "Shinde|1", "Joshi|1")), new java.util.HashSet<>(rows));
        // Tapping that surname opens the voter list for it, with both voters in the order shown.
        AllVoterList v = Reports.start(AllVoterList.class, Reports.tap(s, list, R.id.txtSummary, "Patil"));
        assertEquals(java.util.Arrays.asList("Patil Ramchandra Ganpat", "Patil Sunita Ramchandra"), Reports.voters(v));
    }

    // Utility's booth update, for an order whose booth list the phone doesn't hold, opens this screen titled "Booth Update"
    @Test
    public void aBoothUpdateRecordsTheServersVersion() throws Exception {
        // Uses the installed database instead of a fresh registration and sets the order number
        // directly, as registration would.
        TestDb.install();
        Constants.OrderId = "1001";
        ShowDetails screen = Robolectric.buildActivity(ShowDetails.class, new Intent().putExtra("title", "Booth Update")).setup().get();
        final RecyclerView villages = (RecyclerView) screen.findViewById(R.id.gaonlist);
        waitFor(() -> villages.getAdapter() != null && villages.getAdapter().getItemCount() == 2);
        assertEquals(MainActivity.class.getName(), download(screen).getComponent().getClassName());
        // ExtraInt3 holds the version the server reported for this order, 3 here.
        assertEquals("3", TestDb.value("select ExtraInt3 from OperatingSettings"));
    }

    // Checks what is on offer, downloads it (the test plays DownloadManager's part) and answers the screen started next
    private Intent download(ShowDetails screen) throws Exception {
        final Button ok = (Button) screen.findViewById(R.id.btn_orderOk);
        ok.performClick();
        // The first click only checks what is on offer; the label turns to Download once the
        // server answers, and only then does the second click start the download.
        waitFor(() -> ok.getText().toString().equals("Download"));
        ok.performClick();

        // The service hands the file to DownloadManager; the test does the manager's part
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadDatabaseService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1. Starting the service puts the manager and request reference into
        // Constants, which the next line reads.
        Robolectric.buildService(DownloadDatabaseService.class, start).create().startCommand(0, 1);
        DownloadManager.Request request = shadowOf(Constants.downloadManager).getRequest(Constants.downloadReference);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        File target = new File(shadow.getDestination().getPath());
        // Fetches the file from the request's URI and writes it where the request says the manager
        // would have.
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sizes and status are set before the broadcast, so any query the screen makes on
        // completion sees a finished download of full size.
        shadow.setTotalSize(target.length());
        shadow.setBytesSoFar(target.length());
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Constants.downloadReference));
        // The screen answers the completion by starting the home screen; that intent is returned.
        return TestDb.nextStarted(screen, 2);
    }

    @Test
    public void aBoothTheOrderDoesNotHoldIsReported() throws Exception {
        ShowDetails screen = register();
        screen.findViewById(R.id.rbenterbooth).performClick();
        ((EditText) screen.findViewById(R.id.etBoothnumber)).setText("2-4");
        final Button ok = (Button) screen.findViewById(R.id.btn_orderOk);
        ok.performClick();
        // A ProgressDialog shows while checking; once the latest dialog is something else, the
        // answer has arrived.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Booth 4 not found in constituency 101", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the button keeps its check-availability label instead of turning to
        // Download.
        assertEquals(screen.getString(R.string.check_available), ok.getText().toString());
    }
}
