/*
 * Sets up the emulated phone's app data for tests and offers helpers for waiting. wipe makes
 * AsyncTasks run on the calling thread, deletes the database folder and resets the static
 * Constants to first-run values. install then builds the app's schema, loads the INSERT lines of
 * seed.sql and sets the logged-in user and order. settle, nextStarted and value let tests wait for
 * delayed work and read single database values.
 */
package com.mobile.new_monikatai;

import android.database.sqlite.SQLiteDatabase;

import com.mobile.new_monikatai.Activity.SplashScreen;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

// The phone's state for a test: no app data at all, or the small installed order of seed.sql
public final class TestDb {
    private TestDb() {
    }

    public static void wipe() {
        // This is set before anything else, so screens built later run their tasks synchronously.
        directTasks();
        // the app's own folder stays, as on a phone where the app is installed
        File dir = new File(DatabaseManagement.DB_DIR);
        deleteTree(dir);
        dir.mkdirs();
        Constants.UserName = "";
        Constants.UserPhone = "";
        Constants.OrderId = "0";
        Constants.LangValue = "E";
        Constants.file_type = "";
        Constants.serverVersion = "";
    }

    // The schema as the app creates it on a first run, then the order's data
    public static void install() throws Exception {
        wipe();
        // The app's own first-run code creates the tables, so tests run against its real schema.
        new SplashScreen().CreateDB();
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        BufferedReader in = new BufferedReader(new InputStreamReader(TestDb.class.getResourceAsStream("/seed.sql"), "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // Only lines starting with INSERT run, so each insert must fit on one line; every
            // other line is skipped.
            if (line.startsWith("INSERT")) {
                db.execSQL(line);
            }
        }
        in.close();
        db.close();
        // These are the seeded user and order, as though a user were already logged in.
        Constants.UserName = "Ravi";
        Constants.UserPhone = "9800000001";
        Constants.OrderId = "5001";
    }

    // AsyncTasks run at once on the calling thread, so a screen's work finishes inside the test
    public static void directTasks() {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable r) {
                // The background work runs inline on the caller's thread instead of on a pool.
                r.run();
            }
        });
    }

    // Lets the main looper run what is due within the given seconds (handlers posted with a delay)
    public static void settle(int seconds) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    // The next screen of the app the activity starts (requests to the system passed over), waiting up to the given seconds for work on other threads
    public static android.content.Intent nextStarted(android.app.Activity activity, int seconds) throws InterruptedException {
        // Runs seconds × 10 rounds of at most 100 ms each, so 10 seconds gives 100 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as a request to the system, is taken off the
            // queue, and the loop looks again without sleeping.
            if (next != null && next.getComponent() != null) return next;
            if (next == null) Thread.sleep(100);
        }
        return null;
    }

    public static String value(String qry) {
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        try {
            android.database.Cursor c = db.rawQuery(qry, null);
            // Returns the first column of the first row, or null when the query returns no rows.
            String v = c.moveToNext() ? c.getString(0) : null;
            c.close();
            return v;
        } finally {
            // Each call opens and closes its own database handle.
            db.close();
        }
    }

    static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there; the result of delete is not checked.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
