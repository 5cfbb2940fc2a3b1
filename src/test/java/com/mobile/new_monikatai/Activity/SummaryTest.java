/*
 * Drives the Summary report screen under Robolectric through the Reports helper, using the data
 * Reports.install lays down. Each test opens Summary at one report tile position and reads the
 * rows of its RecyclerView, each row as the texts of chosen view ids joined with "|". It then taps
 * one row and starts AllVoterList from the intent the tap produced, checking its extras and the
 * voters it lists. Spinner choices and header clicks change the rows in place, so every assertion
 * after them reads the list again rather than reusing an earlier result.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

// The report tiles that open Summary, each down to the voters of one of its rows
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the file-type "1" data; the village
        // test installs other file types itself.
        Reports.install("1");
    }

    /**
     * Starts Summary from the intent Reports.tile builds for a tile position; each position used
     * below (0, 2, 3, 4, 6, 7, 8, 12, 16, 17) selects a different report.
     */
    private static Summary open(int tile) {
        return Reports.start(Summary.class, Reports.tile(tile));
    }

    /**
     * Every report draws its rows into recycleList; only the view ids inside a row differ from
     * report to report.
     */
    private static RecyclerView list(Summary s) {
        return s.findViewById(R.id.recycleList);
    }

    // Taps the summary row that shows name, answers the voters it lists
    private static AllVoterList voters(Summary s, int id, String name) {
        // Reports.tap finds the row whose view with the given id shows name, taps it and returns
        // the intent that started. Building AllVoterList from that intent lets a test check both
        // the extras passed on and the list drawn from them.
        return Reports.start(AllVoterList.class, Reports.tap(s, list(s), id, name));
    }

    @Test
    public void boothListAndABoothsVoters() {
        Summary s = open(0);
        // Each row reads booth, female total, male total and overall total; for example booth 1
        // has 2 female and 3 male voters, and 2 + 3 gives the total of 5.
        assertEquals(Arrays.asList("1|2|3|5", "2|2|2|4", "3|1|2|3"), Reports.texts(list(s), R.id.txtYadiBhag1, R.id.txtFeTot1, R.id.txtMTot1, R.id.txtTot1));
        AllVoterList v = voters(s, R.id.txtYadiBhag1, "2");
        // A booth row hands the list a booth_wise_voter_list mode, and the four voters it lists
        // match the total of 4 in booth 2's row.
        assertEquals("booth_wise_voter_list", v.getIntent().getStringExtra("activity_name"));
        assertEquals(Arrays.asList("Pawar Ganesh Balu", "Pawar Lata Ganesh", "Patil Ramesh Shankar", "Kamble Priya Suresh"), Reports.voters(v));
        assertEquals("Searched Records : 4", Reports.text(v, R.id.txtTotalMF));
    }

    @Test
    public void alphabetSummaryAndALettersVoters() {
        Summary s = open(2);
        // The alphabet report first covers the spinner's starting booth (1 + 2 + 2 = 5, booth 1's
        // total above). "Booth - All" widens it to 1 + 1 + 1 + 2 + 5 + 2 = 12, the sum of the
        // three booth totals.
        assertEquals(Arrays.asList("J|1", "P|2", "S|2"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        Reports.select((Spinner) s.findViewById(R.id.spBoothList), "Booth - All");
        assertEquals(Arrays.asList("G|1", "J|1", "K|1", "M|2", "P|5", "S|2"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        // The tapped letter keeps the all-booths choice, so all 5 voters under P come back, not
        // only booth 1's 2.
        AllVoterList v = voters(s, R.id.txtSummary, "P");
        assertEquals(Arrays.asList("Pawar Ganesh Balu", "Pawar Lata Ganesh", "Patil Ramesh Ganpat", "Patil Ramesh Shankar", "Patil Sunita Ramesh"), Reports.voters(v));
        assertEquals("Searched Records : 5", Reports.text(v, R.id.txtTotalMF));
    }

    @Test
    public void surnameSummaryOfAllBoothsAndASurnamesVoters() {
        Summary s = open(3);
        Reports.select((Spinner) s.findViewById(R.id.spBoothList), "Booth - All");
        // Only the first row and the row count are pinned, so the order of the other six surnames
        // is left unchecked.
        java.util.ArrayList<String> rows = Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty);
        assertEquals("Patil|3", rows.get(0));
        assertEquals(7, rows.size());
        AllVoterList v = voters(s, R.id.txtSummary, "Patil");
        assertEquals(Arrays.asList("Patil Ramesh Ganpat", "Patil Ramesh Shankar", "Patil Sunita Ramesh"), Reports.voters(v));
        assertEquals("Searched Records : 3", Reports.text(v, R.id.txtTotalMF));
    }

    @Test
    public void addressSummaryAndAnAddressesVoters() {
        Summary s = open(4);
        assertEquals(Arrays.asList("Gandhi Chowk|2", "Shivaji Nagar|3"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        AllVoterList v = voters(s, R.id.txtSummary, "Gandhi Chowk");
        // An address row passes its section number on as section_no, and the list shows the voters
        // of that section.
        assertEquals("2", v.getIntent().getStringExtra("section_no"));
        assertEquals(Arrays.asList("Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
    }

    @Test
    public void duplicateVotersAndTheirRows() {
        Summary s = open(6);
        // Duplicate rows show the name in txtName with its count in txtTotalQty. The voter row in
        // the opened list shows the English name, the sex-and-age text and the serial number.
        assertEquals(Arrays.asList("पाटील रमेश गणपत|1"), Reports.texts(list(s), R.id.txtName, R.id.txtTotalQty));
        AllVoterList v = voters(s, R.id.txtName, "पाटील रमेश गणपत");
        assertEquals(Arrays.asList("Patil Ramesh Ganpat|M-45|1"),
                Reports.texts((RecyclerView) v.findViewById(R.id.voterList), R.id.txtVoterName, R.id.txtSexAge1, R.id.txtSrNo));
    }

    @Test
    public void familyListAndAFamilysVoters() {
        Summary s = open(7);
        // Family rows read surname, house number and the number of voters in that household.
        assertEquals(Arrays.asList("Patil|12|2", "Shinde|15|2"), Reports.texts(list(s), R.id.txtName1, R.id.txtHouseNo, R.id.txtTotalQty1));
        AllVoterList v = voters(s, R.id.txtName1, "Shinde");
        assertEquals(Arrays.asList("Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
    }

    @Test
    public void areaVotersAndAnAreasVoters() {
        Summary s = open(8);
        assertEquals(Arrays.asList("Peth|2", "Wadi|3"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        AllVoterList v = voters(s, R.id.txtSummary, "Wadi");
        assertEquals(Arrays.asList("Jadhav Sanjay Vitthal", "Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
    }

    @Test
    public void changedAddressAndItsVoters() {
        // Tile 12 groups voters by changed address; one voter has the address shown.
        Summary s = open(12);
        assertEquals(Arrays.asList("NEW PETH|1"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        AllVoterList v = voters(s, R.id.txtSummary, "NEW PETH");
        assertEquals(Arrays.asList("Jadhav Sanjay Vitthal"), Reports.voters(v));
    }

    @Test
    public void houseNumberListAndAHousesVoters() {
        Summary s = open(16);
        // House-number rows come in ascending order with the voter count of each house.
        assertEquals(Arrays.asList("12|2", "15|2"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        AllVoterList v = voters(s, R.id.txtSummary, "15");
        assertEquals(Arrays.asList("Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(v));
    }

    @Test
    public void villageListAVillagesBoothsAndTheirVoters() throws Exception {
        // The village report is checked for file types 2 and 3. Installing inside the loop
        // replaces the type-1 data that setUp laid down.
        for (String fileType : new String[]{"2", "3"}) {
            Reports.install(fileType);
            Summary s = open(17);
            // A village label puts male and female totals on a second line, and its count is the
            // number of booths in it. Wadgaon has 1 booth with 2 + 1 = 3 voters, matching the
            // three voters listed further down.
            assertEquals(Arrays.asList("Shivaji Nagar\nMale Total :5 Female Total :4|2", "Wadgaon\nMale Total :2 Female Total :1|1"),
                    Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
            // Tapping a village opens a second Summary listing that village's booths, not a voter
            // list, so the row text must include the totals line to match.
            Summary booths = Reports.start(Summary.class, Reports.tap(s, list(s), R.id.txtSummary, "Wadgaon\nMale Total :2 Female Total :1"));
            assertEquals("Village : Wadgaon", Reports.text(booths, R.id.txtgaonname));
            assertEquals(Arrays.asList("3-Samaj Mandir Wadgaon"), Reports.texts(list(booths), R.id.txtBoothName));
            AllVoterList v = voters(booths, R.id.txtBoothName, "3-Samaj Mandir Wadgaon");
            assertEquals(Arrays.asList("More Vijay Namdev", "More Savita Vijay", "Gaikwad Kiran Bhimrao"), Reports.voters(v));
        }
    }

    // The ward spinner narrows the booth spinner to its booths and the rows to its constituency
    @Test
    public void wardNarrowsBoothsAndRows() {
        // Adds a second ward. The insert gives ward 12 a house "14" in booth 1 with one voter.
        Reports.addWard13();
        DatabaseManagement.updateTable("INSERT INTO AllHouseNoSummery (HouseNo,HouseNoEnglish,TotalVoter,ConstNo,Yadibhag,RefNo) VALUES ('14','14',1,12,1,6)");
        Summary s = open(16);
        Spinner ward = s.findViewById(R.id.spWardList), booth = s.findViewById(R.id.spBoothList);
        assertEquals(Arrays.asList("All Gan", "12", "13"), Reports.items(ward));
        // With all wards the booth spinner holds 5 items: "Booth - All", ward 12's three booths
        // and ward 13's one booth.
        assertEquals(5, booth.getCount());
        Reports.select(ward, "12");
        assertEquals(Arrays.asList("Booth - All", "1-Z P School Room 1", "2-Z P School Room 2", "3-Samaj Mandir Wadgaon"), Reports.items(booth));
        // House 14 from the insert falls between 12 and 15, so the rows come back sorted.
        assertEquals(Arrays.asList("12|2", "14|1", "15|2"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        Reports.select(ward, "13");
        assertEquals(Arrays.asList("Booth - All", "1-Nandgaon School"), Reports.items(booth));
        assertEquals(Arrays.asList("7|1"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
        // a search keeps to the ward
        s.findViewById(R.id.btnSearch).performClick();
        // Pressing search re-queries but keeps the ward-13 narrowing, so the single row stays the
        // same.
        assertEquals(Arrays.asList("7|1"), Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty));
    }

    // The count header sorts the alphabet of all booths and the house numbers by their totals, and their rows open their voters
    @Test
    public void countHeaderSortsAllBoothsAndHouseNumbers() {
        Summary s = open(2);
        Reports.select((Spinner) s.findViewById(R.id.spBoothList), "Booth - All");
        // Clicking the count header reorders the rows by count, largest first; P with 5 voters
        // heads the six letters.
        s.findViewById(R.id.txtQty).performClick();
        java.util.ArrayList<String> rows = Reports.texts(list(s), R.id.txtSummary, R.id.txtSummaryQty);
        assertEquals(6, rows.size());
        assertEquals("P|5", rows.get(0));
        // Sorting only moves rows: the P row still opens all 5 voters.
        assertEquals(5, Reports.voters(voters(s, R.id.txtSummary, "P")).size());

        DatabaseManagement.updateTable("INSERT INTO AllHouseNoSummery (HouseNo,HouseNoEnglish,TotalVoter,ConstNo,Yadibhag,RefNo) VALUES ('14','14',1,12,1,6)");
        Summary houses = open(16);
        houses.findViewById(R.id.txtQty).performClick();
        // After sorting, the two 2-voter houses come first, so the inserted 1-voter house 14 lands
        // third.
        assertEquals("14|1", Reports.texts(list(houses), R.id.txtSummary, R.id.txtSummaryQty).get(2));
        assertEquals(Arrays.asList("Shinde Anil Dattatray", "Shinde Meera Anil"), Reports.voters(voters(houses, R.id.txtSummary, "15")));
    }
}
