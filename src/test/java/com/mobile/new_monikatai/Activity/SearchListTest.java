/*
 * Opens the voter search screen from MainActivity's Search tile and checks what each kind of
 * search lists: name, card number, serial number, spoken words and scanned codes. It also covers
 * the counts line, the no-result message, paging, and the sort criteria dialog. setUp installs a
 * fresh database, starts a local VendorService and points Constants.DownloadServiceUrl at it, then
 * builds the home screen every test starts from; tearDown stops the server. rows() lays the list
 * out at a fixed size and turns each row into one "name | part/serial | booth" string, so expected
 * lists compare directly. The scanner tests answer the capture screen's request with a code and
 * then read the voter intent that follows.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The search screen as MainActivity's Search tile opens it, on the seed order (12 voters, booths 1..3 of constituency 12)
@RunWith(RobolectricTestRunner.class)
public class SearchListTest {
    /**
     * Started on a free port for each test and stopped in tearDown, so no two tests share a
     * server.
     */
    private VendorService server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        server = VendorService.start(0);
        Constants.DownloadServiceUrl = server.url();
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("userName", "Ravi")
                .putExtra("userphone", "9800000001").putExtra("orderno", "5001")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent tile(int position) {
        ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private SearchList openSearch() {
        Intent next = tile(0);
        assertEquals(SearchList.class.getName(), next.getComponent().getClassName());
        // The Search tile must label its intent "search_list"; the check fails if any other label
        // arrives.
        assertEquals("search_list", next.getStringExtra("activity_name"));
        return Robolectric.buildActivity(SearchList.class, next).setup().get();
    }

    private static void type(SearchList s, int box, String text) {
        ((EditText) s.findViewById(box)).setText(text);
        // Idling the looper lets the search started by the text change fill the list before rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(SearchList s) {
        RecyclerView rv = s.findViewById(R.id.voterList);
        // An exact 480x3000 layout is tall enough for all 12 seed voters to become children. With
        // a 100-row page, only the rows that fit are created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv;
    }

    // "name | part/serial | booth" of each row on screen
    private static List<String> rows(SearchList s) {
        RecyclerView rv = list(s);
        List<String> out = new ArrayList<>();
        // A hidden list, as after a search with no match, yields no rows rather than rows left
        // over from an earlier search.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.txtVoterName)).getText() + " | " + ((TextView) row.findViewById(R.id.txtSrNo)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.txtYadiBhag1)).getText());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every voter screen opened from search must carry constituency 12 and file type 1 along with
     * the serial and part.
     */
    private static void assertOpensVoter(Intent next, String srNo, String yadiBhag) {
        assertEquals(NewVoterDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(srNo, next.getStringExtra("sr_no"));
        assertEquals(yadiBhag, next.getStringExtra("yadi_bhag"));
        assertEquals("12", next.getStringExtra("constNo"));
        assertEquals("1", next.getStringExtra("file_type"));
    }

    // The capture screen was started for a result; it answers with the code read
    private static void scanned(Activity a, Intent asked, String code) {
        // The code comes back in Intents.Scan.RESULT, the extra the ZXing capture screen returns.
        assertEquals(ScannerActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    @Test
    public void nameSearchListsEveryVoterWhoseNameHoldsIt() {
        SearchList s = openSearch();
        assertEquals(12, rows(s).size());
        type(s, R.id.edtname, "patil");
        // Name matching ignores case: "patil" finds the three Patil voters in parts 1 and 2,
        // listed by part and then serial.
        assertEquals(Arrays.asList("Patil Ramesh Ganpat | 1/1 | Booth :1-Z P School Room 1", "Patil Sunita Ramesh | 1/2 | Booth :1-Z P School Room 1",
                "Patil Ramesh Shankar | 2/3 | Booth :2-Z P School Room 2"), rows(s));
        // During a search the totals line is replaced by the number of matches.
        assertEquals("Searched Records : 3", text(s, R.id.txtTotalMF));
    }

    @Test
    public void nameNobodyHasShowsTheMessageAndAnEmptiedBoxListsAllAgain() {
        SearchList s = openSearch();
        type(s, R.id.edtname, "zzz");
        assertEquals(View.VISIBLE, s.findViewById(R.id.txtNoList).getVisibility());
        assertEquals("No voter found", text(s, R.id.txtNoList));
        assertEquals(0, rows(s).size());
        type(s, R.id.edtname, "");
        assertEquals(View.GONE, s.findViewById(R.id.txtNoList).getVisibility());
        assertEquals(12, rows(s).size());
        // Emptying the box restores the full list and the totals line: 12 voters, 7 men and 5
        // women.
        assertEquals("Total Voter : 12 Male :7 Female : 5", text(s, R.id.txtTotalMF));
    }

    @Test
    public void resultsComeAHundredAPageAsTheListIsDraggedToItsEnd() {
        // The recursive CTE counts i from 10 to 159, inserting 150 voters named Kale in part 3
        // with serials 10..159 and cards KL10..KL159.
        DatabaseManagement.updateTable("INSERT INTO MatadarFirstYadi (SrNo,YadiBhag,ConstNo,Surname,FirstName,MiddleName,SurnameEnglish,FirstNameEnglish,MiddleNameEnglish,Sex,SexEnglish,Age,CardNo)"
                + " WITH RECURSIVE n(i) AS (SELECT 10 UNION ALL SELECT i+1 FROM n WHERE i<159) SELECT i,3,12,'काळे','मतदार','','Kale','Voter'||i,'','पु','M',30,'KL'||i FROM n");
        // The totals are raised to match: 12 + 150 = 162 voters and 7 + 150 = 157 men.
        DatabaseManagement.updateTable("UPDATE OperatingSettings SET TotalVoters=162,TotalMale=157");
        SearchList s = openSearch();
        type(s, R.id.edtname, "kale");
        RecyclerView rv = list(s);
        // Only the first page of 100 is loaded at first, while the count line already reports all
        // 150 matches.
        assertEquals(100, rv.getAdapter().getItemCount());
        assertEquals("Searched Records : 150", text(s, R.id.txtTotalMF));
        // Each pass drags upward by 2400 px in 100 px steps to scroll toward the end. Up to 60
        // passes are tried until the adapter grows past the first page.
        for (int i = 0; i < 60 && rv.getAdapter().getItemCount() == 100; i++) {
            long t = SystemClock.uptimeMillis();
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2500, 0));
            for (int y = 2400; y >= 100; y -= 100) {
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The list is laid out again so its new scroll position and children are in place
            // before the next check.
            rv = list(s);
        }
        // The second page adds the other 50 rows, so exactly 150 are loaded.
        assertEquals(150, rv.getAdapter().getItemCount());
    }

    @Test
    public void cardNumberAndSerialNumberSearches() {
        SearchList s = openSearch();
        type(s, R.id.edtcardno, "ABC2000003");
        assertEquals(Arrays.asList("Patil Ramesh Shankar | 2/3 | Booth :2-Z P School Room 2"), rows(s));
        type(s, R.id.edtcardno, "");
        // Serial 2 matches one voter in each of the three parts, listed by part.
        type(s, R.id.edtsrno, "2");
        assertEquals(Arrays.asList("Patil Sunita Ramesh | 1/2 | Booth :1-Z P School Room 1", "Pawar Lata Ganesh | 2/2 | Booth :2-Z P School Room 2",
                "More Savita Vijay | 3/2 | Booth :3-Samaj Mandir Wadgaon"), rows(s));
    }

    @Test
    public void criteriaChosenAreSavedAndOrderTheList() {
        SearchList s = openSearch();
        shadowOf(s).clickMenuItem(R.id.action_theme);
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.chkAge)).setChecked(true);
        // Ticking Age writes "#Age" into the criteria box, the same token format later saved in
        // SelectCriteria.
        assertEquals("#Age", ((EditText) d.findViewById(R.id.edtCri)).getText().toString());
        d.findViewById(R.id.btnSave).performClick();
        assertEquals("#Age", TestDb.value("select SelectCriteria from SmsSetting where id=1"));
        assertTrue(!d.isShowing());
        List<String> shown = rows(s);
        // Sorted by age, these two are the first and last of the 12 seed voters.
        assertTrue(shown.get(0), shown.get(0).startsWith("Gaikwad Kiran Bhimrao"));
        assertTrue(shown.get(11), shown.get(11).startsWith("Shinde Anil Dattatray"));

        // opened again, the saved field stays chosen when another is added
        shadowOf(s).clickMenuItem(R.id.action_theme);
        d = ShadowDialog.getLatestDialog();
        // The dialog reads the saved criteria back, so Age starts ticked and Sr.No is appended
        // after it.
        assertTrue(((CheckBox) d.findViewById(R.id.chkAge)).isChecked());
        ((CheckBox) d.findViewById(R.id.chkSrNo)).setChecked(true);
        d.findViewById(R.id.btnSave).performClick();
        assertEquals("#Age#Sr.No", TestDb.value("select SelectCriteria from SmsSetting where id=1"));
    }

    @Test
    public void spokenWordsFillTheNameBoxAndSearch() {
        SearchList s = openSearch();
        shadowOf(s).clickMenuItem(R.id.action_voicesearch);
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        shadowOf(s).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("pawar", "power"))));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first recognized phrase is used. It lands in the name box after a leading space
        // and still matches the two Pawar voters.
        assertEquals(" pawar", text(s, R.id.edtname));
        assertEquals(2, rows(s).size());
        assertTrue(rows(s).get(1).startsWith("Pawar Lata Ganesh"));
    }

    @Test
    public void scannerTileOpensTheVoterOfA13DigitCode() {
        // constituency 0012, part 002, serial 0003; the digits between them are not read
        scanned(main, tile(9), "0012900290003");
        // Tile 9 starts the scanner for a result, and the answered code yields serial 3 of part 2.
        assertOpensVoter(shadowOf(main).getNextStartedActivity(), "3", "2");
    }

    @Test
    public void searchMenuScannerOpensTheCardHolderOrSaysNobodyMatches() {
        SearchList s = openSearch();
        shadowOf(s).clickMenuItem(R.id.action_scanner);
        scanned(s, shadowOf(s).getNextStartedActivity(), "ABC3000002");
        // The card ABC3000002 belongs to voter 2 of part 3.
        assertOpensVoter(shadowOf(s).getNextStartedActivity(), "2", "3");
        shadowOf(s).clickMenuItem(R.id.action_scanner);
        // This code reads as part 002, serial 0099, which no voter has, so no screen starts and
        // the toast says so.
        scanned(s, shadowOf(s).getNextStartedActivity(), "0012900290099");
        assertEquals(null, shadowOf(s).getNextStartedActivity());
        assertEquals("Invalid Voter ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultOpensThatVoter() {
        SearchList s = openSearch();
        type(s, R.id.edtname, "kamble");
        // After the kamble search, the first row is voter 4 of part 2, and tapping it opens that
        // voter.
        list(s).getChildAt(0).performClick();
        assertOpensVoter(shadowOf(s).getNextStartedActivity(), "4", "2");
    }
}
