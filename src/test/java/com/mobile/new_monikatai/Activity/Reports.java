/*
 * Shared helpers for the report tests. install resets the seed database and static settings. list
 * and tile walk from MainActivity to the List screen and one of its report tiles, and start builds
 * whatever activity an intent names after checking that it is the expected class. The other
 * helpers read a laid-out RecyclerView or Spinner into plain strings, or tap a row by its text, so
 * tests can compare screens as string lists. Each navigation helper returns the next intent
 * started by the activity that was just clicked, so calls must follow the screen order.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The seed order for the voter reports, reached as a user does: home screen, Voter List tile, a report tile.
final class Reports {
    private Reports() {
    }

    /**
     * Must run before any navigation helper. It replaces the database and only then writes
     * FileType, so the value is in place when screens read OperatingSettings.
     */
    static void install(String fileType) throws Exception {
        TestDb.install();
        // WardList is static and outlives a single test, so wards loaded by an earlier test are
        // dropped here.
        Constants.WardList.clear();
        // Points the download service at the loopback address, so any download a screen starts
        // stays on this machine.
        Constants.DownloadServiceUrl = "http://127.0.0.1:9";
        DatabaseManagement.updateTable("update OperatingSettings set FileType=" + fileType);
    }

    // A second ward (constituency 13): one booth with one voter, Yellow (ColourNo 1), house 7
    static void addWard13() {
        DatabaseManagement.updateTable("INSERT INTO Booth (SrNo,ConstNo,BoothMaleTotal,BoothFemaleTotal,BoothTotal,Gaon,Name,BoothNameEnglish) VALUES (1,13,1,0,1,'Nandgaon','1-Nandgaon','1-Nandgaon School')");
        DatabaseManagement.updateTable("INSERT INTO MatadarFirstYadi (SrNo,YadiBhag,ConstNo,Surname,FirstName,SurnameEnglish,FirstNameEnglish,MiddleNameEnglish,Sex,SexEnglish,Age,HouseNo,ColourNo,CastNo,MobileNo,PhoneNo) VALUES (1,1,13,'देशमुख','राम','Deshmukh','Ram','Hari','पु','M',44,'7',1,1,'','')");
        DatabaseManagement.updateTable("INSERT INTO AllHouseNoSummery (HouseNo,HouseNoEnglish,TotalVoter,ConstNo,Yadibhag,RefNo) VALUES ('7','7',1,13,1,5)");
    }

    // Home screen → Voter List tile
    static List list() {
        Intent home = new Intent().putExtra("userName", "Ravi").putExtra("userphone", "9800000001").putExtra("orderno", "5001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        return start(List.class, click(main, (GridView) main.findViewById(R.id.grid_main), 1));
    }

    // ... → the report tile at pos: the intent that tile sends
    static Intent tile(int pos) {
        // Every call builds a new MainActivity and List screen, so a tile is always tapped on a
        // fresh screen.
        List list = list();
        return click(list, (GridView) list.findViewById(R.id.grid_main), pos);
    }

    static Intent click(Activity a, GridView grid, int pos) {
        grid.performItemClick(null, pos, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails at once if the intent names a different screen than the caller expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestDb.settle(1);
        return a;
    }

    static ArrayList<View> rows(RecyclerView rv) {
        // An exact 480x20000 measure and layout make the RecyclerView create a child for every row
        // that fits in that height. A short report list therefore comes back whole, not just the
        // rows one phone screen would show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    // Each row's texts of the given views, joined by '|'
    static ArrayList<String> texts(RecyclerView rv, int... ids) {
        ArrayList<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            StringBuilder sb = new StringBuilder();
            // The separator is added only once the builder already holds text, so ids (A, B) on a
            // row showing "x" and "y" give "x|y".
            for (int id : ids) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
            out.add(sb.toString());
        }
        return out;
    }

    // Taps the row that shows text in view id; answers the screen it starts
    static Intent tap(Activity a, RecyclerView rv, int id, String text) {
        for (View row : rows(rv)) {
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                row.performClick();
                return shadowOf(a).getNextStartedActivity();
            }
        }
        // Fails with the texts actually found, so a wrong label shows what the screen held.
        throw new AssertionError(text + " not in " + texts(rv, id));
    }

    static void select(Spinner sp, String item) {
        for (int i = 0; i < sp.getCount(); i++) {
            // Items are matched on toString, so the adapter item's text must equal item exactly.
            if (sp.getItemAtPosition(i).toString().equals(item)) {
                sp.setSelection(i);
                TestDb.settle(1);
                return;
            }
        }
        throw new AssertionError(item + " not in the spinner");
    }

    static ArrayList<String> items(Spinner sp) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < sp.getCount(); i++) out.add(sp.getItemAtPosition(i).toString());
        return out;
    }

    // The voter list a report row opened: its names, one per row
    static ArrayList<String> voters(AllVoterList v) {
        return texts((RecyclerView) v.findViewById(R.id.voterList), R.id.txtVoterName);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
