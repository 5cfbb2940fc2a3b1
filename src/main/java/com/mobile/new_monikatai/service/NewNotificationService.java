/*
 * A polling service that keeps the local Notification and SurveyPointable tables in step with a
 * server. Once started, a Timer fires every second and calls getServerDataVolley for each table.
 * That method reads the largest local ID and queues a Volley POST asking for newer rows. Results
 * arrive asynchronously in onResponse, keyed by the table name used as the call value. onResponse
 * stores the rows and raises a system notification for new Notification rows. The service restarts
 * itself in two ways: an alarm when its task is removed, and a broadcast to ReNotification when it
 * is destroyed.
 */
package com.mobile.new_monikatai.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mobile.new_monikatai.Activity.CustomJSONObjectRequest;
import com.mobile.new_monikatai.Activity.DatabaseHandler;
import com.mobile.new_monikatai.Activity.VolleyResponse;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewNotificationService extends Service implements VolleyResponse {
    private Timer timer;
    private TimerTask timerTask;
    public static int k = 0;

    public int counter = 0;
    private static final String TAG = "NewNotificationService";
    SQLiteDatabase db = null;
    String LocalupString = "0,0";
    DatabaseHandler db1 = new DatabaseHandler(this);
    long oldTime = 0;

    public NewNotificationService() {
    }

    public NewNotificationService(Context applicationContext) {
        super();
        Log.i("HERE", "here I am!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Log.d(TAG, "NewNotificationService: start ");

        // startTimer cancels any earlier timer first, so repeated start commands leave one poller
        // running, not several.
        startTimer();
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(TAG, "TASK REMOVED");

        // FLAG_ONE_SHOT lets the pending intent restart the service only once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1001, new Intent(getApplicationContext(), NewNotificationService.class), PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The trigger time is an absolute elapsed-realtime value of 1000 ms since boot. That
        // moment has already passed, so the alarm fires as soon as it is set.
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, restartServicePendingIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("EXIT", "ondestroy!");
        // ReNotification starts this service again on receipt, so destroying the service leads
        // straight to a new instance.
        Intent broadcastIntent = new Intent(this, ReNotification.class);
        sendBroadcast(broadcastIntent);
        // Cancelling the timer stops this instance from polling after it is destroyed.
        stoptimertask();
    }

    public void startTimer() {
        stoptimertask();
        timer = new Timer();
        initializeTimerTask();
        // The first run comes after 1000 ms, then one every 1000 ms, each on the Timer's own
        // background thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {


                // Notification is queried before SurveyPointable on each tick. The Notification
                // URL therefore uses the Constants.OrderId from an earlier tick's SurveyPointable
                // call or from elsewhere.
                getServerDataVolley("Notification", "NotificationID", "Notification");
                getServerDataVolley("SurveyPointable", "ID", "SurveyPointable");
            }
        };
    }

    public void stoptimertask() {
        // Only the Timer is cleared; initializeTimerTask replaces timerTask on the next start.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onResponse(JSONObject result, String callValue) {
        JSONArray jsonArray;
        try {
            // The response must hold a JSON array under the same key as the table name. A missing
            // key raises JSONException, which is logged and ignored.
            jsonArray = result.getJSONArray(callValue);
            if (jsonArray.length() > 0) {
                if (callValue.equalsIgnoreCase("Notification")) {
                    // The notification count is the number of returned rows; three rows give "You
                    // have 3 new message".
                    new generatePictureStyleNotification(this, getResources().getString(R.string.app_name), "You have " + jsonArray.length() + " new message", 0).execute();
                }
                // The rows go into the local table whose name equals callValue.
                DatabaseManagement.insertFast(jsonArray, callValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("fdfdfdsfsd", "onResponse: " + e.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error, String callValue) {
        // Every error branch is empty, so a failed request is dropped and the next timer tick
        // simply asks again.
        if (error instanceof TimeoutError) {

        } else if (error instanceof NoConnectionError) {
        } else if (error instanceof AuthFailureError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof NetworkError) {
        } else if (error instanceof ParseError) {
        }
    }

    /**
     * @param tableName Name of SQLite Table in {@link DatabaseManagement} Class.
     */
    public void getServerDataVolley(final String tableName, String LastValCol, String tableOrView) {
        CustomJSONObjectRequest cs;
        SQLiteDatabase db = null;
        String Qry = "";
        try {
            db = DatabaseManagement.initDatabase();
            // The column and table names are joined straight into the SQL. The result is the
            // highest ID already stored locally.
            Cursor c = db.rawQuery("select Max(" + LastValCol + ") from " + tableOrView, null);
            // i stays 0 when no row is read, so the server is asked for everything after ID 0.
            int i = 0;
            if (c.moveToNext()) {
                i = c.getInt(0);
            }
            c.close();
            switch (tableName) {
                case "Notification":
                    Constants.IMEINO = GetData.getsingledata("Select Imeino from userDetails ");
                    // With a local maximum NotificationID of 42, the URL ends in
                    // "&NotificationID=42", asking only for newer notifications.
                    Qry = Constants.NotificationServiceUrl + "/SoftwareOrder.aspx?servicename=Notification&OrderID=" + Constants.OrderId + "&IMEINO=" + Constants.IMEINO + "&NotificationID=" + i;
                    break;
                case "SurveyPointable":
                    Constants.OrderId = GetData.getsingledata("Select OrderNo from userDetails ");
                    Qry = Constants.NotificationServiceUrl + "/SoftwareOrder.aspx?servicename=SurveyPointable&OrderID=" + Constants.OrderId + "&ID=" + i;
                    break;
            }

            // tableName is passed as the call value, so onResponse and onError know which table a
            // reply belongs to.
            cs = new CustomJSONObjectRequest(Request.Method.POST, Qry, new JSONObject(), tableName, this);
            AppController.getInstance().addToRequestQueue(cs.getJsonObjectRequest(), tableName);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
