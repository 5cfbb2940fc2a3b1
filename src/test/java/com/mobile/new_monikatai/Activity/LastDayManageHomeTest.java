/*
 * Tests the polling-day screens reached from home tile 5, against the test database and a local
 * VendorService that both web URLs point to. The summary test reads the colour rows from the list
 * adapter and follows a count into the voter list. The voting tests fill the voting dialog's
 * booth, serial number and, where two wards hold the same booth, ward; they then press OK and
 * check the local Voted column and the updates the service recorded. Both static URLs are saved
 * when the test is built and put back in tearDown.
 */
package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Polling day (home tile 5): the voted / not voted summary per colour, and marking a voter as voted
@RunWith(RobolectricTestRunner.class)
public class LastDayManageHomeTest {
    private VendorService server;
    /**
     * Read before setUp changes them, so tearDown can restore what other test classes expect.
     */
    private final String downloadUrl = Constants.DownloadServiceUrl, webUrl = Constants.WebServiceUrl;

    @Before
    public void setUp() throws Exception {
        // spinners report a selection as a phone does: once it changes, after layout (not on every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TestDb.install();
        server = VendorService.start(0);
        Constants.DownloadServiceUrl = server.url();
        Constants.WebServiceUrl = server.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Constants.DownloadServiceUrl = downloadUrl;
        Constants.WebServiceUrl = webUrl;
        server.stop();
    }

    private LastDayManageHome open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, 5, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("file_type"));
        // Returned without settling; callers settle after their first step.
        return Robolectric.buildActivity(LastDayManageHome.class, next).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsVotedAndNotVotedPerColourAndOpensTheList() {
        // the summary counts voters by their RefNo, a key every installed voter has and seed.sql leaves out
        DatabaseManagement.updateTable("UPDATE MatadarFirstYadi SET RefNo=rowid");
        LastDayManageHome home = open();
        home.findViewById(R.id.txtSummary).performClick();
        // The summary button's intent is built directly, then settled so the colour rows are
        // loaded before they are read.
        LastDaymanage screen = Robolectric.buildActivity(LastDaymanage.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestDb.settle(1);
        // booth 1 is chosen first; rows Green, Yellow, Red are colour numbers 0, 1, 2
        ListView list = screen.findViewById(R.id.lastdaylist);
        // One row per colour: Green, Yellow, Red.
        assertEquals(3, list.getAdapter().getCount());
        View yellow = list.getAdapter().getView(1, null, list);
        assertEquals("Yellow", text(yellow, R.id.txtstatus));
        // Voted, not voted and total joined with spaces: Yellow has 1 voted and 1 not voted, out
        // of 2.
        assertEquals("1 1 2", text(yellow, R.id.txtvoted) + " " + text(yellow, R.id.txtnonvoted) + " " + text(yellow, R.id.txtTotal));
        View red = list.getAdapter().getView(2, null, list);
        assertEquals("0 1 1", text(red, R.id.txtvoted) + " " + text(red, R.id.txtnonvoted) + " " + text(red, R.id.txtTotal));

        yellow.findViewById(R.id.txtvoted).performClick();
        Intent voters = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllVoterList.class.getName(), voters.getComponent().getClassName());
        assertEquals("last_day_manage", voters.getStringExtra("activity_name"));
        // The parameter pairs colour number 1 with Y for the voted count that was tapped.
        assertEquals("1#Y", voters.getStringExtra("parameter"));
        assertEquals("1", voters.getStringExtra("yadi_bhag"));

        // the not-voted list of a colour keeps to that colour and booth, also past a voter marked "N"
        DatabaseManagement.updateTable("UPDATE MatadarFirstYadi SET Voted='N' WHERE YadiBhag=3 AND SrNo=3");
        // With Sr No 3 of booth 3 now marked N, the Red not-voted list still shows only its one
        // booth 1 voter.
        red.findViewById(R.id.txtnonvoted).performClick();
        AllVoterList notVoted = Reports.start(AllVoterList.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(java.util.Arrays.asList("Jadhav Sanjay Vitthal"), Reports.voters(notVoted));
    }

    // The voting dialog, with booth spinner position and serial number set, after OK
    private Dialog vote(LastDayManageHome home, int booth, String srNo) {
        home.findViewById(R.id.txtVoting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Settled once the dialog opens so its booth spinner is filled, and again after the booth
        // choice.
        TestDb.settle(1);
        ((Spinner) dialog.findViewById(R.id.spBoothList)).setSelection(booth);
        TestDb.settle(1);
        ((EditText) dialog.findViewById(R.id.txtLDMVSTSrno)).setText(srNo);
        return dialog;
    }

    @Test
    public void votingMarksTheVoterAndPushesItLive() throws Exception {
        // the service's own record of order 5001 (its data set holds other orders only)
        Field master = VendorService.class.getDeclaredField("master");
        master.setAccessible(true);
        Statement st = ((Connection) master.get(server)).createStatement();
        // Ties order 5001 to 12, the ConstNO that the pushed update is expected to carry.
        st.execute("INSERT INTO OrderConst VALUES (5001,27,'Maharashtra',12)");
        // The voter the dialog marks also has to exist on the service side.
        st.execute("INSERT INTO MatadarFirstYadi(ConstNo,YadiBhag,SrNo) VALUES (12,1,3)");
        st.close();

        Dialog dialog = vote(open(), 1, "3");
        assertEquals("Jadhav Sanjay", ((TextView) dialog.findViewById(R.id.TxtName)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        TestDb.settle(1);
        assertEquals("Y", TestDb.value("select Voted from MatadarFirstYadi where YadiBhag=1 and SrNo=3"));
        // After the push, VotedStatusOnServer holds 2 alongside the toast.
        assertEquals("2", TestDb.value("select VotedStatusOnServer from MatadarFirstYadi where YadiBhag=1 and SrNo=3"));
        assertEquals("DataUpdated successfully", ShadowToast.getTextOfLatestToast());
        // Exactly one update reached the service, naming constituency, booth, serial and vote.
        assertEquals(1, server.voterUpdates.size());
        Map<String, String> row = server.voterUpdates.get(0);
        assertEquals("12 1 3 Y", row.get("ConstNO") + " " + row.get("PartNo") + " " + row.get("SrnoInpart") + " " + row.get("Voted"));
    }

    @Test
    public void votingMarksOnlyTheChosenWardsVoter() {
        Constants.WardList.clear();
        Reports.addWard13();   // ward 13 holds booth 1, serial 1, as ward 12 does
        open().findViewById(R.id.txtVoting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestDb.settle(1);
        // The ward is chosen by its label first, so the booth list offered is ward 13's.
        Reports.select((Spinner) dialog.findViewById(R.id.spWardList), "13");
        Reports.select((Spinner) dialog.findViewById(R.id.spBoothList), "1-Nandgaon School");
        ((EditText) dialog.findViewById(R.id.txtLDMVSTSrno)).setText("1");
        dialog.findViewById(R.id.btnOk).performClick();
        TestDb.settle(1);
        assertEquals("Y", TestDb.value("select Voted from MatadarFirstYadi where ConstNo=13 and YadiBhag=1 and SrNo=1"));
        // Empty means the ward 12 voter with the same booth and serial was left unmarked.
        assertEquals("", TestDb.value("select Voted from MatadarFirstYadi where ConstNo=12 and YadiBhag=1 and SrNo=1"));
    }

    @Test
    public void votingNeedsABoothAndASerialNumber() {
        LastDayManageHome home = open();
        // Booth position 0 is the unchosen entry, so OK stops at the booth check.
        vote(home, 0, "3").findViewById(R.id.btnOk).performClick();
        assertEquals("Select the Booth..!!", ShadowToast.getTextOfLatestToast());
        vote(home, 1, "").findViewById(R.id.btnOk).performClick();
        assertEquals("Please Enter Srno..!!", ShadowToast.getTextOfLatestToast());
        // Neither refusal wrote locally, pushed an update or called Insert_Vidhansabha on the
        // service.
        assertEquals("", TestDb.value("select Voted from MatadarFirstYadi where YadiBhag=1 and SrNo=3"));
        assertEquals("[]", server.voterUpdates.toString());
        assertEquals(false, server.requests.toString().contains("Insert_Vidhansabha"));
    }
}
