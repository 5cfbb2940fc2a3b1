/*
 * Tests the Distribution screens reached from home tile 2, which set colour, caste and area on
 * MatadarFirstYadi voters, either for ticked voters or for all voters sharing a surname or
 * address. Each test reinstalls TestDb, clears Constants.WardList and points
 * Constants.DownloadServiceUrl at a fresh VendorService, then checks the results with SQL through
 * TestDb.value. tile opens a chosen tile's screen, rows lays out a RecyclerView so its rows exist
 * as children, tick taps a row's checkbox, and pick taps an entry in the right-hand drawer; each
 * tap is followed by TestDb.settle before any assertion. The caste master test also seeds and
 * reads a local SQL Server database through the jTDS driver.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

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

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Distribution (home tile 2): colour, caste and area given to voters, by voter or by surname/address
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * Started before each test and stopped after it; its url becomes the download service address.
     */
    private VendorService web;

    @Before
    public void setUp() throws Exception {
        TestDb.install();
        Constants.WardList.clear();
        web = VendorService.start(0);
        Constants.DownloadServiceUrl = web.url();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    @Test
    public void colourGoesToTheTickedVotersOfABooth() throws Exception {
        // Tile 0 opens a booth voter list that shows five rows.
        Activity list = tile(0);
        RecyclerView rv = list.findViewById(R.id.voterList);
        assertEquals(5, rows(rv));
        tick(rv, 0);
        tick(rv, 2);
        // btnsetaction opens the drawer, and pick then chooses the colour at drawer position 0.
        list.findViewById(R.id.btnsetaction).performClick();
        pick(list, 0);
        // Rows 0 and 2 are Sr No 1 and 3, so only those two voters get ColourNo 0.
        assertEquals("1,3", TestDb.value("select group_concat(SrNo) from MatadarFirstYadi where ColourNo='0'"));
        // The leading space is part of the toast text as the screen shows it.
        assertTrue(ShadowToast.showedToast(" Updated Successfully."));
    }

    @Test
    public void nothingTickedChangesNoVoter() throws Exception {
        Activity list = tile(0);
        list.findViewById(R.id.btnsetaction).performClick();
        pick(list, 0);
        // Without a tick, the screen only warns and leaves every colour as it was.
        assertEquals(" Please Select Voter.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", TestDb.value("select count(*) from MatadarFirstYadi where ColourNo='0'"));
    }

    @Test
    public void selectAllGivesTheCasteToTheWholeBooth() throws Exception {
        Activity list = tile(2);
        ((Spinner) list.findViewById(R.id.spBoothList)).setSelection(2);
        TestDb.settle(1);
        list.findViewById(R.id.chkSelectAll).performClick();
        pick(list, 2);
        // All four voters of booth 2 get caste 2, while booth 1 keeps its 1,1,2,1,1.
        assertEquals("2,2,2,2", TestDb.value("select group_concat(CastNo) from MatadarFirstYadi where YadiBhag=2"));
        assertEquals("1,1,2,1,1", TestDb.value("select group_concat(CastNo) from MatadarFirstYadi where YadiBhag=1"));
    }

    @Test
    public void casteBySurnameOnOneBoothOfAWard() throws Exception {
        Activity dist = tile(1);
        ((Spinner) dist.findViewById(R.id.spWardList)).setSelection(1);
        TestDb.settle(1);
        ((Spinner) dist.findViewById(R.id.spBoothList)).setSelection(1);
        TestDb.settle(1);
        RecyclerView rv = dist.findViewById(R.id.recycleList);
        assertEquals(3, rows(rv));
        rv.getChildAt(1).findViewById(R.id.txtaction).performClick();
        pick(dist, 2);
        // Only the two booth-1 Patils change, to caste 2; the booth-2 Patil keeps caste 1.
        assertEquals("1:2,1:2,2:1", TestDb.value("select group_concat(YadiBhag || ':' || CastNo) from MatadarFirstYadi where SurnameEnglish='Patil'"));
    }

    // File type 4 labels a booth "ward-booth": the caste goes to that booth's surname
    @Test
    public void casteBySurnameOnOneBoothOfFileType4() throws Exception {
        // The single-string form of updateTable runs the SQL as given.
        DatabaseManagement.updateTable("update OperatingSettings set FileType=4");
        Activity dist = tile(1);
        ((Spinner) dist.findViewById(R.id.spBoothList)).setSelection(2);
        TestDb.settle(1);
        RecyclerView rv = dist.findViewById(R.id.recycleList);
        assertEquals(3, rows(rv));
        rv.getChildAt(1).findViewById(R.id.txtaction).performClick();
        pick(dist, 2);
        assertEquals("1:1,1:1,2:2", TestDb.value("select group_concat(YadiBhag || ':' || CastNo) from MatadarFirstYadi where SurnameEnglish='Patil'"));
    }

    @Test
    public void casteBySurnameOnAllBooths() throws Exception {
        Activity dist = tile(1);
        RecyclerView rv = dist.findViewById(R.id.recycleList);
        // Over all booths there are eight surnames, and row 4 is the one the caste check reads as
        // Patil.
        assertEquals(8, rows(rv));
        rv.getChildAt(4).findViewById(R.id.txtaction).performClick();
        pick(dist, 2);
        assertEquals("2,2,2", TestDb.value("select group_concat(CastNo) from MatadarFirstYadi where SurnameEnglish='Patil'"));
        // the search button keeps the surnames holding the typed text
        ((EditText) dist.findViewById(R.id.edtSearch)).setText("sh");
        // The filter runs on the button press, not while typing; "sh" leaves one surname.
        dist.findViewById(R.id.btnSearch).performClick();
        assertEquals(1, rows(rv));
    }

    @Test
    public void areaByAddress() throws Exception {
        Activity dist = tile(3);
        RecyclerView rv = dist.findViewById(R.id.recycleList);
        // Six addresses are listed, and the one in row 1 gets the area at drawer position 1.
        assertEquals(6, rows(rv));
        rv.getChildAt(1).findViewById(R.id.txtaction).performClick();
        pick(dist, 1);
        // All 12 voters, ordered by booth and Sr No; the 2s are the voters at the chosen address.
        assertEquals("1,1,2,1,1,1,1,2,2,1,1,2", TestDb.value("select group_concat(BhagNo) from (select BhagNo from MatadarFirstYadi order by YadiBhag, SrNo)"));
    }

    @Test
    public void areaByVoterAndANewArea() throws Exception {
        Activity list = tile(4);
        RecyclerView rv = list.findViewById(R.id.voterList);
        // Called only to lay the rows out, so that tick can reach row 3; the count is not needed.
        rows(rv);
        tick(rv, 3);
        list.findViewById(R.id.btnsetaction).performClick();
        pick(list, 1);
        // Row 3 of booth 1 is the only voter there that moves to area 2.
        assertEquals("1,1,2,1,2", TestDb.value("select group_concat(BhagNo) from MatadarFirstYadi where YadiBhag=1"));
        // the drawer's search box narrows the areas it shows
        list.findViewById(R.id.btnsetaction).performClick();
        ((EditText) list.findViewById(R.id.inputSearch)).setText("वा");
        // Typing into the drawer's search box narrows its list to two areas, with no tap needed.
        assertEquals(2, ((ListView) list.findViewById(R.id.rightlist)).getAdapter().getCount());
        list.findViewById(R.id.btnsetaction).performClick();
        // Drawer position 0 opens the add-area dialog instead of giving an area.
        pick(list, 0);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etNotes)).setText("Laxmi Road");
        add.findViewById(R.id.dialogButtonOK).performClick();
        // The new area is stored with SrNo 3, after the two areas already there.
        assertEquals("3", TestDb.value("select SrNo from Bhag where NameEnglish='Laxmi Road'"));
    }

    @Test
    public void casteMasterBringsTheOrdersCastesAndAttachesThem() throws Exception {
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        // Connects to a local SQL Server database named test through the jTDS driver, which the
        // caste master screen is checked against.
        Connection server = DriverManager.getConnection("jdbc:jtds:sqlserver://localhost/test");
        server.createStatement().execute("delete from [CastMaster]");
        PreparedStatement row = server.prepareStatement("insert into [CastMaster] ([CastID],[Name],[OrderNo]) values (?,?,?)");
        // Seeds two castes for order 5001 and one for order 5002, each as an "id,name,order"
        // triple split on commas.
        for (String r : new String[]{"124,Dhangar,5001", "125,Vanjari,5001", "124,Other,5002"}) {
            String[] f = r.split(",");
            row.setString(1, f[0]);
            row.setString(2, f[1]);
            row.setString(3, f[2]);
            row.executeUpdate();
        }
        Activity cm = tile(5);
        // Only the rows of order 5001, the order MainActivity was opened with, reach StandardCast.
        assertEquals("124:Dhangar,125:Vanjari", TestDb.value("select group_concat(CastID || ':' || CastNameEnglish) from StandardCast"));
        cm.findViewById(R.id.btnAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etNotes)).setText("Koli");
        add.findViewById(R.id.dialogButtonOK).performClick();
        TestDb.settle(1);
        PreparedStatement added = server.prepareStatement("select [CastID] from [CastMaster] where [Name]=? and [OrderNo]=?");
        added.setString(1, "Koli");
        added.setString(2, "5001");
        ResultSet rs = added.executeQuery();
        assertTrue(rs.next());
        // The added caste is stored as 126, one past the seeded 125, and under the same order
        // number.
        assertEquals(126, rs.getInt(1));
        server.close();
        assertEquals("Koli", TestDb.value("select CastNameEnglish from StandardCast where CastID=126"));
        RecyclerView rv = cm.findViewById(R.id.recycleList);
        assertEquals(3, rows(rv));
        tick(rv, 0);
        tick(rv, 2);
        cm.findViewById(R.id.btnAssign).performClick();
        TestDb.settle(1);
        // Rows 0 and 2 are appended to Jat after the two castes it already held.
        assertEquals("Maratha,Mali,Dhangar,Koli", TestDb.value("select group_concat(NameEnglish) from Jat"));
    }

    // Home → Distribution → the tile at pos, the screen it opens
    private Activity tile(int pos) throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ((GridView) main.findViewById(R.id.grid_main)).performItemClick(null, 2, 2);
        Intent d = shadowOf(main).getNextStartedActivity();
        Activity dist = Robolectric.buildActivity(Distrubution.class, d).setup().get();
        ((GridView) dist.findViewById(R.id.grid_main)).performItemClick(null, pos, pos);
        Intent next = shadowOf(dist).getNextStartedActivity();
        // The screen class is read from the started intent, so one helper serves every tile.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestDb.settle(1);
        return a;
    }

    static int rows(RecyclerView rv) {
        // Measures and lays out at 480 by 4000 px so the RecyclerView binds its rows; only rows
        // that fit in that height become children and are counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getChildCount();
    }

    static void tick(RecyclerView rv, int row) {
        // The row must already be laid out by rows, or getChildAt returns null.
        rv.getChildAt(row).findViewById(R.id.checkBox1).performClick();
    }

    // taps a row of the right-hand drawer list
    static void pick(Activity a, int pos) {
        ListView l = a.findViewById(R.id.rightlist);
        // getView builds a fresh row for pos, which is handed to performItemClick as the tapped
        // view.
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
        TestDb.settle(1);
    }
}
