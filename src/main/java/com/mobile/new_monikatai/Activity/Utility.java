/*
 * Runs the app's maintenance screen over the local SQLite database: it can export changed voter
 * rows to an encrypted backup file, restore such a file, upload data, delete the database, refresh
 * booth names from a web service, and fetch a replacement database when the server reports a newer
 * version. Buttons wired in onCreate open confirmation dialogs, and those dialogs start the nested
 * AsyncTasks. A version update runs through SetAsyncTask, DownloadDatabaseService, the
 * download-complete broadcast, CheckDwnloadStatus, GetFile, DownloadLocalData and
 * downloadDataFromLocal, which opens the next screen. Steps pass state through static Constants
 * fields (serverVersion, YadibhagDetails, downloadReference) and through the OrderId and progress
 * fields here. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.service.DownloadDatabaseService;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;
import com.mobile.new_monikatai.unitydb.UploadToServerProcess;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the dialog, progress and cipher state that the click handlers and the inner AsyncTask
 * classes share; the tasks are inner classes, so they read and write these fields directly instead
 * of receiving them as parameters.
 */
public class Utility extends Activity {
    /**
     * Filled in onCreate from the launching intent's "file_type" extra.
     */
    String file_type = "";
    private Button btnExport, btnImport, btnUpload, btnUpdateBooth, btnDeleteDb, btnUpdateBoothname;
    /**
     * Spinner created by SetAsyncTask or DownloadLocalData; downloadDataFromLocal checks it for
     * null and for showing before it dismisses it, because it can be reached after either task.
     */
    ProgressDialog progress;
    Button btnBrowse, btnClose;
    TextView edtBrowse;
    private Handler handler;
    /**
     * Request code that the browse button passes to startActivityForResult and that
     * onActivityResult matches, so only the file picker's result fills the path field.
     */
    private static final int REQUEST_PATH = 1;
    String IMEI, line = "";
    TelephonyManager telephonyManager;
    DialogBox dbs;
    AlertDialog.Builder alert;
    /**
     * Reset to 0 in each task's onPreExecute; ExportMobileData adds 5 to it per exported row to
     * compute the progress it publishes.
     */
    private int mProgressStatus = 0;
    private ProgressDialog pDialog;
    Menu actionitem;
    /**
     * OrderId is parsed in the update-check click handler and later written into the new
     * database's userdetails row by DownloadLocalData, so the order number carries over when the
     * database file is replaced.
     */
    int ConstNo, OrderId;
    /**
     * Single cipher instance shared by export and restore: ExportMobileData encrypts the JSON text
     * with it and dataRestore decrypts with it, so a backup can only be read back with the same
     * key and IV.
     */
    Encyption tDES = new Encyption("<ENCRYPTION_KEY_24BYTES>", "<ENC_IV>");
    boolean flag = false;
    static String TblName, UploadToServer = "";
    int SupID = 0;
    int UpdationNo = 0;
    boolean updateflag = false;
    int i = 0, tot = 0, UpdateVersionNo = 0;

    /**
     * Sets up the screen and wires every button; getIntent().getExtras() must be non-null, so the
     * launching intent has to carry extras, including "file_type". It ends by registering
     * downloadReceiver, which stays registered until onDestroy.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated layout picks it up.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_utility);
        file_type = getIntent().getExtras().getString("file_type");
        Constants.LangValue.equalsIgnoreCase("E");
        setTitle(getResources().getString(R.string.utility));
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device ID needs the phone-state permission at run time; the value is kept in
        // IMEI.
        IMEI = telephonyManager.getDeviceId();
        dbs = new DialogBox(this);
        btnUpdateBoothname = (Button) findViewById(R.id.btnUpdateBoothname);
        // Booth names are only refreshed after the user confirms; "No" just closes the dialog.
        btnUpdateBoothname.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alert = new AlertDialog.Builder(Utility.this);
                alert.setTitle(getResources().getString(R.string.app_name));
                alert.setMessage("Do you Want to Update Booths Name?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        new UpdateBoothNames().execute();
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();
            }
        });
        btnExport = (Button) findViewById(R.id.btnExport);
        btnExport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception while building or showing the confirmation dialog is swallowed, so
                // a failure here shows nothing.
                try {
                    alert = new AlertDialog.Builder(Utility.this);
                    alert.setTitle(getResources().getString(R.string.app_name));
                    alert.setMessage("Do you Want to take Mobile BackUp?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            new ExportMobileData().execute();
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.show();
                } catch (Exception e) {

                }
            }
        });
        btnUpload = (Button) findViewById(R.id.btnUpload);
        btnUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload is offered only when DatabaseManagement reports a connection; otherwise a
                // message dialog is shown instead.
                if (DatabaseManagement.isConnected(Utility.this)) {
                    alert = new AlertDialog.Builder(Utility.this);
                    alert.setTitle(getResources().getString(R.string.app_name));
                    alert.setMessage("Are You Sure Do you want to Upload Data On Server?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The upload itself, including its dialogs, is handled by
                            // UploadToServerProcess in the mode named by the string argument.
                            new UploadToServerProcess(Utility.this, "uploadtoserver").execute();
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.show();
                } else {
                    // This local DialogBox hides the field of the same name, so the field's
                    // builder keeps its own message and buttons.
                    DialogBox dbs = new DialogBox(Utility.this);
                    dbs.get_adb().setMessage("Please Check Internet Connection..??");
                    dbs.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });
                    dbs.get_adb().show();
                }
            }

        });

        btnDeleteDb = (Button) findViewById(R.id.btnDeleteDb);
        btnDeleteDb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                alert = new AlertDialog.Builder(Utility.this);
                alert.setMessage("Are You Sure Do you want to Delete Database");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                        // The restart dialog appears only when delete() returns true; when the
                        // file is missing or cannot be removed, the click does nothing further.
                        if (getDatabasePath("/data/data/" + Constants.pkgname + "/databasesElectiondatabase.vac").delete()) {
                            dbs.get_adb().setMessage("Database is deleted.App will be restart.");
                            dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent i = new Intent(Utility.this, SplashScreen.class);
                                    // NEW_TASK with CLEAR_TASK removes every existing activity of
                                    // the task, so the app starts again from SplashScreen with no
                                    // old screens underneath.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            });
                            dbs.get_adb().show();
                        }
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();
            }
        });

        // Import does not restore directly; it opens the browse dialog built by BrowseFile, which
        // holds its own Import button.
        btnImport = (Button) findViewById(R.id.btnImport);
        btnImport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    BrowseFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Compares the locally stored version with the server's version and, if they differ,
        // offers to download a new database with or without a backup first.
        btnUpdateBooth = (Button) findViewById(R.id.btnUpdateBooth);
        btnUpdateBooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before any network work, because the request below runs on
                // the main thread and blocks the screen until it returns.
                Toast.makeText(Utility.this, "Checking new update.Please wait... ", Toast.LENGTH_SHORT).show();
                if (DatabaseManagement.isConnected(Utility.this)) {
                    String YadibhagDetails = "", ExtraInt3 = "";
                    try {
                        // The ExtraInt3 column of OperatingSettings holds the local database
                        // version; DownloadLocalData writes the server version into it after an
                        // update.
                        ExtraInt3 = GetData.getsingledata("select ExtraInt3 from OperatingSettings");
                        OrderId = Integer.parseInt(GetData.getOrderNo());
                        // Stored in Constants too, so DownloadLocalData can put the same details
                        // into the replacement database.
                        Constants.YadibhagDetails = YadibhagDetails = GetData.getsingledata("select YadibhagDetails from UserDetails");

                        // Allowing everything on this thread's policy lets sendDataThrService run
                        // on the main thread; under the default policy the platform throws
                        // NetworkOnMainThreadException for network access there.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        // The reply is split on '#' and the second field is taken as the version,
                        // so a reply of "OK#5" gives "5"; a reply without '#' throws, and the
                        // catch below only logs it, so no dialog appears.
                        Constants.serverVersion = DatabaseManagement.sendDataThrService(Constants.OrderServiceUrl
                                + "/SoftwareOrder.aspx?servicename=Get_VerNo&OrderID=" + OrderId, "GET", false).split("#")[1];
                        alert = new AlertDialog.Builder(Utility.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        final String finalYadibhagDetails = YadibhagDetails;
                        // Both sides are trimmed and compared case-insensitively, so " 5 " and "5"
                        // count as the same version.
                        if (Constants.serverVersion.trim().equalsIgnoreCase(ExtraInt3.trim())) {
                            alert.setMessage("Software is Update to Date");
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        } else {
                            alert.setMessage("New Update is Available.What do you want?");
                            alert.setPositiveButton("Backup \n Before Download", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // ExportMobileData runs in the background and is not awaited,
                                    // so the download request below starts at the same time as the
                                    // backup.
                                    new ExportMobileData().execute();
                                    // With empty YadibhagDetails there is nothing to send to the
                                    // download service, so the user is taken to ShowDetails with
                                    // the "Booth Update" title instead.
                                    if (finalYadibhagDetails != null && !finalYadibhagDetails.equalsIgnoreCase("")) {
                                        new SetAsyncTask().execute(finalYadibhagDetails);
                                    } else {
                                        finish();
                                        Intent intent = new Intent(Utility.this, ShowDetails.class);
                                        intent.putExtra("title", "Booth Update");
                                        startActivity(intent);
                                    }
                                }
                            });
                            alert.setNegativeButton("Update \n Without Backup", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    if (finalYadibhagDetails != null && !finalYadibhagDetails.equalsIgnoreCase("")) {
                                        new SetAsyncTask().execute(finalYadibhagDetails);
                                    } else {
                                        finish();
                                        Intent intent = new Intent(Utility.this, ShowDetails.class);
                                        intent.putExtra("title", "Booth Update");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        alert.show();
                    } catch (Exception e) {
                        Log.e("Exception111 ", e.getMessage());
                    }
                } else {
                    Toast.makeText(Utility.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Paired with unregisterReceiver in onDestroy; every download-complete broadcast reaches
        // this activity while it exists, not only ones it started.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * Takes the finished download's id from the broadcast, or -1 if the extra is missing, and
     * passes it to CheckDwnloadStatus.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            CheckDwnloadStatus(referenceId);
        }
    };

    /**
     * Looks up the download by id in Constants.downloadManager and shows its status as a toast; if
     * the cursor has no row, nothing is shown. Only STATUS_SUCCESSFUL goes on to GetFile, and the
     * reason column is read for every status but interpreted only for the failed and paused ones.
     */
    private void CheckDwnloadStatus(long downloadReference) {
        DownloadManager.Query ImageDownloadQuery = new DownloadManager.Query();
        ImageDownloadQuery.setFilterById(downloadReference);
        Cursor cursor = Constants.downloadManager.query(ImageDownloadQuery);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int reason = cursor.getInt(columnReason);
            switch (status) {
                case DownloadManager.STATUS_FAILED:
                    String failedReason = "";
                    // Reasons with no matching case leave the text empty; for an HTTP error the
                    // reason column holds the HTTP status code, so a 404 shows as "FAILED: " with
                    // nothing after it.
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            failedReason = "ERROR_CANNOT_RESUME";
                            break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            failedReason = "ERROR_DEVICE_NOT_FOUND";
                            break;
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            failedReason = "ERROR_FILE_ALREADY_EXISTS";
                            break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            failedReason = "ERROR_FILE_ERROR";
                            break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            failedReason = "ERROR_HTTP_DATA_ERROR";
                            break;
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                            failedReason = "ERROR_INSUFFICIENT_SPACE";
                            break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            failedReason = "ERROR_TOO_MANY_REDIRECTS";
                            break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                            failedReason = "ERROR_UNHANDLED_HTTP_CODE";
                            break;
                        case DownloadManager.ERROR_UNKNOWN:
                            failedReason = "ERROR_UNKNOWN";
                            break;
                    }
                    Toast.makeText(this, "FAILED: " + failedReason, Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_PAUSED:
                    // Same mapping for paused downloads: reasons not listed give an empty suffix.
                    String pausedReason = "";

                    switch (reason) {
                        case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                            pausedReason = "PAUSED_QUEUED_FOR_WIFI";
                            break;
                        case DownloadManager.PAUSED_UNKNOWN:
                            pausedReason = "PAUSED_UNKNOWN";
                            break;
                        case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                            pausedReason = "PAUSED_WAITING_FOR_NETWORK";
                            break;
                        case DownloadManager.PAUSED_WAITING_TO_RETRY:
                            pausedReason = "PAUSED_WAITING_TO_RETRY";
                            break;
                    }

                    Toast.makeText(this, "PAUSED: " + pausedReason, Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_PENDING:
                    Toast.makeText(this, "PENDING", Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Toast.makeText(this, "RUNNING", Toast.LENGTH_LONG).show();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Toast.makeText(this, "SUCCESSFUL", Toast.LENGTH_LONG).show();
                    // GetFile checks the id itself, so a successful download that belongs to
                    // something else is reported here but not processed.
                    GetFile(downloadReference);
                    break;
            }
        }
    }

    /**
     * Acts only when the id equals Constants.downloadReference. The expected file is the external
     * storage root joined with the app's data directory, the same parent directory string that
     * SetAsyncTask hands to DownloadDatabaseService; for example "/storage/emulated/0" and
     * "/data/data/pkg" give "/storage/emulated/0/data/data/pkg/databasesElectiondatabase.zip".
     */
    private void GetFile(long downloadReference2) {
        File file = null;
        if (Constants.downloadReference == downloadReference2) {
            file = new File(Environment.getExternalStorageDirectory() + this.getFilesDir().getParent(), "databasesElectiondatabase.zip");
            try {
                if (file.exists()) {
                    // The copy into the app's own directory finishes before the task starts, so
                    // the downloaded zip can be deleted right after DownloadLocalData is launched.
                    DatabaseManagement.copyDataBase(this, "/data/data/" + Constants.pkgname + "/databasesElectiondatabase.zip", file);
                    new DownloadLocalData().execute();
                    file.delete();

                } else {
                    Toast.makeText(Utility.this, "Downloading Failed.Please Try again Later", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Utility.this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Runs after the downloaded database is in place: it creates indexes, writes back the user
     * details and order number saved in Constants and fields, and stamps the server version, so
     * the next version check reports the software as up to date.
     */
    public class DownloadLocalData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(Utility.this);
            progress.setMessage("Downloading Data.Please Wait..");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            // Switched to determinate after show(), and made non-cancellable so the user cannot
            // leave while the new database is being prepared.
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean status = false;
            try {
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                GetData.getsingledata("select solutionid from operatingsettings");
                GetData.CreateIndexingToTbl(db);
                // The row gets ID 1 because export and restore both read UserDetails where id=1.
                // String.valueOf turns a null value into the four-letter text "null" rather than
                // SQL NULL.
                db.execSQL("insert into userdetails(ID,UserName,UserPhone,OrderNo,YadibhagDetails,IMEINO) values(1,?,?,?,?,?)",
                        new Object[]{String.valueOf(Constants.UserName), String.valueOf(Constants.UserPhone), String.valueOf(OrderId),
                                String.valueOf(Constants.YadibhagDetails), String.valueOf(Constants.IMEINO)});
                // Writes the same value that the update-check click compares against at the next
                // check.
                db.execSQL("update operatingsettings set ExtraInt3=?", new Object[]{Constants.serverVersion});
                status = true;
                Log.e("updateversion", "Updated: ");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            // On failure the spinner is closed here; on success it stays up until
            // downloadDataFromLocal dismisses it.
            if (!b) {
                progress.dismiss();
                Toast.makeText(Utility.this, "Data is not copied.Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(Utility.this, "Data Copied Successfully.", Toast.LENGTH_SHORT).show();
            downloadDataFromLocal();
        }
    }

    /**
     * Unregistering here matches the registration in onCreate, so the receiver is not left
     * attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Chooses the next screen from the first operatingsettings row: a Yadi value of "95000", or
     * Constants.SearchEngine being true, opens SearchList, and anything else, including no row at
     * all (which leaves the value empty), opens MainActivity.
     */
    public void downloadDataFromLocal() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        SQLiteDatabase db = DatabaseManagement.initDatabase();
        Cursor c_opset = null;
        String str = "Select AppStat,isOnline,Yadi from operatingsettings";
        c_opset = db.rawQuery(str, null);
        int isonline = 0, dbtype = 0;
        String yadibhag = "";
        if (c_opset.moveToNext()) {
            dbtype = c_opset.getInt(0);
            isonline = c_opset.getInt(1);
            yadibhag = c_opset.getString(2);
        }
        if (Constants.SearchEngine == true) {
            yadibhag = "95000";
        }
        if (yadibhag.equalsIgnoreCase("95000")) {
            String[] strftype = null;
            try {
                // The file type is the part before the first '#' of selectFileType's result; if
                // that call throws, Constants.file_type keeps whatever value it already had.
                strftype = DatabaseManagement.selectFileType().split("#");
                Constants.file_type = strftype[0];
            } catch (Exception e) {

            }
            finish();
            Intent i = new Intent(Utility.this, SearchList.class);
            // CLEAR_TOP with NEW_TASK makes the target the top of the stack; this activity has
            // already finished itself just above.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("file_type", Constants.file_type);
            i.putExtra("activity_name", "search_list");
            i.putExtra("parameter", "");
            startActivity(i);
        } else {
            finish();
            Intent i = new Intent(Utility.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("userName", Constants.UserName);
            i.putExtra("userphone", Constants.UserPhone);
            i.putExtra("orderno", Constants.OrderId);
            startActivity(i);
        }
    }

    /**
     * Shows a dialog with a path field, a browse button, an import button and a close button.
     * Assigning the dialog's button to btnImport replaces the field's reference to the activity's
     * own Import button for the rest of this activity's life.
     */
    public void BrowseFile() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.browse_data);
        dialog.setCancelable(false);
        dialog.setTitle("Browse File");
        edtBrowse = (TextView) dialog.findViewById(R.id.edtBrowse);
        btnBrowse = (Button) dialog.findViewById(R.id.btnBrowse);
        btnImport = (Button) dialog.findViewById(R.id.btnImport);
        btnClose = (Button) dialog.findViewById(R.id.btnClose);

        btnBrowse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Devices whose Build.BRAND matches the brand checked here are sent to that
                    // vendor's file-manager pick action; all others use the standard
                    // ACTION_GET_CONTENT picker for openable content of any type. Both return to
                    // onActivityResult under REQUEST_PATH.
                    if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                        Intent intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                        intent.putExtra("CONTENT_TYPE", "*/*");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivityForResult(intent, REQUEST_PATH);
                    } else {
                        Intent int1 = new Intent(Intent.ACTION_GET_CONTENT);
                        int1.addCategory(Intent.CATEGORY_OPENABLE);
                        int1.setType("*/*");
                        startActivityForResult(int1, REQUEST_PATH);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        btnImport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String path = edtBrowse.getText().toString();
                    // A path that does not end in ".txt" or ".TXT", including an empty field,
                    // restores the fixed MOB_BKUP.txt at the external storage root, which is where
                    // ExportMobileData writes; for example "backup.Txt" matches neither suffix and
                    // also falls back to that file. A path with either suffix is restored as
                    // given.
                    if (!path.endsWith(".txt") && !path.endsWith(".TXT")) {
                        // The progress dialog is shown before the question and is dismissed on
                        // either answer.
                        final ProgressDialog pd2 = ProgressDialog.show(Utility.this, "Restoring Data", "Please Wait...", true, false);
                        DialogBox dbs = new DialogBox(Utility.this);
                        dbs.get_adb().setMessage("Do you want to Sync Data....??");
                        dbs.get_adb().setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Posting to the main looper runs the restore after this click
                                // callback returns, on the same main thread.
                                new Handler(Utility.this.getBaseContext().getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOB_BKUP.txt";
                                        edtBrowse.setText(path);
                                        dataRestore(path);
                                        pd2.dismiss();
                                    }
                                });
                            }
                        });
                        dbs.get_adb().setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pd2.dismiss();
                                dialog.cancel();
                            }
                        });
                        dbs.get_adb().show();
                    } else {
                        final ProgressDialog pd2 = ProgressDialog.show(Utility.this, "Restoring Data", "Please Wait...", true, false);
                        DialogBox dbs = new DialogBox(Utility.this);
                        dbs.get_adb().setMessage("Do you want to Sync Data....??");
                        dbs.get_adb().setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new Handler(Utility.this.getBaseContext().getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dataRestore(path);
                                        pd2.dismiss();
                                    }
                                });
                            }
                        });
                        dbs.get_adb().setNegativeButton("No", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pd2.dismiss();
                                dialog.cancel();
                            }
                        });
                        dbs.get_adb().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The browse dialog closes as soon as the confirmation question is shown,
                // whichever branch was taken.
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the file, decrypts it with tDES, parses it as a JSON array and, when the first
     * element's orderno matches the local order, updates the matching MatadarFirstYadi rows. It
     * runs on the main thread, and each failure case ends in its own toast: file missing,
     * decryption giving null, an empty array, an order mismatch, or any exception ("Backup file is
     * not valid").
     */
    public void dataRestore(String arg2) {

        int i = 0;
        try {
            String filepath = arg2;
            StringBuffer jsonResult = new StringBuffer();
            File file = new File(filepath);
            // The spinner is shown and dismissed within this one main-thread call.
            ProgressDialog pd = ProgressDialog.show(Utility.this, "Sync..", "Please Wait...", true, false);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (file.exists()) {

                DialogBox dbs = new DialogBox(Utility.this);
                new Handler(Utility.this.getBaseContext().getMainLooper());
                try {
                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    Cursor c_opset, c_userdet;

                    // BackUpUserOrder stays "0" when UserDetails has no row with id 1, so only a
                    // backup whose first orderno is "0" would then be applied.
                    String IsEdit = "", UserName = "", UserPhone = "", BackUpUserOrder = "0";

                    c_opset = db.rawQuery("Select SolutionID,isEdit from operatingsettings", null);
                    if (c_opset.moveToNext()) {
                        IsEdit = c_opset.getString(1);
                    }
                    c_userdet = db.rawQuery("Select UserName,UserPhone,OrderNo from UserDetails where id=1", null);
                    if (c_userdet.moveToNext()) {
                        UserName = c_userdet.getString(0);
                        UserPhone = c_userdet.getString(1);
                        BackUpUserOrder = c_userdet.getString(2);
                    }

                    try {
                        // The whole file is read as one string because the export writes the
                        // encrypted array as a single line.
                        String fileData = FileUtils.readFileToString(file);
                        fileData = tDES.decryptText(fileData);
                        if (fileData != null) {
                            JSONArray jsonArr = new JSONArray(fileData);
                            if (jsonArr.length() > 0) {

                                // the backup is applied only when it belongs to the current order
                                if ((jsonArr.getJSONObject(0).getString("orderno").equalsIgnoreCase(BackUpUserOrder))) {
                                    // Only the first element's orderno is checked. Export writes
                                    // orderno as a JSON number, and getString returns it as text,
                                    // so 5 in the file matches "5" in UserDetails.
                                    for (i = 0; i < jsonArr.length(); i++) {
                                        JSONObject row = jsonArr.getJSONObject(i);
                                        // Each backup row updates the existing row with the same
                                        // ConstNo, YadiBhag and SrNo; when none matches, nothing
                                        // is inserted. The username, userph, orderno,
                                        // FullName_Unicode, Name and NameEnglish keys that export
                                        // writes are not written back.
                                        db.execSQL(" Update MatadarFirstYadi set  MobileNo=?, PhoneNo=?, EMailId=?, ColourNo=?, CastNo=?, Voted=?, SocialImpression=?, CAdd1English=?, CardNo=?, Status=?, DateOfBirth=?, Is_Visited=?, Other_Info_1=?, Other_Info_2=?, BhagNo=? where  ConstNo=? and  YadiBhag=? and  SrNo=?",
                                                new Object[]{row.getString("MobileNo"), row.getString("PhoneNo"), row.getString("EMailId"),
                                                        row.getString("ColourNo"), row.getString("CastNo"), row.getString("Voted"),
                                                        row.getString("SocialImpression"), row.getString("CAdd1English"), row.getString("CardNo"),
                                                        row.getString("Status"), row.getString("DateOfBirth"), row.getString("Is_Visited"),
                                                        row.getString("Other_Info_1"), row.getString("Other_Info_2"), row.getString("BhagNo"),
                                                        row.getString("ConstNo"), row.getString("YadiBhag"), row.getString("SrNo")});
                                    }

                                    dbs.get_adb().setMessage("Data Sync Successfully!!!!!");
                                    dbs.get_adb().setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                } else {
                                    Toast.makeText(getApplicationContext(), "Backup Data Mismatch...!!!",
                                            Toast.LENGTH_LONG).show();

                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Empty backup"
                                        , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Backup file is empty ",
                                    Toast.LENGTH_LONG).show();

                        }
                        dbs.get_adb().show();
                    } catch (Exception e) {
                        // There is no transaction around the loop, so if a row fails part-way, the
                        // rows updated before it stay updated even though the file is reported as
                        // not valid.
                        Toast.makeText(getApplicationContext(), "Backup file is not valid", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception ex) {

                }

            } else {
                Toast.makeText(getBaseContext(), "File :" + file.getAbsolutePath()
                        + " not found...!!", Toast.LENGTH_LONG).show();


            }
            pd.dismiss();

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the browse dialog's path field from the picker result; edtBrowse is the field created
     * by the most recent BrowseFile call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PATH) {
            if (resultCode == RESULT_OK) {
                // For a file URI the URI's path is already a filesystem path and is used as is.
                String Fpath = data.getData().getPath();
                // The standard picker hands back a content address, not a file path: the restore
                // reads a copy of that content
                if ("content".equals(data.getData().getScheme())) {
                    // The copy is named with a ".txt" suffix, so the import button treats it as a
                    // chosen file rather than falling back to the fixed backup path. If the copy
                    // fails, the field gets the content URI's path instead.
                    File copy = new File(getCacheDir(), "MOB_BKUP.txt");
                    try {
                        FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(data.getData()), copy);
                        Fpath = copy.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                edtBrowse.setText(Fpath);
            }
        }
    }

    /**
     * The menu is cleared and inflated again on every prepare, with the theme item hidden. The
     * language icon shows the language a tap will switch to: while English is active it shows the
     * default language's icon (for example default_lang "1" shows h, matching the Hindi switch in
     * onOptionsItemSelected); otherwise it shows the English icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        actionitem = menu;
        actionitem.findItem(R.id.action_theme).setVisible(false);
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "":
                    actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
                case "1":
                    actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));

                    break;
                case "0":
                    actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
            }
        } else {
            actionitem.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));

        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * The language item switches between English and the default language. After LocaleHelper sets
     * the locale, the activity finishes and restarts itself with the same intent and no
     * animations, so every resource is loaded again in the new language. A default_lang with no
     * matching case leaves LangValue unchanged but still restarts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                }
                finish();
                overridePendingTransition(0, 0);
                Intent inten = getIntent();
                startActivity(inten);
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));

                finish();
                overridePendingTransition(0, 0);
                Intent inten = getIntent();
                startActivity(inten);
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            // Help and booth download each open a separate screen; ShowDetails is told its purpose
            // through the "title" extra.
            Intent intent = new Intent(Utility.this, HelpActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_download) {
            Intent intent = new Intent(Utility.this, ShowDetails.class);
            intent.putExtra("title", "Booth Download");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches booth names for every distinct constituency number in the local Booth table and
     * writes them back. For example, with constnos 12 and 15 the URL criteria are
     * "ConstNo%20in(12,15)", where %20 is an encoded space.
     */
    public class UpdateBoothNames extends AsyncTask<String, Integer, String> {
        ProgressDialog mPDB;
        int recordCount = 0, tempCount = 0;
        File f = null;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressStatus = 0;
            mPDB = new ProgressDialog(Utility.this);
            mPDB.setMessage("Updating Booth data.Please wait...!!");
            mPDB.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mPDB.setProgress(0);
            mPDB.setMax(100);
            mPDB.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Stays "fail" when the request throws, which onPostExecute reports as "No Change in
            // Booth Name".
            String boodata = "fail";
            try {


                String con = GetData.getsingledata("select group_concat(distinct constno) from booth");
                String URL = Constants.WebServiceUrl + "/SoftwareOrder.aspx?servicename=Get_Booth&Criteria=ConstNo%20in(" + con + ")";
                boodata = DatabaseManagement.sendDataThrService(URL, "GET", false);
                // Anything from the first '<' onwards is cut off, so a reply of
                // '{"Booth":[]}<html>' becomes '{"Booth":[]}' before parsing.
                if (boodata.indexOf("<") != -1) {
                    boodata = boodata.substring(0, boodata.indexOf("<")).trim();
                } else
                    boodata = boodata.trim();
            } catch (Exception e1) {
                Log.e("TAG", "error in boothname" + e1.getMessage());
            }
            return boodata;
        }

        /**
         * Runs on the UI thread: the reply must be an object with a "Booth" array whose items
         * carry Name, BoothNameEnglish, ConstNo and SrNo. Each item updates the Booth row with the
         * same ConstNo and SrNo, and items without a matching row change nothing.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("TAG", "onPostExecute: " + result);
            if (!result.equalsIgnoreCase("fail")) {
                try {
                    JSONObject jso = new JSONObject(result);
                    JSONArray jsa = jso.getJSONArray("Booth");
                    SQLiteDatabase db = DatabaseManagement.initDatabase();
                    for (int i = 0; i < jsa.length(); i++) {
                        JSONObject js = jsa.getJSONObject(i);
                        String update = "update Booth set Name=?,BoothNameEnglish=? where ConstNo=? and SrNo=?";
                        db.execSQL(update, new Object[]{js.getString("Name"), js.getString("BoothNameEnglish"),
                                js.getString("ConstNo"), js.getString("SrNo")});
                    }
                    mPDB.dismiss();


                    AlertDialog.Builder dialog = new AlertDialog.Builder(Utility.this);
                    dialog.setMessage("Booth Name Is Updated").setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mPDB.dismiss();

                AlertDialog.Builder dialog = new AlertDialog.Builder(Utility.this);
                dialog.setMessage("No Change in Booth Name").setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Collects every MatadarFirstYadi row that differs from its default values, builds a JSON
     * array that also carries the user name, phone and order number, encrypts the text with tDES
     * and writes it to MOB_BKUP.txt at the external storage root, the path the import falls back
     * to.
     */
    public class ExportMobileData extends AsyncTask<String, Integer, String> {
        ProgressDialog mPDB;
        int recordCount = 0, tempCount = 0;
        File f = null;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressStatus = 0;
            mPDB = new ProgressDialog(Utility.this);
            mPDB.setMessage("Exporting data.Please wait...!!");
            mPDB.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mPDB.setProgress(0);
            mPDB.setMax(100);
            mPDB.show();
        }

        @Override
        protected String doInBackground(String... qurey) {
            try {
                // The file object is kept in the field so onPostExecute can show its path in the
                // success toast.
                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "MOB_BKUP.txt");
                SQLiteDatabase db = DatabaseManagement.initDatabase();
                Cursor c_opset, c_userdet, c_jstbchk;
                String line = "", UserName = null, UserPhone = null;
                int IsEdit = 0, OrderNo = 0;

                c_opset = db.rawQuery("Select SolutionID,isEdit from operatingsettings", null);
                if (c_opset.moveToNext()) {
                    IsEdit = c_opset.getInt(1);
                }
                c_userdet = db.rawQuery("Select UserName,UserPhone,OrderNo from UserDetails where id=1", null);
                if (c_userdet.moveToNext()) {
                    UserName = c_userdet.getString(0);
                    UserPhone = c_userdet.getString(1);
                    OrderNo = c_userdet.getInt(2);
                }
                c_opset.close();
                String chkrecord = "select count(*) from MatadarFirstYadi";
                int fcount = 0;
                Cursor c_fc = db.rawQuery(chkrecord, null);
                if (c_fc.moveToNext())
                    fcount = c_fc.getInt(0);
                // Fewer than two rows in MatadarFirstYadi ends the export with "Database is not
                // Created"; a table with exactly one row is treated the same way.
                if (fcount > 1) {
                    // A row is exported when any editable field is off its default: a non-empty
                    // contact field, ColourNo other than 4, CastNo other than 1, Voted 'Y', and so
                    // on. DateOfBirth is compared as text, so '15/06/1990' counts as later than
                    // '01/01/2011' because '1' sorts after '0'. The left join adds the caste names
                    // from Jat.
                    String str = "select m.ConstNo,m.YadiBhag,m.SrNo,m.MobileNo,m.PhoneNo,m.EMailId,m.ColourNo,m.CastNo,m.Voted,m.SocialImpression,m.CAdd1English,m.CardNo,(m.Surname || \" \" || m.FirstName) as FullName_Unicode," +
                            "                             m.Status,m.DateOfBirth,m.Is_Visited,m.Other_Info_1,m.Other_Info_2,m.BhagNo,c.Name,c.NameEnglish from MatadarFirstYadi m left join Jat c on m.castno=c.srno" +
                            "                             where (MobileNo<>'' or phoneno<>'' or EMailId <> '' or ColourNo!= 4 or CastNo != 1 or " +
                            "                             Voted='Y' or SocialImpression<>''  or CAdd1English<>'' or (Status<>'N' and Status<>'')  or (DateOfBirth<>''" +
                            "                              and DateOfBirth>'01/01/2011') or (Is_Visited!=0 and Is_Visited<>'') or Other_Info_1<>'' or Other_Info_2<>'' or (BhagNo<>'' and BhagNo!=0)) and " +
                            "                             isEdited >=0 and isEdited!=''";
                    c_jstbchk = db.rawQuery(str, null);

                    new JSONObject();

                    String UserName2 = UserName;
                    String UserPhone2 = UserPhone;
                    int OrderNo2 = OrderNo;

                    JsonArrayBuilder aBuilder = Json.createArrayBuilder();
                    // Zero matching rows skip the loop, so the division below never runs with
                    // zero; an encrypted empty array is still written, and onPostExecute shows "No
                    // Records Found."
                    recordCount = c_jstbchk.getCount();
                    while (c_jstbchk.moveToNext()) {


                        // The keys written here are the ones dataRestore reads, and orderno goes
                        // in as a number, which dataRestore reads back as text.
                        aBuilder.add(Json.createObjectBuilder()
                                .add("username", UserName2)
                                .add("userph", UserPhone2)
                                .add("orderno", OrderNo2)
                                .add("ConstNo", c_jstbchk.getString(0))
                                .add("YadiBhag", c_jstbchk.getString(1))
                                .add("SrNo", c_jstbchk.getString(2))
                                .add("MobileNo", c_jstbchk.getString(3))
                                .add("PhoneNo", c_jstbchk.getString(4))
                                .add("EMailId", c_jstbchk.getString(5))
                                .add("ColourNo", c_jstbchk.getString(6))
                                .add("CastNo", c_jstbchk.getString(7))
                                .add("Voted", c_jstbchk.getString(8))
                                .add("SocialImpression", c_jstbchk.getString(9))
                                .add("CAdd1English", c_jstbchk.getString(10))
                                .add("CardNo", c_jstbchk.getString(11))
                                .add("FullName_Unicode", c_jstbchk.getString(12))
                                .add("Status", c_jstbchk.getString(13))
                                .add("DateOfBirth", c_jstbchk.getString(14))
                                .add("Is_Visited", c_jstbchk.getString(15))
                                .add("Other_Info_1", c_jstbchk.getString(16))
                                .add("Other_Info_2", c_jstbchk.getString(17))
                                .add("BhagNo", c_jstbchk.getString(18))
                                .add("Name", c_jstbchk.getString(19))
                                .add("NameEnglish", c_jstbchk.getString(20)));
                        // The published value is the running total times 100 over the row count:
                        // with 20 rows it goes 25, 50, 75, 100 and keeps rising past the bar's
                        // maximum of 100 after the fourth row.
                        mProgressStatus += 5;
                        publishProgress(mProgressStatus * 100 / recordCount);
                    }

                    JsonArray array = aBuilder.build();
                    line = array.toString();
                    line = tDES.encryptText(line);
                    // The file is opened only now, so a failed export keeps the previous backup
                    FileWriter f1 = new FileWriter(f);
                    PrintWriter p = new PrintWriter(f1);
                    p.println(line);
                    p.close();
                } else {
                    return "Database is not Created";
                }
            } catch (Exception e) {
                // Any failure, including in the query, the JSON building, the encryption or the
                // write, comes back as this message, which onPostExecute shows as a toast.
                return "Backup is not created: " + e;
            }
            return "Done";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            mPDB.setProgress(values[0]);
        }

        /**
         * Only the exact result "Done" (case-insensitive) counts as success; any other text is
         * shown to the user as it is.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equalsIgnoreCase("Done")) {
                mPDB.dismiss();
                if (recordCount != 0)
                    Toast.makeText(getBaseContext(), "Mobile Backup is Created at" + f, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(Utility.this, "No Records Found.", Toast.LENGTH_LONG).show();
            } else {
                mPDB.dismiss();
                Toast.makeText(Utility.this, result, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Asks the download service to build a database for the given YadibhagDetails and, if the
     * reply names the zip file, starts DownloadDatabaseService with the trimmed reply; that
     * download's completion broadcast then runs CheckDwnloadStatus.
     */
    public class SetAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(Utility.this);
            progress.setMessage("Checking data.Please Wait.");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String extra1 = GetData.getsingledata("select extra1 from OperatingSettings");
            // A null or empty extra1 keeps the current Constants.DownloadServiceUrl; any other
            // value replaces it in Constants for every later caller as well.
            Constants.DownloadServiceUrl = extra1 == null || extra1.equalsIgnoreCase("") ? Constants.DownloadServiceUrl : extra1;
            // params[0] is appended directly after "dbcreate.php" with no separator, so the
            // details string is sent exactly as stored.
            return DatabaseManagement.sendDataThrService(Constants.DownloadServiceUrl + "/dbcreate/dbcreate.php" + params[0], "GET", false);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            // A reply that does not contain the zip file name only closes the spinner, so the
            // update stops here with no message.
            if (result.indexOf("databasesElectiondatabase.zip") != -1) {
                Log.e("fdf", "onPostExecute: " + result);
                Utility.this.startService(DownloadDatabaseService.getDownloadService(Utility.this, result.trim(), Utility.this.getFilesDir().getParent()));
            }
        }
    }

}
