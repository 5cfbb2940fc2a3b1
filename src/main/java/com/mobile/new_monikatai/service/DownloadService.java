/*
 * A started (not bound) service that takes user and order details from its start intent, plus
 * static helpers for the local SQLite database. Data enters through onStartCommand, which stores
 * the extras in instance fields. getDownloadedCount reads a per-table download count, and
 * insertIntoTbl runs a raw SQL statement. Both helpers get their handle from
 * DatabaseManagement.initDatabase and turn any failure into a quiet default instead of throwing.
 */
package com.mobile.new_monikatai.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.mobile.new_monikatai.unitydb.DatabaseManagement;

public class DownloadService extends Service {


    private static final String MY_TAG = "DownloadService";
    String[] parameter = {"ConstNo", "OrderNo", "GetCount", "ElectionId"};


    String[] Criteria = {
            "RefNo",
            "RefNo",
            "RefNo",
            "RefNo",
            "RefNo",
            "SrNo",
            "RefNo",
            "ID",
            "RefNo",
            "EducationID",
            "GaonRefNo",
            "RefNo",
            "SrNo",
            "SrNo",
            "RefNo",
            "RefNo",
            "SrNo",
            "SrNo",
            "RefNo",
            "CastID"};

    String[] servicename = {
            "AllAlphabateSummery",
            "AllDubarVoterSummery",
            "AllFamilyReportSummery",
            "AllHouseNoSummery",
            "AllSurnameSummery",
            "Bhag",
            "Booth",
            "Color_Master",
            "Constituency",
            "Education",
            "GaonMaster",
            "Hudde",
            "Jat",
            "KaryakartaMaster",
            "KaryakartaVibhagani",
            "MatadarFirstYadi",
            "Profession",
            "Sangatana",
            "SectionwiseAddressSummery",
            "StandardCast"};


    String OrderNO;
    String UserName;
    String UserPhone;

    public DownloadService() {
    }

    /**
     * Binding is not supported, so callers must use startService; a bind attempt throws
     * UnsupportedOperationException.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed and call this with
        // a null intent, so the extras below cannot be read then.
        if (intent == null) {
            return START_STICKY;
        }
        String BoothNo = intent.getStringExtra("yadibhag_SerialNo");
        String ConstNo = intent.getStringExtra("ConstNo");

        UserName = intent.getStringExtra("userName");
        UserPhone = intent.getStringExtra("userphone");
        OrderNO = intent.getStringExtra("OrderNo");


        return START_STICKY;
    }

    /**
     * Looks up the TableName row in GetAllCount and returns its DownloadCount. It returns 0 when
     * no row matches or any exception occurs, so 0 does not tell "nothing downloaded" apart from
     * "lookup failed".
     */
    public int getDownloadedCount(String tableName) {
        int Success = 0;
        try {
            // The table name is bound as a query argument rather than joined into the SQL, and
            // only the first matching row is read.
            Cursor c = DatabaseManagement.initDatabase().rawQuery("Select DownloadCount from GetAllCount where TableName=?", new String[]{tableName});
            if (c.moveToNext()) {
                Success = c.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return Success;
    }



    /**
     * Runs the given statement as-is and silently drops any SQL error, so callers get no sign of
     * failure.
     */
    public static void insertIntoTbl(String Qry) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManagement.initDatabase();
            db.execSQL(Qry);

        } catch (Exception e) {
        } finally {
            // Closes the handle from initDatabase in every case, including after a failed
            // statement.
            if (db != null)
                db.close();
        }
    }
}
