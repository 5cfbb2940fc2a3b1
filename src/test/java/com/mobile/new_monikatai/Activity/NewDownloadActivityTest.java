/*
 * Drives the booth download screen end to end against a local VendorService. The test fills in the
 * constituency, order, election and booth-range fields, presses download and waits for the
 * progress label to read 100%. It then checks the exact query sent for the first voter table and
 * the rows written into the app's SQLite database.
 */
package com.mobile.new_monikatai.Activity;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.VendorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDownloadActivityTest {
    @Test
    public void downloadsEachTableOfTheChosenBooths() throws Exception {
        // Starts from a wiped database so the table-wide counts below can equal the filtered ones.
        TestDb.wipe();
        VendorService server = VendorService.start(0);
        try {
            Constants.VoterDataServiceUrl = server.url();
            NewDownloadActivity screen = Robolectric.buildActivity(NewDownloadActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.etconst)).setText("101");
            ((EditText) screen.findViewById(R.id.etorderno)).setText("1001");
            ((EditText) screen.findViewById(R.id.etElectionID)).setText("1");
            ((EditText) screen.findViewById(R.id.etyadibhag)).setText("1-2");
            screen.findViewById(R.id.download).performClick();
            TextView done = (TextView) screen.findViewById(R.id.textView);
            // Each pass idles the main looper so work posted to the main thread, such as progress
            // updates, runs. It then sleeps 100 ms, so 100 passes allow about 10 s.
            for (int i = 0; i < 100 && !done.getText().toString().equals("100%"); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals("100%", done.getText().toString());
            // The first page asks for rows 1 to 1000 with GetCount=0. The criteria is URL-encoded:
            // %3E is >, %2C is a comma and %20 is a space.
            assertTrue(server.requests.contains("/RajyakartaWebservicess_new.aspx?servicename=MatadarFirstYadi&ConstNo=101&OrderNo=1001"
                    + "&ElectionId=1&StartRow=1&EndRow=1000&GetCount=0&Criateria=RefNo%3E0%20and%20Yadibhag%20in%20(1%2C2)"));
            SQLiteDatabase db = new DatabaseHandler(screen).getReadableDatabase();
            assertEquals("5", one(db, "select count(*) from MatadarFirstYadi where ConstNo=101 and YadiBhag in (1,2)"));
            // The totals with and without the filter match, so no rows outside constituency 101,
            // booths 1 and 2 were stored.
            assertEquals("5", one(db, "select count(*) from MatadarFirstYadi"));
            assertEquals("2", one(db, "select count(*) from Booth"));
            assertEquals("Shivapur", one(db, "select ConstNameEnglish from Constituency"));
            assertEquals("4", one(db, "select count(*) from Color_Master"));
            db.close();
        } finally {
            server.stop();
        }
    }

    /**
     * Returns column 0 of the first row as text. It expects the query to yield a row, which a
     * count(*) always does.
     */
    private static String one(SQLiteDatabase db, String sql) {
        android.database.Cursor c = db.rawQuery(sql, null);
        c.moveToNext();
        String v = c.getString(0);
        c.close();
        return v;
    }
}
