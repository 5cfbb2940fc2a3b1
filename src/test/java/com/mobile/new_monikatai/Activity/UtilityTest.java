/*
 * Drives the Utility screen end to end under Robolectric. Each test reaches the screen through the
 * home grid with open(), clicks its buttons and answers the dialogs with answer(). It then checks
 * toasts, dialog messages, started activities, files on external storage and database values read
 * through TestDb. setUp installs the test database and points all four service URLs in Constants
 * at one VendorService, so the screen's network calls reach it and its recorded requests can be
 * asserted.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.service.DownloadDatabaseService;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * Query template for one column of one voter in constituency 12; the format arguments are
     * column name, YadiBhag and SrNo, so (MobileNo, 1, 1) selects the mobile number of serial 1 in
     * part 1.
     */
    private static final String VOTER = "select %s from MatadarFirstYadi where ConstNo=12 and YadiBhag=%d and SrNo=%d";
    private VendorService server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity is opened, so the screens read the
        // prepared tables.
        TestDb.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = VendorService.start(0);
        // The chained assignment gives web, config, download and order calls the same URL, so all
        // of them land on this server and show up in server.requests.
        Constants.WebServiceUrl = Constants.ConfigServerUrl = Constants.DownloadServiceUrl = Constants.OrderServiceUrl = server.url();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp starts a server of its own.
        server.stop();
    }

    @Test
    public void backupWritesEditedVotersEncrypted() throws Exception {
        Utility u = open();
        backup(u);
        // The backup is read from MOB_BKUP.txt at the external storage root; the user name must
        // not appear in plain text.
        String text = FileUtils.readFileToString(new File(Environment.getExternalStorageDirectory(), "MOB_BKUP.txt"), "UTF-8");
        assertFalse(text.contains("Ravi"));
        // Decrypting with the screen's own tDES gives a JSON array with one object per edited
        // voter, 12 in the test data.
        JSONArray rows = new JSONArray(u.tDES.decryptText(text));
        assertEquals(12, rows.length());
        JSONObject first = rows.getJSONObject(0);
        // Rows are not assumed to be in order: the loop steps forward until YadiBhag 1, SrNo 1 is
        // found; if no such row exists, getJSONObject throws and the test fails.
        for (int i = 0; !first.getString("SrNo").equals("1") || !first.getString("YadiBhag").equals("1"); ) first = rows.getJSONObject(++i);
        // Besides the voter columns, each row carries the logged-in user name and the order
        // number.
        assertEquals("Ravi", first.getString("username"));
        assertEquals(5001, first.getInt("orderno"));
        assertEquals("9800000011", first.getString("MobileNo"));
        assertEquals("Maratha", first.getString("NameEnglish"));
    }

    // a backup that can't be made says so and leaves the last one as it was
    @Test
    public void failedBackupKeepsTheLastOne() throws Exception {
        Utility u = open();
        backup(u);
        File backup = new File(Environment.getExternalStorageDirectory(), "MOB_BKUP.txt");
        // Contents of the first, good backup, compared after each failed attempt.
        String last = FileUtils.readFileToString(backup, "UTF-8");
        // an edited voter without a status can't be written
        DatabaseManagement.updateTable("update MatadarFirstYadi set Status=null where ConstNo=12 and YadiBhag=1 and SrNo=1");
        backup(u);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Backup is not created"));
        assertEquals(last, FileUtils.readFileToString(backup, "UTF-8"));
        // no voters at all
        DatabaseManagement.updateTable("delete from MatadarFirstYadi");
        backup(u);
        // An empty table gives a different message from a failed write, and the file still matches
        // the first backup.
        assertEquals("Database is not Created", ShadowToast.getTextOfLatestToast());
        assertEquals(last, FileUtils.readFileToString(backup, "UTF-8"));
    }

    @Test
    public void restoreOfThisOrderUpdatesVoters() throws Exception {
        Utility u = open();
        backup(u);
        File picked = new File(u.getFilesDir(), "picked.txt");
        // Moved out of its export location so the restore can reach it only through the picker's
        // content address.
        FileUtils.moveFile(new File(Environment.getExternalStorageDirectory(), "MOB_BKUP.txt"), picked);
        // Voter 1/1 gets a cleared mobile and colour 4, so the restore has to put back 9800000011
        // and colour 1 from the backup.
        DatabaseManagement.updateTable("MatadarFirstYadi", new String[]{"MobileNo", "ColourNo"}, "ConstNo=12 and YadiBhag=1 and SrNo=1", new String[]{"", "4"});
        restore(u, picked);
        assertEquals("9800000011", TestDb.value(String.format(VOTER, "MobileNo", 1, 1)));
        assertEquals("1", TestDb.value(String.format(VOTER, "ColourNo", 1, 1)));
        assertEquals("Data Sync Successfully!!!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void restoreOfAnotherOrderIsRefused() throws Exception {
        Utility u = open();
        File other = new File(u.getFilesDir(), "other.txt");
        // Encrypted the same way as a real backup but carrying order 9999, so only the order
        // number can make the restore refuse it.
        FileUtils.writeStringToFile(other, u.tDES.encryptText("[{\"orderno\":9999,\"ConstNo\":\"12\",\"YadiBhag\":\"1\",\"SrNo\":\"1\",\"MobileNo\":\"1111111111\"}]"), "UTF-8");
        restore(u, other);
        assertEquals("Backup Data Mismatch...!!!", ShadowToast.getTextOfLatestToast());
        // The unchanged mobile number shows the refused restore wrote nothing.
        assertEquals("9800000011", TestDb.value(String.format(VOTER, "MobileNo", 1, 1)));
        // nor is a file that is no backup at all
        File notes = new File(u.getFilesDir(), "notes.txt");
        FileUtils.writeStringToFile(notes, "shopping list", "UTF-8");
        restore(u, notes);
        // Text that is no backup at all gets its own toast, distinct from the order mismatch.
        assertEquals("Backup file is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadSendsEditedVotersAndMarksThemSent() throws Exception {
        // an order the replacement keeps an upload server for, and one voter edited as the voter screen does (isEdited = isEdit)
        DatabaseManagement.updateTable("UserDetails", new String[]{"OrderNo"}, "ID=1", new String[]{"1001"});
        DatabaseManagement.updateTable("MatadarFirstYadi", new String[]{"MobileNo", "isEdited"}, "ConstNo=12 and YadiBhag=2 and SrNo=4", new String[]{"9800000098", "1"});
        Utility u = open();
        u.findViewById(R.id.btnUpload).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(server.requests.contains("/Test.aspx/?req_id=0&msg=1001"));
        // The uploaded rows are checked directly in the SQL Server reached over jTDS on this
        // machine: exactly one VoterUpdates row must match the edited mobile, the order and the
        // user.
        Connection con = DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1");
        PreparedStatement ps = con.prepareStatement("select count(*) from VoterUpdates where Phoneno=? and OrderNo=? and UserName=?");
        ps.setString(1, "9800000098");
        ps.setString(2, "1001");
        ps.setString(3, "Ravi");
        ResultSet rs = ps.executeQuery();
        rs.next();
        assertEquals(1, rs.getInt(1));
        con.close();
        // After the upload the voter's isEdited flag is back to 0 and OperatingSettings.isEdit
        // reads 2.
        assertEquals("0", TestDb.value(String.format(VOTER, "isEdited", 2, 4)));
        assertEquals("2", TestDb.value("select isEdit from OperatingSettings"));
        assertEquals("Uploaded data on Server Successfully.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void deleteRemovesDatabaseAndRestartsSplash() {
        Utility u = open();
        u.findViewById(R.id.btnDeleteDb).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(DatabaseManagement.DB_PATH).exists());
        // A second dialog follows the deletion; confirming it starts SplashScreen.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(u).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // Both flags together start the splash in a new task with the old activity stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void newerVersionIsOfferedAndRedownloadInstallsIt() throws Exception {
        // the phone holds booths 1-2 of order 1001 (constituency 101) at version 2; the replacement has version 3
        String booths = "?distfold=Ravi-1001&orifold=101&booths=1_2&statename=27-Maharashtra&isnomobile=false";
        DatabaseManagement.updateTable("UserDetails", new String[]{"OrderNo", "YadibhagDetails"}, "ID=1", new String[]{"1001", booths});
        // ExtraInt3 holds the phone's version, 2 here, for the server's version to be compared
        // against.
        DatabaseManagement.updateTable("OperatingSettings", new String[]{"SolutionID", "ExtraInt3"}, null, new String[]{"1001", "2"});
        // Set before open() so the home screen receives 1001 as its orderno extra.
        Constants.OrderId = "1001";
        Utility u = open();
        u.findViewById(R.id.btnUpdateBooth).performClick();
        assertEquals("New Update is Available.What do you want?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // In this dialog the negative button is the redownload choice.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent service = null;
        // Drains every started service and keeps the last DownloadDatabaseService intent among
        // them.
        for (Intent i; (i = shadowOf(u).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(DownloadDatabaseService.class.getName())) service = i;
        }
        // Robolectric does not run started services by itself, so the service is created and given
        // a start command here; it leaves its download in Constants.downloadManager under
        // Constants.downloadReference.
        Robolectric.buildService(DownloadDatabaseService.class, service).create().startCommand(0, 1);
        // the DownloadManager's part: fetch the file to its destination, then report it complete
        ShadowDownloadManager dm = Shadow.extract(Constants.downloadManager);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(dm.getRequest(Constants.downloadReference));
        // Copies the request's URI to its destination path, as the download itself would.
        FileUtils.copyURLToFile(new URL(request.getUri().toString()), new File(request.getDestination().getPath()));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same reference the service enqueued.
        u.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Constants.downloadReference));
        Intent next = TestDb.nextStarted(u, 2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Version is now 3 and five voters of constituency 101 are loaded, while the order number
        // and booth details survive the new database.
        assertEquals("3", TestDb.value("select ExtraInt3 from OperatingSettings"));
        assertEquals("5", TestDb.value("select count(*) from MatadarFirstYadi where ConstNo=101"));
        assertEquals("1001", TestDb.value("select OrderNo from UserDetails"));
        assertEquals(booths, TestDb.value("select YadibhagDetails from UserDetails"));
    }

    @Test
    public void sameVersionSaysThereIsNone() throws Exception {
        // the phone holds order 1001 at version 3, as the replacement does
        DatabaseManagement.updateTable("OperatingSettings", new String[]{"SolutionID", "ExtraInt3"}, null, new String[]{"1001", "3"});
        Utility u = open();
        u.findViewById(R.id.btnUpdateBooth).performClick();
        // Equal local and server versions give this message instead of the update offer.
        assertEquals("Software is Update to Date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void boothNamesComeFromTheServer() {
        // the phone's booths under the number of a constituency the replacement knows, with older names
        DatabaseManagement.updateTable("Booth", new String[]{"ConstNo"}, "ConstNo=12", new String[]{"101"});
        Utility u = open();
        u.findViewById(R.id.btnUpdateBoothname).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The space in the query is URL-encoded as %20.
        assertTrue(server.requests.contains("/SoftwareOrder.aspx?servicename=Get_Booth&Criteria=ConstNo%20in(101)"));
        // Both the English and the local-language booth names now hold the server's values.
        assertEquals("1-Zilla Parishad School Wadgaon Room 1", TestDb.value("select BoothNameEnglish from Booth where SrNo=1"));
        assertEquals("3-ग्रामपंचायत कार्यालय पिंपळगाव", TestDb.value("select Name from Booth where SrNo=3"));
    }

    @Test
    public void downloadMenuOpensBoothDownload() {
        Utility u = open();
        shadowOf(u).clickMenuItem(R.id.action_download);
        Intent next = shadowOf(u).getNextStartedActivity();
        assertEquals(ShowDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("Booth Download", next.getStringExtra("title"));
    }

    // Home screen, then its Utility tile (grid position 4)
    private static Utility open() {
        // The home screen takes user name, phone and order number as extras; orderno is whatever
        // Constants.OrderId holds at the call.
        Intent home = new Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", Constants.OrderId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        GridView grid = main.findViewById(R.id.grid_main);
        // Position 4 must start Utility; that started intent then builds the screen, so the home
        // screen's extras reach it.
        grid.performItemClick(null, 4, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Utility.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Utility.class, next).setup().get();
    }

    // Backup button, and yes to it
    private static void backup(Utility u) {
        u.findViewById(R.id.btnExport).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private static void answer(int button) {
        // Clicks the chosen button of the latest alert dialog, then idles the main looper so work
        // posted by the click runs before the test checks anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Restore button, pick the file (the picker hands back its content address), restore, and say yes to the sync
    private static void restore(Utility u, File picked) throws Exception {
        u.findViewById(R.id.btnImport).performClick();
        Dialog browse = ShadowDialog.getLatestDialog();
        browse.findViewById(R.id.btnBrowse).performClick();
        // The address ends with the file length, so files of different sizes get different
        // addresses; the stream registered under it is what the screen's ContentResolver reads.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + picked.length());
        shadowOf(u.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        // Answers the browse button's picker request with RESULT_OK and the address, as a document
        // picker would.
        shadowOf(u).receiveResult(shadowOf(u).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        // The dialog's Import starts the restore, whose confirmation is then answered.
        browse.findViewById(R.id.btnImport).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
    }
}
