/*
 * Lets the user pick an assembly point and a scope of booths for the current order, asks the order
 * service to build a database zip for that choice, downloads it, and installs it as the app's
 * local database before moving on to the next screen. The flow runs in a fixed order. onCreate
 * loads the point list into the spinner through setdataSpinner and onResponse, and picking a point
 * loads its gaon list into the RecyclerView. The first button press runs getWebUrlVersion and then
 * SetAsyncTask, and their reply relabels the button "Download". The second press starts
 * DownloadDatabaseService, whose DOWNLOAD_COMPLETE broadcast drives CheckDwnloadStatus, GetFile
 * and downloadDataFromLocal. State passes between these steps through this activity's fields
 * (pDialog, downloadtype, StateNo/AcNO/Statename, down_boothlist, webservice, downloadurl) and
 * through static fields of Constants.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.mobile.new_monikatai.Adapter.StandardCastAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.Items;
import com.mobile.new_monikatai.Bean.StandardCastBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.service.DownloadDatabaseService;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley JSON replies come back through the VolleyResponse callbacks, and the tag given to
 * setdataSpinner decides which list a reply fills.
 */
public class ShowDetails extends Activity implements VolleyResponse {

    RecyclerView recycleList;
    AlertDialog.Builder alert;
    public static volatile int prgstatus=0;
    private ProgressDialog progress;
    public  ProgressDialog mProgressDialog;
    private DatabaseHandler databaseHandler;
    private ProgressBar progressBar;
    public ProgressDialog pDialog;
    public Button btnOk;
    private String downloadurl;
    private Spinner spLang;
    private EditText etBoothnumber;
    private RadioButton rballgaon;
    private RadioButton rbselectgaon;
    private RadioButton rbenterbooth;
    /**
     * Spinner items for the point list; each item's id is "Stateno_AC_no_Sate_nm" joined by
     * underscores and is split back into three fields when an item is selected.
     */
    public ArrayList<Items> Constlist= new ArrayList<>() ;
    /**
     * webservice holds field 0 of the version reply and is the base URL that SetAsyncTask calls
     * dbcreate.php on; downloadtype stays empty until a radio button is checked, and empty takes
     * the same branch as "allgaon"/"selectgaon" in SetAsyncTask.
     */
    String value="",webservice="",language="",processtsg="";
    String downloadtype="",act_titles="";
    /**
     * Filled from the selected spinner item and sent to dbcreate.php as orifold and statename
     * ("StateNo-Statename").
     */
    String StateNo ="",AcNO= "",Statename = "";
    /**
     * OrderID is taken from Constants.OrderId in onCreate, not from the intent, and goes into
     * every order-service URL and the distfold value.
     */
    String OrderID,onlinefoldernm ;
    private StandardCastAdapter gaonlistadapter;
    String RecCount;
    /**
     * Created on the UI thread when the activity is built, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    int n=20;
    /**
     * Rows backing the gaon RecyclerView; emptied before each Point_ListGaon reply is added so
     * lists from earlier selections do not pile up.
     */
    ArrayList<StandardCastBean> cast_array=new ArrayList<>();
    ArrayAdapter aa;

    private String TAG="showdetails";
    /**
     * Booth selection sent to dbcreate.php: underscore-joined numbers from the selected rows, a
     * comma list from getYadiBhag, or empty to request the whole AC.
     */
    private String down_boothlist="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_show_details);
        // Resets the shared language value to "E" every time this screen opens.
        Constants.LangValue="E";

        if (getIntent()!=null){
            act_titles = getIntent().getStringExtra("title");
            // The order id comes from the shared Constants value, so it must be set before this
            // activity starts.
            OrderID = Constants.OrderId;
            if (act_titles != null) setTitle(act_titles);

        }
        Log.e(TAG, "onCreate: "+getFilesDir().getParent());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recycleList = (RecyclerView) findViewById(R.id.gaonlist);
        rballgaon=(RadioButton) findViewById(R.id.rballgaon);
        rbselectgaon=(RadioButton) findViewById(R.id.rballgaon);
        etBoothnumber=(EditText) findViewById(R.id.etBoothnumber);
        // The booth text box stays hidden until the "enterbooth" radio button is chosen.
        etBoothnumber.setVisibility(View.GONE);
        rbenterbooth=(RadioButton) findViewById(R.id.rbenterbooth);
        mProgressDialog = new ProgressDialog(ShowDetails.this);
        databaseHandler = new DatabaseHandler(this);

        spLang=(Spinner)findViewById(R.id.spLang);
        // First request: the point list for this order; the reply reaches onResponse with tag
        // "Point_List", which matches "Point_list" there because the comparison ignores case.
        String gaonurl = Constants.OrderServiceUrl + "/SoftwareOrder.aspx?servicename=Point_List&OrderID="
                + OrderID;
        Log.e(TAG, "onCreate: "+gaonurl );
        setdataSpinner(gaonurl, "Point_List");


        ((RadioGroup)findViewById(R.id.rbgp1)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each mode sets which input is visible and stores downloadtype, which
                // SetAsyncTask reads later to decide where the booth list comes from.
                switch (i) {

                    case R.id.rballgaon:
                        recycleList.setVisibility(View.GONE);
                        etBoothnumber.setVisibility(View.GONE);
                        downloadtype="allgaon";
                        break;

                    case R.id.rbselectgaon:
                        recycleList.setVisibility(View.VISIBLE);
                        etBoothnumber.setVisibility(View.GONE);
                        downloadtype="selectgaon";
                        break;

                    case R.id.rbenterbooth:
                        recycleList.setVisibility(View.GONE);
                        etBoothnumber.setVisibility(View.VISIBLE);
                        downloadtype="enterbooth";
                        break;
                }
            }});

        btnOk=(Button)findViewById(R.id.btn_orderOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button serves both steps: while its label is not "download" a press checks
                // the server version and asks for a build, and once SetAsyncTask has relabelled it
                // "Download" a press starts the actual download.
                if (btnOk.getText().toString().trim().equalsIgnoreCase("download")){

                    pDialog = new ProgressDialog(ShowDetails.this);
                    pDialog.setMessage("Data is being downloading.Please wait...");
                    pDialog.setIndeterminate(false);
                    pDialog.setMax(100);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // The service gets the URL returned by dbcreate.php and the app's data
                    // directory; its result comes back later as a DOWNLOAD_COMPLETE broadcast, not
                    // as a return value.
                    startService(DownloadDatabaseService.getDownloadService(ShowDetails.this, downloadurl, getFilesDir().getParent()));

                    // Disabled so a second download cannot start; only the FAILED branch of
                    // CheckDwnloadStatus turns it back on.
                    btnOk.setEnabled(false);
                }else {
                    getWebUrlVersion(OrderID);
                }

            }
        });
        // The receiver hears every DownloadManager completion on the device, which is why GetFile
        // compares the id with Constants.downloadReference; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(downloadReceiver, filter);

    }
    /**
     * Closes the wait dialog opened by setdataSpinner, then fills the spinner or the gaon list
     * depending on the tag.
     */
    @Override
    public void onResponse(JSONObject resp, String TAGS) {

        if (pDialog.isShowing())
            pDialog.dismiss();
        try {
            if (TAGS.equalsIgnoreCase("Point_list")) {
                // response
                JSONArray jsonArray = resp.getJSONArray("Point_list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // Example: Stateno "27", AC_no "101", Sate_nm "X" give the id "27_101_X", with
                    // ACname as the visible label.
                    Constlist.add(new Items(c.getString("Stateno") + "_" + c.getString("AC_no") + "_" + c.getString("Sate_nm"), c.getString("ACname")));
                }
                aa = new ArrayAdapter<Items>(this,android.R.layout.simple_spinner_item,Constlist);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting the ArrayAdapter data on the Spinner
                spLang.setAdapter(aa);
                // Android usually reports the initial selection too, so the first point's gaon
                // list loads without any user action.
                spLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Items data = (Items)adapterView.getSelectedItem();
                        Log.e(TAG, "onItemSelected: "+ data.getId());
                        // Splitting "27_101_X" on "_" gives StateNo "27", AcNO "101" and Statename
                        // "X"; only the first three parts are read.
                        String[] stt=data.getId().split("_");
                        StateNo = stt[0];
                        AcNO=stt[1];
                        Statename=stt[2];
                        String urll=Constants.OrderServiceUrl + "/SoftwareOrder.aspx?servicename=Point_ListGaon&Stateno="+stt[0]+"&AC_no="+stt[1];
                        Log.e(TAG, "urll: "+ urll);
                        setdataSpinner(urll,"Point_ListGaon");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (TAGS.equalsIgnoreCase("Point_ListGaon")){
                cast_array.clear();
                // response
                JSONArray jsonArray = resp.getJSONArray("Point_ListGaon");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);
                    // Each row keeps PartNos, GaonName and GaonNameEng.
                    cast_array.add(new StandardCastBean(c.getString("PartNos"),c.getString("GaonName"),c.getString("GaonNameEng")));
                }

                // The click callback does nothing; rows the user ticks are kept in the adapter's
                // srno_array, which SetAsyncTask reads.
                gaonlistadapter = new StandardCastAdapter(ShowDetails.this, cast_array, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }
                });
                recycleList.setLayoutManager(new MyLinearLayoutManager(ShowDetails.this));
                recycleList.setItemAnimator(new DefaultItemAnimator());
                recycleList.setAdapter(gaonlistadapter);
            }


        } catch (JSONException ex) {
            Log.e(TAG, "onResponse: "+ex.getMessage(),null );
            ex.printStackTrace();
        }catch (Exception e){
            Log.e(TAG, "onResponse: "+e.getMessage(),null );
            e.printStackTrace();
        }

    }

    /**
     * Volley failure for either list request: the user sees a toast and the wait dialog is closed
     * so the screen is usable again.
     */
    @Override
    public void onError(VolleyError errorCode, String TAGS) {
        Toast.makeText(this, "Please Try again Later ", Toast.LENGTH_SHORT).show();
        // hide the progress dialog
        if (pDialog.isShowing())
            pDialog.dismiss();
        Log.e("onError",TAGS+":"+errorCode);

    }

    /**
     * Shows a non-cancelable wait dialog and queues a POST with an empty JSON body on the shared
     * AppController queue. The TAG parameter hides the field of the same name and is both the
     * queue tag and the key onResponse routes on. doInBackground only enqueues; Volley runs the
     * request on its own threads and answers through onResponse or onError.
     */
    public void setdataSpinner(final String url, final String TAG){

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(ShowDetails.this);
                pDialog.setMessage(" Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                CustomJSONObjectRequest jsonObjReqQuery = new CustomJSONObjectRequest(
                        Request.Method.POST, url,new JSONObject(), TAG,ShowDetails.this);
                AppController.getInstance().addToRequestQueue(jsonObjReqQuery.getJsonObjectRequest(), TAG);

                return null;
            }
        }.execute();




    }

    /**
     * Starts the service on a fixed zip name under CurrentDatabase/<onlinefoldernm>, with the
     * folder name URL-encoded; UTF-8 is always supported in Java, so the catch is not reached in
     * practice.
     */
    public void downloadBoothWiseData(){
        try {
            startService(DownloadDatabaseService.getDownloadService(this, Constants.OrderServiceUrl + "/CurrentDatabase/"+URLEncoder.encode(onlinefoldernm,"UTF-8") +"/databasesElectiondatabase.zip", getFilesDir().getParent()));

            btnOk.setEnabled(false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the completed download's id on to CheckDwnloadStatus, or -1 when the broadcast has no
     * id.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            CheckDwnloadStatus(downloadId);
        }
    };

    /**
     * Looks up one download by id through the shared Constants.downloadManager, updates the
     * progress dialog, and handles its status; when the cursor has no row, nothing happens except
     * closing it.
     */
    private void CheckDwnloadStatus(long downloadReference) {

        DownloadManager.Query ImageDownloadQuery = new DownloadManager.Query();
        //set the query filter to our previously Enqueued download
        ImageDownloadQuery.setFilterById(downloadReference);

        //Query the download manager about downloads that have been requested.
        Cursor cursor = Constants.downloadManager.query(ImageDownloadQuery);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            int bytes_so_far = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int total_size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            // Multiplying by 100L keeps the product in long range before dividing; for example
            // 512000 of 2048000 bytes gives 25.
            final int dl_progress = (int) ((bytes_so_far * 100L) / total_size);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialog.setProgress(dl_progress);
                }
            });


            // Only STATUS_SUCCESSFUL goes on to install the file; the paused, pending and running
            // states just show a toast.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    String statusText = "";
                    // Turns the paused reason into a readable name for the toast; any other reason
                    // leaves it empty.
                    switch (reason) {
                        // when Download is paused because Queued, for example, when, No WI-FI Connection)
                        case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                            statusText = "PAUSED_QUEUED_FOR_WIFI";
                            break;
                        // when Download is paused because of Network issue, for example,  connectivity Problem)
                        case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                            statusText = "PAUSED_WAITING_FOR_NETWORK";
                            break;
                        // when Download is paused because, When this download will be resumed depends on the conditions specified
                        case DownloadManager.PAUSED_WAITING_TO_RETRY:
                            statusText = "PAUSED_WAITING_TO_RETRY";
                            break;
                        case DownloadManager.PAUSED_UNKNOWN:
                            statusText = "PAUSED_UNKNOWN";
                            break;
                    }

                    Toast.makeText(ShowDetails.this, "PAUSED: " + statusText, Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_PENDING:
                    Toast.makeText(ShowDetails.this, "PENDING", Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Toast.makeText(ShowDetails.this, "RUNNING", Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Toast.makeText(ShowDetails.this, "SUCCESSFUL", Toast.LENGTH_LONG).show();


                    GetFile(downloadReference);
                    break;
                case DownloadManager.STATUS_FAILED:
                    String statusText1 = "";
                    // Turns the failure reason into a readable name that is appended to the
                    // failure toast.
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            statusText1 = "ERROR_CANNOT_RESUME";
                            break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            statusText1 = "ERROR_DEVICE_NOT_FOUND";
                            break;
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            statusText1 = "ERROR_FILE_ALREADY_EXISTS";
                            break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            statusText1 = "ERROR_FILE_ERROR";
                            break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            statusText1 = "ERROR_HTTP_DATA_ERROR";
                            break;
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                            statusText1 = "ERROR_INSUFFICIENT_SPACE";
                            break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            statusText1 = "ERROR_TOO_MANY_REDIRECTS";
                            break;
                        case DownloadManager.ERROR_UNKNOWN:
                            statusText1 = "ERROR_UNKNOWN";
                            break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                            statusText1 = "ERROR_UNHANDLED_HTTP_CODE";
                            break;
                    }
                    if ((pDialog != null) && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    Toast.makeText(ShowDetails.this, "DOWNLOADING FAILED: PLEASE TRY LATER." + statusText1, Toast.LENGTH_LONG).show();
                    // Re-enabling with the label "Check Available" means the next press goes
                    // through getWebUrlVersion again and asks the server for a fresh build.
                    btnOk.setEnabled(true);
                    btnOk.setText("Check Available");
                    break;
            }
        }
        cursor.close();
    }

    /**
     * Runs only for the download this app started (Constants.downloadReference). It copies the zip
     * from external storage into the app's data path, opens the database, adds indexes, writes the
     * user row and the server settings, and then moves on through downloadDataFromLocal before
     * deleting the zip.
     */
    private void GetFile(long downloadReference)

    {
        if (Constants.downloadReference == downloadReference) {
            btnOk.setEnabled(false);
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(ShowDetails.this, "Download Completed Please Wait....", Toast.LENGTH_SHORT).show();
                }
            });
            // create a File object for the parent directory
            File PicturesPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir().getParent());

            File wallpaperZip = new File(PicturesPath, "databasesElectiondatabase.zip");
            // create a File object for the output file
            try {
                if (wallpaperZip.exists())
                {

                    // Copies the zip into /data/data/<pkgname>; copyDataBase can throw
                    // IOException, which the catch below reports in a toast.
                    DatabaseManagement.copyDataBase(this,"/data/data/" + Constants.pkgname +"/databasesElectiondatabase.zip" , wallpaperZip);

                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    GetData.getsingledata("select solutionid from operatingsettings");
                    GetData.CreateIndexingToTbl(db);

                    // The user row always uses ID 1 and stores the YadibhagDetails query string
                    // built in SetAsyncTask.
                    db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                            new Object[]{Constants.UserName, Constants.UserPhone, Constants.OrderId, Constants.YadibhagDetails, Constants.IMEINO});
                  // The title passed in the intent decides whether this is an update; for example
                  // "Update Data" lowercased contains "update", so ExtraInt3 is set to the server
                  // version.
                  int inddd =  getTitle().toString().toLowerCase().indexOf("update");
                    if (inddd!=-1)
                    {
                        db.execSQL("update operatingsettings set ExtraInt3=?", new Object[]{Constants.serverVersion});
                    }
                    // Saves the values from the version reply (download URL, server version,
                    // umedvar strings) into OperatingSettings for later runs.
                    db.execSQL("Update OperatingSettings set Extra1=?,Extra2=?,umedvarEnglish=?,umedvar=?",
                            new Object[]{Constants.DownloadServiceUrl, Constants.serverVersion, Constants.UmedvarEnglish, Constants.Umedvar});


                    // This finishes the activity and starts the next one; the zip is deleted
                    // afterwards in the same call.
                    downloadDataFromLocal();


                    wallpaperZip.delete();

                } else {
                    Toast.makeText(this, "Downloading Failed.Please Try again Later", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    //---------------------DOWNLOAD ASYNC TASK ---------------------------------//

    class DownloadFileFromURL extends AsyncTask<String, String, String> {


        /**
         * Holds "true" or "false" as a string; it is set to "true" as soon as the server answers
         * 200, before the body is read.
         */
        String result = "false";
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotifyManager;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the inline progress bar, blocks the button, and prepares a notification that
            // mirrors the progress.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            btnOk.setEnabled(false);

            mNotifyManager =

                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mBuilder = new NotificationCompat.Builder(ShowDetails.this);

            mBuilder.setContentTitle(getResources().getString(R.string.app_name) + " Download")

                    .setContentText("Download in progress")

                    .setStyle(new NotificationCompat.BigTextStyle()

                            .bigText("Download in progress"))

                    .setSmallIcon(R.drawable.ic_launcher);

            Toast.makeText(ShowDetails.this, "Downloading the file... The download progress is on notification bar.", Toast.LENGTH_LONG).show();

        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            try {
                URL url = new URL(params[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Asking for identity encoding keeps the body uncompressed, so the reported
                // content length matches the bytes counted in the read loop.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = urlConnection.getContentLength();
                // Any status other than 200 returns "false" without writing a file.
                if (urlConnection.getResponseCode() == 200) {
                    result = "true";
                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);

                    // Output stream
                    OutputStream output = new FileOutputStream("/data/data/" + Constants.pkgname + "/" + "databasesElectiondatabase.zip");
                    byte data[] = new byte[1024];

                    long total = 0;

                    // Reads in 1024-byte chunks and writes them to
                    // /data/data/<pkgname>/databasesElectiondatabase.zip.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                } else {
                    result = "false";
                }
            } catch (Exception e) {

            }
            return result;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressBar.setProgress(Integer.parseInt(progress[0]));

            // The percent arrives as a string from publishProgress and is parsed again for both
            // the bar and notification id 0.
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()

                    .bigText("Downloading  :  ( " + Integer.parseInt(progress[0]) + "% )"));

            mBuilder.setProgress(100, Integer.parseInt(progress[0]), false);

            mNotifyManager.notify(0, mBuilder.build());

        }

        @Override
        protected void onPostExecute(String result) {
            // Success needs both a 200 download and a successful unpack of the zip in the app
            // directory; unpackZip runs here on the UI thread.
            if (result.equalsIgnoreCase("true")
                    && DatabaseManagement.unpackZip("/data/data/" + Constants.pkgname + "/", "databasesElectiondatabase.zip")) {
                btnOk.setEnabled(true);
                progressBar.setVisibility(View.GONE);

                mBuilder.setStyle(new NotificationCompat.BigTextStyle()

                        .bigText("Download Complete"));

                mBuilder.setProgress(0, 0, false);

                mNotifyManager.notify(0, mBuilder.build());
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                GetData.CreateIndexingToTbl(db);
                try {

                    // The table is created if absent and emptied before the insert, so the fixed
                    // ID 1 row cannot clash with an older one.
                    db.execSQL("create table if not exists UserDetails(ID INTEGER Primary key,UserName Text,UserPhone Text,OrderNo text,YadibhagDetails TEXT,blockreason TEXT Default '',IMEINO TEXT)");
                    db.execSQL("Delete from UserDetails");
                    db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                            new Object[]{Constants.UserName, Constants.UserPhone, Constants.OrderId, Constants.YadibhagDetails, Constants.IMEINO});

                } catch (Exception ex) {

                }
                Intent homeScreenDownload = new Intent(getBaseContext(), MainActivity.class);
                homeScreenDownload.putExtra("userName", Constants.UserName);
                homeScreenDownload.putExtra("userphone", Constants.UserPhone);
                homeScreenDownload.putExtra("orderno", OrderID);
                // NEW_TASK with CLEAR_TASK clears the back stack, so Back cannot return to this
                // download screen.
                homeScreenDownload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeScreenDownload);

            } else {
                // On failure the button is re-enabled and the notification shows a retry message
                // instead of progress.
                btnOk.setEnabled(true);
                progressBar.setVisibility(View.GONE);

                mBuilder.setContentTitle(getResources().getString(R.string.app_name) + " Download")

                        .setContentText("Please Try again later")

                        .setStyle(new NotificationCompat.BigTextStyle()

                                .bigText("Please Try again later"));

                mBuilder.setProgress(0, 0, false);

                mNotifyManager.notify(0, mBuilder.build());

            }
        }


    }


    //-------------------------------------------------------------------------//


    public class DownloadLocalData extends AsyncTask<Void, Void, Boolean> {

        /**
         * Shows a non-cancelable spinner dialog; errors while showing it are only logged.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {

                progress = new ProgressDialog(ShowDetails.this);
                progress.setMessage("Downloading Data.Please Wait..");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setProgress(0);
                progress.setMax(100);
                progress.show();
                progress.setIndeterminate(false);
                progress.setCancelable(false);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "onPreExecute: "+e.getMessage() );
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // success becomes true right after the first settings query, so a later SQLException
            // in the inserts or updates still returns true; onPostExecute ignores the value
            // anyway.
            Boolean success = false;
            try {
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                GetData.getsingledata("select solutionid from operatingsettings");

                success = true;
                GetData.CreateIndexingToTbl(db);

                db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                        new Object[]{Constants.UserName, Constants.UserPhone, Constants.OrderId, Constants.YadibhagDetails, Constants.IMEINO});
                // Same "update" title check as in GetFile: ExtraInt3 is written only when the
                // title contains "update".
                int inddd =  getTitle().toString().toLowerCase().indexOf("update");
                if (inddd!=-1)
                {
                    db.execSQL("update operatingsettings set ExtraInt3=?", new Object[]{Constants.serverVersion});
                }
                db.execSQL("Update OperatingSettings set Extra1=?,Extra2=?,umedvarEnglish=?,umedvar=?",
                        new Object[]{Constants.DownloadServiceUrl, Constants.serverVersion, Constants.UmedvarEnglish, Constants.Umedvar});


            } catch (SQLException e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: "+e.getMessage() );

            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean manuallyselect) {

            // Always continues to the next screen, whether or not the database writes succeeded.
            downloadDataFromLocal();

        }
    }

    /**
     * Chooses the next screen from the installed database. Only the first row of OperatingSettings
     * is read, and its Yadi column (or a forced "95000" when Constants.SearchEngine is set)
     * decides between SearchList and MainActivity.
     */
    public void downloadDataFromLocal() {
        Log.e("isDownload", "downloadDataFromLocal: "+Constants.isDownload );
        if ((pDialog != null) && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        String noOfBooth="";

        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor query = db.rawQuery("Select AppStat,isOnline,Yadi from operatingsettings", null);
        int icheckyadi = 0;
        int checksearchyadi = 0;

        if (query.moveToNext()) {
            icheckyadi = query.getInt(0);
            checksearchyadi = query.getInt(1);
            noOfBooth = query.getString(2);
        }

        // "95000" selects the search flow; any other Yadi value, including an empty one when the
        // table has no rows, goes to MainActivity.
        String r = (Constants.SearchEngine) ? "95000" : noOfBooth;

        if (r.equalsIgnoreCase("95000")) {

            String[] strconst = {""};

            try {
                String file_type = DatabaseManagement.selectFileType();
                // The file type is everything before the first '#'; for example "abc#def" gives
                // "abc". If the lookup throws, strconst stays {""} and an empty type is passed.
                strconst = file_type.split("#");

                Constants.file_type = strconst[0];


            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
            }

            // Closing this screen first keeps it off the back stack; CLEAR_TOP also removes
            // anything above the target activity.
            finish();
            Intent homeScreenDownload = new Intent(this, SearchList.class);
            homeScreenDownload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeScreenDownload.putExtra("file_type", strconst[0]);
            homeScreenDownload.putExtra("activity_name", "search_list");
            homeScreenDownload.putExtra("parameter", "");
            startActivity(homeScreenDownload);
        } else {
            finish();
            Intent homeScreenDownload = new Intent(this, MainActivity.class);
            homeScreenDownload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeScreenDownload.putExtra("userName", Constants.UserName);
            homeScreenDownload.putExtra("userphone", Constants.UserPhone);
            homeScreenDownload.putExtra("orderno", OrderID);
            startActivity(homeScreenDownload);
        }
    }
    /**
     * Does nothing when there is no connection. Otherwise it builds its own RequestQueue with a 1
     * MB disk cache on each call and GETs the version string for the order. A reply containing '#'
     * is split into at least seven fields, which are stored in OperatingSettings and Constants
     * before SetAsyncTask starts.
     */
    public void getWebUrlVersion(String OrderId) {

        if (DatabaseManagement.isConnected(this)) {
            String URL_Version = Constants.OrderServiceUrl + "/SoftwareOrder.aspx?servicename=Get_VerNo&OrderID=" + OrderId;


            Log.e("isblocked", "isblocked: " + URL_Version);
            DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap
            // Set up the network to use HttpURLConnection as the HTTP client.
            BasicNetwork network = new BasicNetwork(new HurlStack());
            // Instantiate the RequestQueue with the cache and network.
            RequestQueue queue = new RequestQueue(cache, network);
            // Start the queue
            queue.start();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_Version,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            String resp = response;
                            // Everything from the first '<' on is cut off; for example
                            // "u#5#a#b#1#E#U<html>" becomes "u#5#a#b#1#E#U".
                            if (response.indexOf("<") != -1) {
                                resp = response.substring(0, response.indexOf("<"));
                            }
                            Log.e(TAG, "onResponse: " + resp);

                            if (resp.trim().indexOf("#") != -1) {
                                // Fields: 0 download service URL, 1 server version, 2
                                // UmedvarEnglish, 3 Umedvar, 4 a flag where "1" makes isnomobile
                                // false, 5 and 6 election strings; the database gets trimmed
                                // copies of 0-3, while Constants gets them as received.
                                String[] vername = resp.split("#");


                                try {
                                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                                    db.execSQL("Update OperatingSettings set Extra1=?,Extra2=?,umedvarEnglish=?,umedvar=?",
                                            new Object[]{vername[0].trim(), vername[1].trim(), vername[2].trim(), vername[3].trim()});
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "onResponse: " + e.getMessage());
                                }
                                Constants.serverVersion = vername[1];
                                Constants.DownloadServiceUrl = vername[0];
                                Constants.UmedvarEnglish = vername[2];
                                Constants.Umedvar = vername[3];
                                Constants.isnomobile = !vername[4].trim().equalsIgnoreCase("1");
                                Constants.ElectionEngString = vername[5].trim();
                                Constants.ElectionUniString = vername[6].trim();

                                Log.e(TAG, "onResponse: "+vername[4]+"---"+ Constants.isnomobile);
                                webservice=vername[0];
                                Log.e(TAG, "onResponse: "+Constants.DownloadServiceUrl );

                                // SetAsyncTask starts only after a reply containing '#'; a reply
                                // without '#' leaves the screen unchanged.
                                new SetAsyncTask().execute();

                            }

                        }
                    }, new Response.ErrorListener() {
                // Errors are only logged; the user gets no message and the button keeps its label.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Log.e("", "AuthFailureError: " + error.getMessage());
                    } else if (error instanceof AuthFailureError) {
                        Log.e("", "AuthFailureError: " + error.getMessage());
                    } else if (error instanceof ServerError) {
                        Log.e("", "ServerError: " + error.getMessage());
                    } else if (error instanceof NetworkError) {
                        Log.e("", "NetworkError: " + error.getMessage());
                    } else if (error instanceof ParseError) {
                        Log.e("", "ParseError: " + error.getMessage());
                    }
                }
            });
            // Add the request to the RequestQueue.
            queue.add(stringRequest);
        }
    }

    /**
     * Works out the booth list for the chosen mode, asks dbcreate.php to build a database for it,
     * and hands the reply to the UI. A reply naming the zip arms the Download button; any other
     * reply is shown in an alert.
     */
    public class SetAsyncTask extends AsyncTask<Void, Void, String> {

        String enterbooths="";

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(ShowDetails.this);
            progress.setMessage("Checking data.Please Wait.");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);

            // The EditText is read here on the UI thread because doInBackground must not touch
            // views.
            enterbooths = etBoothnumber.getText().toString();
        }

        @Override
        protected String doInBackground(Void... params) {

            String[] hashKeysvalue;
            String[] hashkeys;


            String boothlist2 ="";
            if (downloadtype.equalsIgnoreCase("enterbooth")){

                // A rejected entry returns the "Invalid Yadibahg" text unchanged, which
                // onPostExecute shows in the alert because it does not contain the zip name.
                boothlist2 = getYadiBhag(enterbooths);
                if (!boothlist2.equalsIgnoreCase("Invalid Yadibahg"))
                    down_boothlist = boothlist2;
                else
                    return boothlist2;

            }else{
                // Selected Booths
                if (gaonlistadapter!=null) {
                    // Ticked rows are joined with "_"; for example rows "12" and "15" give "12_15"
                    // once the trailing underscore is removed.
                    if (gaonlistadapter.srno_array.size() != 0){
                        down_boothlist = "";
                        for (int i = 0; i < gaonlistadapter.srno_array.size(); i++) {
                            down_boothlist = down_boothlist +
                                    gaonlistadapter.srno_array.get(i).getCastname_u() + "_";
                        }
                        down_boothlist= down_boothlist.substring(0,down_boothlist.length()-1);
                    }else
                        down_boothlist="";
                }else
                    down_boothlist="";

            }
            Log.e(TAG, "doInBackground: "+AcNO+" ---- "+down_boothlist );

            // A non-empty extra1 saved in OperatingSettings overrides
            // Constants.DownloadServiceUrl; an empty one keeps the current value.
            String isnetworkurl=GetData.getsingledata("select extra1 from OperatingSettings");
            Log.e(TAG, "doInBackground: "+isnetworkurl );

            Constants.DownloadServiceUrl = (isnetworkurl.equalsIgnoreCase(""))? Constants.DownloadServiceUrl : isnetworkurl ;

            Log.e(TAG, "doInBackground: "+Constants.DownloadServiceUrl );
            String nomobno = (Constants.isnomobile) ? "true" : "false";
            String strdatadwnload ;
            // A non-empty booth list adds a "booths" parameter; without it the request covers the
            // whole AC.
            if (!down_boothlist.equalsIgnoreCase("")) {

                hashkeys = new String[]{"distfold", "orifold", "booths", "statename", "isnomobile"};
                hashKeysvalue = new String[]{Constants.UserName + "-" + OrderID, AcNO, down_boothlist, StateNo + "-" + Statename,nomobno};
                strdatadwnload = DatabaseManagement.sendDataThrService(webservice + "/dbcreate/dbcreate.php", hashkeys, hashKeysvalue, "GET", false);
                // Records the same query for the userdetails row; for example UserName "u",
                // OrderID "7", AcNO "101", booths "3_4", StateNo "27", Statename "X" give
                // "?distfold=u-7&orifold=101&booths=3_4&statename=27-X&isnomobile=false".
                Constants.YadibhagDetails = "?distfold=" + Constants.UserName + "-" + OrderID + "&orifold=" + AcNO + "&booths=" + down_boothlist + "&statename=" + StateNo + "-" + Statename + "&isnomobile=" + nomobno;
            } else {


                hashkeys = new String[]{"distfold", "orifold", "statename", "isnomobile"};
                hashKeysvalue = new String[]{Constants.UserName + "-" + OrderID, AcNO, StateNo + "-" + Statename, nomobno};

                strdatadwnload = DatabaseManagement.sendDataThrService(webservice + "/dbcreate/dbcreate.php", hashkeys, hashKeysvalue, "GET", false);

                Constants.YadibhagDetails = "?distfold=" + Constants.UserName + "-" + OrderID + "&orifold=" + AcNO + "&statename=" + StateNo + "-" + Statename + "&isnomobile=" + nomobno;
            }

            return strdatadwnload;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();

            Log.e(TAG, "onPostExecute: "+result );
            // The reply counts as a download URL only when it contains the zip file name;
            // relabelling the button sends the next press to the download branch in onClick.
            if (result.indexOf("databasesElectiondatabase.zip") != -1) {
                downloadurl=result.trim();
                btnOk.setText("Download");
            }else {

                alert = new AlertDialog.Builder(ShowDetails.this);
                alert.setMessage(result);
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });
                alert.show();
            }
        }

    }

    // Expands the inclusive range start..end into "start,start+1,...,end,"
    public String serial(String start, String end) {
        // Each call emits one number and recurses with the next: totalfrom++ yields the old value,
        // so serial("3","5") gives "3," + serial("4","5") = "3,4,5,", and an end below the start
        // returns "" at once.
        int totalfrom = Integer.parseInt(start);
        int totalto = Integer.parseInt(end);
        if (totalto > (totalfrom - 1))
            return (totalfrom++) + "," + serial("" + totalfrom, "" + totalto);

        return "";
    }

    /**
     * Accepts only digits, commas and dashes, and rejects a leading or trailing comma or dash and
     * a bare "0" with the text "Invalid Yadibahg", which SetAsyncTask compares against. A list
     * with no dash is returned as entered. Dash ranges are expanded; for example "1,3-5,8" becomes
     * "1,3,4,5,8".
     */
    public String getYadiBhag(String boothlist) {

        String yadibhagreturn;
        StringBuilder strBooth = new StringBuilder();
        System.out.println(boothlist);
        if (boothlist.startsWith(",") ||
                boothlist.startsWith("-") ||
                !boothlist.matches("^[0-9,-]+$") ||
                boothlist.endsWith(",") ||
                boothlist.endsWith("-") ||
                boothlist.equalsIgnoreCase("0")) yadibhagreturn = "Invalid Yadibahg";
        else {
            if (boothlist.indexOf("-") != -1) {
                String[] splitArray = boothlist.split(",");
                for (int i = 0; i < splitArray.length; i++) {
                    if (splitArray[i].indexOf("-") != -1) {
                        String[] SplitNumber = splitArray[i].split("-");
                        strBooth.append(serial(SplitNumber[0], SplitNumber[1]));
                    } else {

                        strBooth.append(splitArray[i]);
                        strBooth.append(",");
                    }
                }

                // Every element, whether single or expanded by serial, ends with a comma, so the
                // last character is dropped.
                boothlist = strBooth.toString().substring(0, strBooth.toString().length() - 1);

            }
            yadibhagreturn = boothlist;
        }
        return yadibhagreturn;
    }
}
