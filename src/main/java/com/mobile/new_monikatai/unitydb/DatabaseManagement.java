/*
 * Keeps every read and write of the app's single SQLite file behind static helpers that each open
 * a fresh handle at DB_PATH, run one query or batch, and close it, so no connection is shared
 * between calls. Voter and summary lists choose a bean constructor by the query's column count,
 * and the voter list also refreshes the shared counters and Constants.data_array that the screens
 * read. Data arrives either over HTTP through sendDataThrService and insertFast, or as a zip that
 * copyDataBase writes and unpacks beside itself. getAllFilesOfDir finds the newest database file
 * on storage, and the remaining methods are small UI helpers for the age spinners and for text
 * drawn to a bitmap.
 */
package com.mobile.new_monikatai.unitydb;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.new_monikatai.Activity.OnlineDataDownload;
import com.mobile.new_monikatai.Bean.SummaryBean;
import com.mobile.new_monikatai.Bean.VoterBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseManagement {
    private static final String TAG = "DatabaseManagement";
    public static final String DB_DIR = "/data/data/" + Constants.pkgname + "/";
    /**
     * DB_PATH is one file placed directly inside DB_DIR, under the name exactly as written here.
     */
    public static final String DB_PATH = DB_DIR + "databasesElectiondatabase.vac";
    // the newest databasesElectiondatabase.vac found by getAllFilesOfDir
    public static String FilePath = "";

    // A fresh handle on each call: callers close what they get
    public static SQLiteDatabase initDatabase() {
        // mkdirs creates the folder on first run, and CREATE_IF_NECESSARY creates an empty
        // database when none exists, so a handle opens even before any data is installed; queries
        // against tables that are not there yet then throw.
        new File(DB_DIR).mkdirs();
        return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Runs one statement that returns no rows; an SQL error is only logged, so the caller cannot
     * tell a failed update from one that succeeded.
     */
    public static void updateTable(String qry) {
        SQLiteDatabase db = initDatabase();
        try {
            db.execSQL(qry);
        } catch (Exception e) {
            Log.e(TAG, "updateTable: " + e.getMessage());
        } finally {
            db.close();
        }
    }

    public static void updateTable(String qry, boolean flag) {
        updateTable(qry);
    }

    // Values are bound to cols in the table's row(s) matched by where/whereArgs
    public static void updateTable(String table, String[] cols, String where, String[] args) {
        // The first cols.length entries of args are the new values and the rest fill the where
        // placeholders in order; e.g. cols {"Mobile"}, args {"98", "3", "1"} and where "SrNo=? and
        // YadiBhag=?" set Mobile to 98 in the row with SrNo 3 and YadiBhag 1.
        android.content.ContentValues values = new android.content.ContentValues();
        int n = cols.length;
        for (int i = 0; i < n; i++) {
            values.put(cols[i], args[i]);
        }
        // args must be at least as long as cols or the array size goes negative and throws; when
        // the lengths are equal, the where clause gets no arguments.
        String[] whereArgs = new String[args.length - n];
        System.arraycopy(args, n, whereArgs, 0, whereArgs.length);
        SQLiteDatabase db = initDatabase();
        try {
            // Unlike the single-statement form, errors here are not caught and reach the caller
            // once the handle is closed.
            db.update(table, values, where, whereArgs);
        } finally {
            db.close();
        }
    }

    // "fileType#constNo" of the installed data
    public static String selectFileType() {
        SQLiteDatabase db = initDatabase();
        try {
            // Only the first OperatingSettings row is read, and an empty table gives "". A missing
            // table throws to the caller.
            Cursor cur = db.rawQuery("Select FileType,ConstNo from OperatingSettings", null);
            String value = cur.moveToNext() ? cur.getString(0) + "#" + cur.getString(1) : "";
            cur.close();
            return value;
        } finally {
            db.close();
        }
    }

    // Fills the election line and answers the candidate's name, in the chosen language
    public static String getElectionDetails(String constQry, String settingQry, String fileType, TextView txtElection, Activity activity) {
        SQLiteDatabase db = initDatabase();
        try {
            // "E" picks columns 0 and 1 of settingQry's row and any other language picks columns 2
            // and 3, so settingQry must return four columns in that order.
            boolean english = Constants.LangValue.equalsIgnoreCase("E");
            StringBuilder consts = new StringBuilder();
            Cursor cur = db.rawQuery(constQry, null);
            while (cur.moveToNext()) {
                // The first column of every row is joined with ", ", e.g. 12 and 13 give "12, 13",
                // which is then shown in brackets after the election name.
                consts.append(consts.length() > 0 ? ", " : "").append(cur.getString(0));
            }
            cur.close();
            String title = "";
            cur = db.rawQuery(settingQry, null);
            // With no settings row, the TextView is left untouched and "" is returned.
            if (cur.moveToNext()) {
                String election = english ? cur.getString(0) : cur.getString(2);
                txtElection.setText((election == null ? "" : election) + (consts.length() > 0 ? " (" + consts + ")" : ""));
                title = english ? cur.getString(1) : cur.getString(3);
            }
            cur.close();
            return title == null ? "" : title;
        } finally {
            db.close();
        }
    }

    // Rows 0..end of the query, one bean a row by the query's column order. A list's next page (flag false)
    // is shown with the rows before it: the lists' scroll listeners count on the adapter holding rows 0..end.
    public static ArrayList<VoterBean> GetDataVoterList(String qry, String activityName, String constName, int start, int end, boolean flag) {
        ArrayList<VoterBean> list = new ArrayList<>();
        SQLiteDatabase db = initDatabase();
        try {
            // booth_list skips the count, so searchcount and total_male_female keep the values
            // from the last other list.
            if (!activityName.equalsIgnoreCase("booth_list")) {
                // Counts over the whole query and not just the loaded rows, so the totals stay the
                // same as pages are added. Only SexEnglish values starting with M or F are split
                // out, and any other value counts in the total alone. With no rows the sums are
                // NULL, and getInt reads them as 0.
                Cursor count = db.rawQuery("select count(*),sum(SexEnglish like 'M%'),sum(SexEnglish like 'F%') from (" + qry + ")", null);
                if (count.moveToNext()) {
                    Constants.searchcount = count.getInt(0);
                    Constants.total_male_female = "Total : " + count.getInt(0) + "  Male : " + count.getInt(1) + "  Female : " + count.getInt(2);
                }
                count.close();
            }
            // Wrapping the caller's query lets the limit apply to whatever order the query already
            // has.
            Cursor c = db.rawQuery("select * from (" + qry + ") limit ?", new String[]{String.valueOf(end)});
            // Caches each booth's two names under "ConstNo/BoothNo", so a page of many voters from
            // one booth runs the Booth lookup only once.
            java.util.HashMap<String, String[]> boothNames = new java.util.HashMap<>();
            while (c.moveToNext()) {
                // The branch is chosen by activityName first and then by width, so a new list
                // query must keep one of these shapes: 24 or more columns, exactly 19, or at least
                // the 11 that the last branch reads.
                if (activityName.equalsIgnoreCase("booth_list")) {
                    list.add(new VoterBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
                } else if (c.getColumnCount() >= 24) {
                    list.add(new VoterBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                            c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11),
                            c.getString(12), c.getString(13), c.getString(14), c.getString(15), c.getString(16), c.getString(17),
                            c.getString(18), c.getBlob(19), c.getString(20), c.getString(21), c.getString(22), c.getBlob(23)));
                } else if (c.getColumnCount() == 19) {
                    // the duplicate voters' rows: SrNo, the two full names, Sex, SexEnglish, Age, ConstNo, YadiBhag, ...
                    list.add(new VoterBean(c.getString(0), c.getString(1), c.getString(2), c.getString(4), c.getString(3), c.getString(5),
                            c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11),
                            c.getString(12), c.getString(13), c.getString(14), c.getString(15), c.getString(16), c.getString(17), c.getString(18)));
                } else {
                    // the search list's short rows: the booth's names come from Booth
                    VoterBean bean = new VoterBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                            c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10));
                    String key = bean.getConstNo() + "/" + bean.getBoothNo();
                    if (!boothNames.containsKey(key)) {
                        Cursor b = db.rawQuery("select BoothNameEnglish,Name from Booth where SrNo=? and ConstNo=?", new String[]{bean.getBoothNo(), bean.getConstNo()});
                        // A booth with no Booth row gets a two-element array of nulls, so both
                        // names are set to null and the voter is still listed.
                        boothNames.put(key, b.moveToNext() ? new String[]{b.getString(0), b.getString(1)} : new String[2]);
                        b.close();
                    }
                    bean.setBoothName_e(boothNames.get(key)[0]);
                    bean.setBoothName_u(boothNames.get(key)[1]);
                    list.add(bean);
                }
            }
            c.close();
            // Replaced only after every row is read; an exception before this point leaves
            // data_array as it was, and the method returns the rows gathered so far.
            Constants.data_array.clear();
            Constants.data_array.addAll(list);
        } catch (Exception e) {
            Log.e(TAG, "GetDataVoterList: " + e.getMessage());
        } finally {
            db.close();
        }
        return list;
    }

    // "Total Voter : n Male :m Female : f" of the voters the list query's where clause selects
    public static String getTotalCount(String qry) {
        // Finds the list query's own filter between the first WHERE and the last ORDER and reruns
        // it against MatadarFirstYadi aliased A, so the conditions must use A and be followed by
        // an order by. E.g. "... where A.YadiBhag=1 order by A.SrNo" counts A with YadiBhag=1, and
        // the two inner counts add SexEnglish='M' and 'F'.
        String upper = qry.toUpperCase();
        int where = upper.indexOf("WHERE"), order = upper.lastIndexOf("ORDER");
        String sql;
        if (where != -1 && order > where) {
            String cond = " from MatadarFirstYadi A " + qry.substring(where, order);
            sql = "select count(A.SrNo),(select count(A.SrNo)" + cond + " and A.SexEnglish='M'),(select count(A.SrNo)" + cond
                    + " and A.SexEnglish='F')" + cond;
        } else {
            // A query with no WHERE, or with no ORDER after it, falls back to the stored totals
            // for the whole file.
            sql = "select TotalVoters,TotalMale,TotalFemale from OperatingSettings";
        }
        SQLiteDatabase db = initDatabase();
        try {
            Cursor c = db.rawQuery(sql, null);
            String total = c.moveToNext() ? "Total Voter : " + c.getString(0) + " Male :" + c.getString(1) + " Female : " + c.getString(2) : "";
            c.close();
            return total;
        } catch (Exception e) {
            Log.e(TAG, "getTotalCount: " + e.getMessage());
            return "";
        } finally {
            db.close();
        }
    }

    public static boolean isConnected(Context context) {
        // True only when some network reports itself connected; this says nothing about whether
        // the server answers.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String sendDataThrService(String url, String method, boolean flag) {
        return sendDataThrService(url, new String[0], new String[0], method, flag);
    }

    // Sends the pairs as a query (GET) or a form (POST) and answers the reply's body, "" when it fails
    public static String sendDataThrService(String url, String[] keys, String[] values, String method, boolean flag) {
        HttpURLConnection con = null;
        try {
            StringBuilder params = new StringBuilder();
            // Keys and values are percent-encoded and joined as k=v&k=v, and a null value is sent
            // empty. values must be at least as long as keys.
            for (int i = 0; i < keys.length; i++) {
                params.append(i == 0 ? "" : "&").append(Uri.encode(keys[i])).append("=").append(Uri.encode(values[i] == null ? "" : values[i]));
            }
            boolean post = method.equalsIgnoreCase("POST");
            // GET appends the pairs after "?", or after "&" when the url already carries a query;
            // POST leaves the url alone and writes the pairs as the body.
            String target = post || params.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + params;
            con = (HttpURLConnection) new URL(target).openConnection();
            // Gives up after 15 s trying to connect or 30 s without data. Every error, including a
            // status of 400 or above (which makes getInputStream throw), comes back as "".
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = con.getOutputStream();
                out.write(params.toString().getBytes("UTF-8"));
                out.close();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                // Lines are rejoined with "\n", so a trailing newline at the end of the body is
                // dropped.
                body.append(body.length() > 0 ? "\n" : "").append(line);
            }
            in.close();
            return body.toString();
        } catch (Exception e) {
            Log.e(TAG, "sendDataThrService: " + e.getMessage());
            return "";
        } finally {
            if (con != null) con.disconnect();
        }
    }

    // Rows from the web service, keys as columns; a row already held is replaced
    public static void insertFast(JSONArray rows, String table) {
        SQLiteDatabase db = initDatabase();
        try {
            // All rows share one transaction: if any row fails, for example on bad JSON or an
            // unknown column, endTransaction runs without setTransactionSuccessful and nothing is
            // committed.
            db.beginTransactionNonExclusive();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
                ArrayList<Object> args = new ArrayList<>();
                // Column names come straight from the JSON keys, so they must match the table's
                // columns; each row may carry its own set of keys.
                for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                    String key = it.next();
                    cols.append(cols.length() > 0 ? "," : "").append(key);
                    marks.append(marks.length() > 0 ? "," : "").append("?");
                    args.add(row.getString(key));
                }
                // Every value is bound as text via getString, and OR REPLACE overwrites a row
                // whose primary or unique key already exists.
                db.execSQL("INSERT OR REPLACE INTO " + table + "(" + cols + ") values (" + marks + ")", args.toArray());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertFast: " + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    // Copies the downloaded zip to dest and unpacks it beside it
    public static void copyDataBase(Context context, String dest, File zip) throws IOException {
        // Unpacks into dest's parent folder; copy and unzip errors both reach the caller.
        copy(new FileInputStream(zip), dest);
        File d = new File(dest);
        unpackZipOrThrow(d.getParent() + "/", d.getName());
    }

    // The same from a zip shipped in the assets
    public static void copyDataBase(Context context, String dest, String assetName) throws IOException {
        // Same steps, reading the zip from the app's assets instead of a file.
        copy(context.getAssets().open(assetName), dest);
        File d = new File(dest);
        unpackZipOrThrow(d.getParent() + "/", d.getName());
    }

    private static void copy(InputStream in, String dest) throws IOException {
        // Creates any missing folders first; both streams are closed even when a read or write
        // fails.
        new File(dest).getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buf = new byte[8192];
            // Stops at the first read that returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Boolean form for callers that only need to know whether it worked; the error itself is only
     * logged.
     */
    public static boolean unpackZip(String path, String zipName) {
        try {
            unpackZipOrThrow(path, zipName);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unpackZip: " + e.getMessage());
            return false;
        }
    }

    private static void unpackZipOrThrow(String path, String zipName) throws IOException {
        // path must end with a separator because it is joined to zipName by plain concatenation.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(path + zipName));
        try {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // Only the last name of each entry is kept, so every file is written straight into
                // path; two entries with the same name in different folders leave only the later
                // one.
                File f = new File(path, new File(ze.getName()).getName());
                // Directory entries are skipped because no folders are created.
                if (ze.isDirectory()) continue;
                OutputStream out = new FileOutputStream(f);
                byte[] buf = new byte[8192];
                for (int n; (n = zis.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }
    }

    public static String[] getStorageDirectories() {
        return OnlineDataDownload.getStorageDirectories();
    }

    public static void getAllFilesOfDir(File directory) {
        // listFiles gives null for an unreadable folder, and that folder is skipped.
        File[] fList = directory.listFiles();
        if (fList == null) return;
        for (File file : fList) {
            if (file.isDirectory()) {
                // Walks every folder below directory, depth first.
                getAllFilesOfDir(file);
            } else if (file.getName().equalsIgnoreCase("databasesElectiondatabase.vac")
                    && (FilePath.equals("") || new File(FilePath).lastModified() < file.lastModified())) {
                FilePath = file.getAbsolutePath();
            }
        }
    }

    // Summary rows; the column order of each report's query picks the bean's constructor
    public static ArrayList<SummaryBean> GetDataArray(String qry, String activityName) {
        ArrayList<SummaryBean> list = new ArrayList<>();
        SQLiteDatabase db = initDatabase();
        try {
            Cursor c = db.rawQuery(qry, null);
            while (c.moveToNext()) {
                int n = c.getColumnCount();
                // a NULL (an area with no Bhag row, say) comes as the text "null", which the adapters blank
                String[] v = new String[n];
                for (int i = 0; i < n; i++) v[i] = String.valueOf(c.getString(i));
                SummaryBean bean;
                // dubar_summary is checked before width because its five columns would otherwise
                // take the address form.
                if (activityName.equalsIgnoreCase("dubar_summary")) {
                    // Yadibhag, Fullname, TotalVoter, EnglishFullname, ConstNo
                    bean = new SummaryBean(v[0], v[1], v[2], v[3], v[4], "");
                } else if (n >= 6) {
                    // family: Yadibhag, Surname, TotalVoter, HouseNo, ConstNo, SectionNo
                    bean = new SummaryBean(v[0], v[1], v[2], v[3], v[4], v[5]);
                } else if (n == 5) {
                    // address: Building, TotalVoter, SectionNo, YadiBhag, ConstNo; area: the same with BhagNo as the section
                    bean = new SummaryBean(v[0], v[1], v[2], v[3], v[4]);
                } else if (n >= 3) {
                    // alphabet, surname, changed address, village: name, total, booth; house numbers: + ConstNo
                    bean = new SummaryBean(v[0], v[1], v[2]);
                    if (n == 4) bean.setConstno(v[3]);
                } else {
                    // Needs two columns; with only one, v[1] throws, and the catch returns the
                    // rows read so far.
                    bean = new SummaryBean(v[0], v[1]);
                }
                list.add(bean);
            }
            c.close();
        } catch (Exception e) {
            Log.e(TAG, "GetDataArray: " + e.getMessage());
        } finally {
            db.close();
        }
        return list;
    }

    // The first value the query gives, "" (or "0" for a number) when there is none
    public static String GetStringValueFromLocalDB(String qry, boolean isNumber) {
        SQLiteDatabase db = initDatabase();
        try {
            Cursor c = db.rawQuery(qry, null);
            // Only the first column of the first row is read. A NULL value, no rows or an error
            // all give "0" when isNumber is set, and "" otherwise.
            String value = c.moveToNext() ? c.getString(0) : null;
            c.close();
            return value != null ? value : (isNumber ? "0" : "");
        } catch (Exception e) {
            Log.e(TAG, "GetStringValueFromLocalDB: " + e.getMessage());
            return isNumber ? "0" : "";
        } finally {
            db.close();
        }
    }

    public static String GetMaxIDFromLocalDB(String qry, boolean isNumber) {
        // Same lookup under another name; the query itself must compute the maximum.
        return GetStringValueFromLocalDB(qry, isNumber);
    }

    // Ages 18..120 under the placeholders "From" and "To", which the lists read as no age limit
    public static void showAgeList(Spinner spFrom, Spinner spTo, Context context) {
        // Each spinner gets 104 items: the placeholder at position 0, then ages 18 to 120.
        ArrayList<String> from = new ArrayList<>(), to = new ArrayList<>();
        from.add("From");
        to.add("To");
        for (int age = 18; age <= 120; age++) {
            from.add(String.valueOf(age));
            to.add(String.valueOf(age));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, from);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFrom.setAdapter(adapter);
        // A second adapter over its own list, so the two spinners share no backing data.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, to);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTo.setAdapter(adapter);
    }

    // The text, line by line, drawn on a white image (a voter's slip in any script)
    public static Bitmap convertUnicodeDataToImagenew(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        // An empty text still splits into one blank line, which gives a 384 x 48 image.
        String[] lines = text.split("\n");
        int width = 384, lineHeight = 32;
        for (String line : lines) {
            // Width is the longest line plus 8 px on each side, and at least 384; e.g. three short
            // lines give a 384 x 112 image (3 x 32 + 16).
            width = Math.max(width, (int) paint.measureText(line) + 16);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, lineHeight * lines.length + 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 32, 64, 96 and so on, so text of size 24 fits above each one, and
            // 16 px remain below the last.
            canvas.drawText(lines[i], 8, lineHeight * (i + 1), paint);
        }
        return bitmap;
    }
}
