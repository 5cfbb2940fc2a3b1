/*
 * Robolectric tests that open AllVoterList through the Reports helpers, one report tile each. They
 * check the voter names, the totals line and the empty-list views as spinners change, text is
 * typed and the criteria dialog is used. Some tests first change the data through
 * Reports.addWard13 or DatabaseManagement.updateTable. The totals compared follow the strings
 * DatabaseManagement builds, such as getTotalCount's "Total Voter : n Male :m Female : f".
 */
package com.mobile.new_monikatai.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

// The report tiles that open AllVoterList straight away: booth 1 first, then the booth spinner
@RunWith(RobolectricTestRunner.class)
public class AllVoterListTest {
    /**
     * Runs before every test, so whatever install("1") prepares is in place before any screen
     * opens.
     */
    @Before
    public void setUp() throws Exception {
        Reports.install("1");
    }

    private static AllVoterList open(int tile) {
        // The tile number selects the report; AllVoterList is started with the intent that
        // Reports.tile builds for that tile.
        return Reports.start(AllVoterList.class, Reports.tile(tile));
    }

    private static Spinner spinner(AllVoterList v, int id) {
        return v.findViewById(id);
    }

    @Test
    public void allVotersAndAVotersDetails() {
        AllVoterList v = open(1);
        assertEquals(Arrays.asList("Patil Ramesh Ganpat", "Patil Sunita Ramesh", "Jadhav Sanjay Vitthal", "Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
        // getTotalCount's spacing is matched exactly, "Male :" with no space after the colon.
        assertEquals("Total Voter : 5 Male :3 Female : 2", Reports.text(v, R.id.txtTotalMF));
        Reports.select(spinner(v, R.id.spBoothList), "Booth - All");
        // Booth - All widens both the list and the totals to all 12 voters.
        assertEquals(12, Reports.voters(v).size());
        assertEquals("Total Voter : 12 Male :7 Female : 5", Reports.text(v, R.id.txtTotalMF));
        // Tapping a name yields the started intent, whose extras identify the voter by serial
        // number, Yadi Bhag, constituency and file type.
        Intent details = Reports.tap(v, (RecyclerView) v.findViewById(R.id.voterList), R.id.txtVoterName, "Kamble Priya Suresh");
        assertEquals(NewVoterDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("sr_no"));
        assertEquals("2", details.getStringExtra("yadi_bhag"));
        assertEquals("12", details.getStringExtra("constNo"));
        assertEquals("1", details.getStringExtra("file_type"));
    }

    @Test
    public void ageWiseListBetweenTwoAges() {
        AllVoterList v = open(5);
        Reports.select(spinner(v, R.id.spBoothList), "Booth - All");
        Reports.select(spinner(v, R.id.spAgeFrom), "40");
        Reports.select(spinner(v, R.id.spAgeTo), "50");
        // Each row reads serial|name|sex-age and is ordered by age; the two 45-year-olds with the
        // same name both appear, each with its own serial.
        assertEquals(Arrays.asList("2|Patil Sunita|F-41", "1|Patil Ramesh|M-45", "3|Patil Ramesh|M-45", "2|More Savita|F-48"),
                Reports.texts((RecyclerView) v.findViewById(R.id.voterList), R.id.txtSrNo, R.id.txtVoterName, R.id.txtSexAge1));
        // This report shows a searched count in place of the male/female split.
        assertEquals("Searched Records : 4", Reports.text(v, R.id.txtTotalMF));
    }

    // One end of the range alone sets no limit; the ward narrows the list of all booths
    @Test
    public void ageRangeNeedsBothEndsAndWardNarrows() {
        Reports.addWard13();
        AllVoterList v = open(5);
        Reports.select(spinner(v, R.id.spBoothList), "Booth - All");
        Reports.select(spinner(v, R.id.spAgeFrom), "40");
        // 13 is the 12 voters plus the one ward 13 adds, so From alone filters nothing.
        assertEquals(13, Reports.voters(v).size());
        Reports.select(spinner(v, R.id.spAgeTo), "50");
        // Five, against four in ageWiseListBetweenTwoAges: the ward 13 voter falls in the 40 to 50
        // range.
        assertEquals(5, Reports.voters(v).size());
        Reports.select(spinner(v, R.id.spWardList), "13");
        // Choosing a ward reloads the booth spinner, so Booth - All is picked again to list that
        // ward's voters.
        Reports.select(spinner(v, R.id.spBoothList), "Booth - All");
        assertEquals(Arrays.asList("Deshmukh Ram"), Reports.voters(v));
    }

    @Test
    public void effectiveVoters() {
        // Marks one voter of bhag 1 before the screen opens, so the effective voters tile lists
        // only that voter.
        DatabaseManagement.updateTable("update MatadarFirstYadi set SocialImpression='*' where SrNo=3 and YadiBhag=1");
        AllVoterList v = open(9);
        assertEquals(Arrays.asList("Jadhav Sanjay Vitthal"), Reports.voters(v));
    }

    @Test
    public void deadVoters() {
        AllVoterList v = open(11);
        assertEquals(Arrays.asList("Shinde Anil Dattatray"), Reports.voters(v));
        // Booth 2 has no dead voter, so the list is empty and txtNoList is shown.
        Reports.select(spinner(v, R.id.spBoothList), "2-Z P School Room 2");
        assertEquals(0, Reports.voters(v).size());
        assertEquals(View.VISIBLE, v.findViewById(R.id.txtNoList).getVisibility());
    }

    @Test
    public void phoneList() {
        AllVoterList v = open(13);
        assertEquals(Arrays.asList("Patil Ramesh Ganpat|9800000011", "Jadhav Sanjay Vitthal|9800000013"),
                Reports.texts((RecyclerView) v.findViewById(R.id.voterList), R.id.txtVoterName, R.id.txtMobile));
        // The phone report appends "Searched 2", the number of listed voters with a mobile, to
        // booth 1's totals.
        assertEquals("Total Voter : 5 Male :3 Female : 2 Searched 2", Reports.text(v, R.id.txtTotalMF));
    }

    @Test
    public void visitedVoters() {
        AllVoterList v = open(15);
        assertEquals(Arrays.asList("Patil Sunita Ramesh"), Reports.voters(v));
        Reports.select(spinner(v, R.id.spBoothList), "Booth - All");
        // Booth 1 has one visited voter, and all booths together have four.
        assertEquals(Arrays.asList("Patil Sunita Ramesh", "Pawar Ganesh Balu", "Kamble Priya Suresh", "More Vijay Namdev"), Reports.voters(v));
    }

    // The ward spinner narrows the booth spinner to its booths, and "Booth - All" to its voters
    @Test
    public void wardAndBoothNarrowTheList() {
        Reports.addWard13();
        AllVoterList v = open(1);
        Spinner ward = spinner(v, R.id.spWardList), booth = spinner(v, R.id.spBoothList);
        Reports.select(booth, "Booth - All");
        assertEquals(13, Reports.voters(v).size());
        Reports.select(ward, "12");
        // Ward 12 narrows the booth spinner to its three booths, while the ward 13 voter drops out
        // of Booth - All, leaving 12.
        assertEquals(Arrays.asList("Booth - All", "1-Z P School Room 1", "2-Z P School Room 2", "3-Samaj Mandir Wadgaon"), Reports.items(booth));
        Reports.select(booth, "3-Samaj Mandir Wadgaon");
        assertEquals(Arrays.asList("More Vijay Namdev", "More Savita Vijay", "Gaikwad Kiran Bhimrao"), Reports.voters(v));
        assertEquals("Total Voter : 3 Male :2 Female : 1", Reports.text(v, R.id.txtTotalMF));
        Reports.select(booth, "Booth - All");
        assertEquals(12, Reports.voters(v).size());
    }

    // What an empty search, an empty age range and the criteria's Remove leave behind
    @Test
    public void emptyResultsAndRemovedCriteriaLeaveNothingBehind() {
        // First part: a surname with no match hides the list, and clearing the box brings back
        // booth 1's five voters.
        AllVoterList v = open(1);
        EditText box = v.findViewById(R.id.edtLast);
        box.setText("zzz");
        TestDb.settle(1);
        assertEquals(View.GONE, v.findViewById(R.id.voterList).getVisibility());
        box.setText("");
        TestDb.settle(1);
        assertEquals(View.VISIBLE, v.findViewById(R.id.voterList).getVisibility());
        assertEquals(5, Reports.voters(v).size());

        // Second part: ticking Age and saving persists across a reopened screen. Sr.No is appended
        // to the criteria text as "#Age#Sr.No", Remove clears the ticks, and saving Sr.No alone
        // stores "#Sr.No" in SmsSetting row 1.
        criteria(v).findViewById(R.id.chkAge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        AllVoterList again = open(1);
        Dialog saved = criteria(again);
        assertEquals(true, ((CheckBox) saved.findViewById(R.id.chkAge)).isChecked());
        saved.findViewById(R.id.chkSrNo).performClick();
        assertEquals("#Age#Sr.No", ((EditText) saved.findViewById(R.id.edtCri)).getText().toString());
        saved.findViewById(R.id.btnRemove).performClick();
        assertFalse(((CheckBox) saved.findViewById(R.id.chkAge)).isChecked());
        criteria(again).findViewById(R.id.chkSrNo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        assertEquals("#Sr.No", TestDb.value("select SelectCriteria from SmsSetting where id=1"));

        // Third part: 40 to 50 finds four voters, and raising From to 60, above To, finds none and
        // shows txtNoList.
        AllVoterList ages = open(5);
        Reports.select(spinner(ages, R.id.spBoothList), "Booth - All");
        Reports.select(spinner(ages, R.id.spAgeFrom), "40");
        Reports.select(spinner(ages, R.id.spAgeTo), "50");
        assertEquals(4, Reports.voters(ages).size());
        Reports.select(spinner(ages, R.id.spAgeFrom), "60");
        assertEquals(0, Reports.voters(ages).size());
        assertEquals(View.VISIBLE, ages.findViewById(R.id.txtNoList).getVisibility());
    }

    private static Dialog criteria(AllVoterList v) {
        // The criteria dialog is opened from the action_theme menu item and taken as the newest
        // dialog shown.
        shadowOf(v).clickMenuItem(R.id.action_theme);
        return ShadowDialog.getLatestDialog();
    }
}
