/*
 * Shows castes from a local SQLite StandardCast table in a RecyclerView. It also adds new castes
 * to a remote SQL Server CastMaster table and copies selected castes into the local jat table. On
 * start, DownloadDetails copies server rows whose CastID is above the local maximum into
 * StandardCast, then initData and setValueToAdapter rebuild the list; the search button reruns
 * those two with the search text. The dialog from showdialog feeds InsertDetails, which starts
 * DownloadDetails again on success so the new row appears. All three tasks share one
 * ProgressDialog and filter server rows by Constants.OrderId, which onCreate sets first.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.new_monikatai.Adapter.StandardCastAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.StandardCastBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.DialogBox;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class CastMaster extends Activity {

    private Button btnAdd, btnSearch,btnAssign;
    EditText edtSearch;
    /**
     * Replaced on every setValueToAdapter call; its srno_array holds the rows the user selected,
     * which SetDataAsyncTask saves and deselectRecord clears.
     */
    private StandardCastAdapter adapter;
    /**
     * Rebuilt from scratch by initData and handed to a new adapter, so it must be filled before
     * setValueToAdapter runs.
     */
    ArrayList<StandardCastBean> cast_array;
    private RecyclerView recycleList;
    /**
     * One dialog shared by InsertDetails, DownloadDetails and SetDataAsyncTask; it is created
     * here, before any of them can call show or dismiss.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_cast_master);
        progress = new ProgressDialog(this);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnAssign = (Button) findViewById(R.id.btnAssign);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        // Set before any task runs, because every server query and insert filters CastMaster rows
        // by Constants.OrderId.
        Constants.OrderId = GetData.getOrderNo();
        // Both branches use the same string resource; the translation comes from the locale set
        // through LocaleHelper.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            setTitle(getResources().getString(R.string.cast_master));
        } else {
            setTitle(getResources().getString(R.string.cast_master));
        }
        // The server sync runs only when connected; the local list below still loads from SQLite
        // either way.
        if (DatabaseManagement.isConnected(CastMaster.this)) {
            new DownloadDetails().execute();
        }else
        {
            final DialogBox bx = new DialogBox(CastMaster.this);
            bx.get_adb().setMessage("Please Check Internet Connection.");
            bx.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            bx.get_adb().show();
        }
        // Fills the list from the local table at once, without waiting for the download;
        // DownloadDetails.onPostExecute reloads it after the sync finishes.
        initData(edtSearch.getText().toString());
        setValueToAdapter();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(edtSearch.getText().toString());
                setValueToAdapter();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a new adapter over the current cast_array, attaches it and resets the assign
     * listener, so it must follow initData. Item clicks do nothing here; selection is tracked
     * inside the adapter's srno_array.
     */
    public void setValueToAdapter() {
        adapter = new StandardCastAdapter(this, cast_array, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

            }
        });
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        recycleList.setLayoutManager(new MyLinearLayoutManager(CastMaster.this));
        recycleList.setItemAnimator(new DefaultItemAnimator());
        recycleList.setAdapter(adapter);

        // Registered on each call, replacing the previous listener; the button stays colorPrimary
        // until SetDataAsyncTask.onPostExecute restores its drawable.
        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAssign.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                new SetDataAsyncTask().execute();
            }
        });

    }

    /**
     * Empty search text returns every StandardCast row ordered by CastID; otherwise a row matches
     * when either name column contains the text. If an exception occurs, cast_array keeps whatever
     * rows were read before it, possibly none.
     */
    public void initData(String search) {
        cast_array = new ArrayList<StandardCastBean>();
        try {
            SQLiteDatabase database = DatabaseManagement.initDatabase();

            String query = "";
            String[] queryArgs = null;
            if (search.equalsIgnoreCase("")) {
                query = "Select CastName,CastNameEnglish,CastID from StandardCast order by CastID asc";
            } else {
                query = "Select CastName,CastNameEnglish,CastID from StandardCast where (CastName like ? or CastNameEnglish like ?) order by CastID asc";
                // The text is bound as an argument with wildcards on both sides, e.g. "pat"
                // becomes "%pat%" for both columns, so it matches "Patil" anywhere in either name.
                queryArgs = new String[]{"%" + search + "%", "%" + search + "%"};
            }

            Cursor dbCursor = database.rawQuery(query, queryArgs);

            while (dbCursor.moveToNext()) {
                // Column order CastName, CastNameEnglish, CastID matches the bean constructor's
                // argument order.
                StandardCastBean bean = new StandardCastBean(dbCursor.getString(0), dbCursor.getString(1), dbCursor.getString(2));
                cast_array.add(bean);

            }

        } catch (Exception e) {

        }
    }

    /**
     * Clears the selection in the current adapter; callers rely on setValueToAdapter having
     * already created the adapter.
     */
    public void deselectRecord() {
        if (adapter.srno_array.size() != 0) {
            adapter.srno_array.clear();
        }
    }

    /**
     * Called from SetDataAsyncTask's background thread once per selected row. It scans jat for a
     * row whose SrNo equals srno, ignoring case, and builds an insert of name, Engname and srno
     * only when none is found. The database handle it opens is closed in finally.
     */
    public void saveData(String name, String Engname, String srno) {
        SQLiteDatabase database = null;
        try {
            database = DatabaseManagement.initDatabase();
            // Only column 2, a.SrNo, is compared below; the left join keeps every jat row whether
            // or not a StandardCast row matches.
            Cursor dbCursor = database.rawQuery("SELECT a.Name,a.NameEnglish,a.SrNo,b.CastID from [Jat] a left join StandardCast b on a.SrNo=b.CastID order by a.SrNo", null);

            boolean exist = false;
            while (dbCursor.moveToNext()) {
                if (dbCursor.getString(2).equalsIgnoreCase(srno)) {
                    exist = true;
                    break;
                }
            }

            String insertquerys = "";
            Object[] bindArgs = new Object[0];
            if (!exist) {
                // Both language branches build the same statement into the same table.
                if (Constants.LangValue.equalsIgnoreCase("M")) {
                    String tableName = "jat";
                    insertquerys = "INSERT INTO " + tableName + "(Name,NameEnglish,SrNo) values(?,?,?)";
                } else {
                    String tableName = "jat";
                    insertquerys = "INSERT INTO " + tableName + "(Name,NameEnglish,SrNo) values(?,?,?)";
                }
                bindArgs = new Object[]{name, Engname, srno};
            }
            // an existing record leaves the query empty, yet it is still executed
            String insertquery = insertquerys;
            database.execSQL(insertquery, bindArgs);
            Toast.makeText(this, "Inserted Successfully", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Errors are swallowed here, so one failed row does not stop the loop in
            // SetDataAsyncTask.
            e.getMessage();
        } finally {

            if (database != null) {
                database.close();
            }
        }
    }
    /**
     * Not cancellable by back press or outside touch; only Cancel or a valid OK with a connection
     * closes it.
     */
    public void showdialog() {
        final Dialog opendialog = new Dialog(CastMaster.this);
        opendialog.setContentView(R.layout.custom);
        opendialog.setCancelable(false);
        opendialog.setTitle(getResources().getString(R.string.app_name));
        final EditText custome_et_input = opendialog.findViewById(R.id.etNotes);
        custome_et_input.setHint(getResources().getString(R.string.enter_caste));
        custome_et_input.setInputType(InputType.TYPE_CLASS_TEXT);
        Button custome_btn_cancel = opendialog.findViewById(R.id.btnCancel);
        Button custome_btn_ok = opendialog.findViewById(R.id.dialogButtonOK);
        custome_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opendialog.dismiss();
            }
        });
        custome_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and leaves the dialog open for another try.
                if (custome_et_input.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(CastMaster.this, "Please Enter Caste.", Toast.LENGTH_SHORT).show();
                } else {
                    if(DatabaseManagement.isConnected(CastMaster.this)) {
                        // Each whitespace character, parenthesis, '.', '^', ':', ',' or character
                        // in the range ')' to '+' (which also covers '*') becomes a space, e.g.
                        // "Patil (A)" becomes "Patil  A ".
                        String notes = custome_et_input.getText().toString().replaceAll(("[\\s()-+.^:,]"), " ");
                        new InsertDetails().execute(notes);
                        opendialog.dismiss();
                    }else
                    {
                        // Without a connection the dialog stays open behind this message, so the
                        // entered text is kept.
                        final DialogBox bx = new DialogBox(CastMaster.this);
                        bx.get_adb().setMessage("Please Check Internet Connection.");
                        bx.get_adb().setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        bx.get_adb().show();
                    }
                }
            }
        });
        opendialog.show();
    }

    /**
     * Checks the name against local StandardCast names and the server's CastMaster names for the
     * current order, then inserts it on the server with the next CastID. The returned message
     * drives the toast and the follow-up sync in onPostExecute.
     */
    public class InsertDetails extends AsyncTask<String, Integer, String> {
        int mProgress;

        public InsertDetails() {
            super();
        }

        @Override
        protected void onPreExecute() {
            // Same shared progress setup as the other tasks; it is dismissed in onPostExecute
            // whatever the outcome.
            progress.setMessage("Please Wait..");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String notes = params[0];
            String z = "";
            try {
                // Loads the jTDS driver so DriverManager can open the SQL Server connection below.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                Connection connection = DriverManager.getConnection("jdbc:jtds:sqlserver://203.0.113.10:1433;DatabaseName=ServerDB1;user=DB_USER;Password=DB_PASSWORD");
                Statement statement = connection.createStatement();

                if (connection == null) {
                    z = "Network is slow.Please check net connection.";
                } else {
                        int maxorderno = 0;
                        // JDBC getInt returns 0 for a SQL NULL, so maxorderno stays 0 when the
                        // order has no CastMaster rows yet.
                        ResultSet resultSets = statement.executeQuery("SELECT max(CastID) from [CastMaster] where OrderNo=" + Constants.OrderId);
                     if (resultSets.next()) {
                         maxorderno = resultSets.getInt(1);
                     }

                        String query = "SELECT CastNameEnglish,CastName from [StandardCast] order by CastID";
                        SQLiteDatabase database = DatabaseManagement.initDatabase();
                        Cursor resultSet = database.rawQuery(query, null);

                        boolean isExists = false;

                        // Compares the input, ignoring case, with both the English and the native
                        // name, so "patil" matches a stored "Patil" in either column.
                        while (resultSet.moveToNext()) {
                            if (resultSet.getString(0).equalsIgnoreCase(notes) || resultSet.getString(1).equalsIgnoreCase(notes)) {
                                isExists = true;
                                z = "Cast Already Exists.";
                                break;
                            }
                        }
                        if (!isExists) {
                            // With existing rows the new CastID is max plus one, bound as a
                            // string, e.g. a maximum of 130 gives "131".
                            if (maxorderno != 0) {
                                ResultSet resultSet1 = statement.executeQuery("SELECT Name from [CastMaster] where OrderNo=" + Constants.OrderId);
                                boolean isExist = false;
                                while (resultSet1.next()) {
                                    // Column 1 is Name, the only column this query selects.
                                    if (resultSet1.getString(1).equalsIgnoreCase(notes)) {
                                        isExist = true;
                                        z = "Cast Already Exists.";
                                        break;
                                    }

                                }
                                if (!isExist) {

                                    // The order number is joined into the SQL text while CastID
                                    // and Name are bound as parameters.
                                    String query2 = "Insert into [CastMaster] ([CastID],[Name],[OrderNo]) values(?,?," + Constants.OrderId + ")";
                                    PreparedStatement insertStatement = connection.prepareStatement(query2);
                                    insertStatement.setString(1, String.valueOf(maxorderno + 1));
                                    insertStatement.setString(2, notes);
                                    insertStatement.executeUpdate();
                                    z = "Cast Added Successfully.";
                                }

                            } else {
                                if (!isExists) {
                                    // the first caste of an order starts at CastID 124
                                    String query2 = "Insert into [CastMaster] ([CastID],[Name],[OrderNo]) values('124',?," + Constants.OrderId + ")";
                                    PreparedStatement insertStatement = connection.prepareStatement(query2);
                                    insertStatement.setString(1, notes);
                                    insertStatement.executeUpdate();
                                    z = "Cast Added Successfully.";
                                }
                            }

                        }
                    connection.close();
                }
            } catch (Exception ex) {
                // Any failure, including a failed connection or driver load, ends with this
                // message and no insert is reported.
                z = "Cast not added. Please check net connection and try again.";
            }
            return z;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress.dismiss();
            // Only non-empty messages are shown, and only the success message starts
            // DownloadDetails to pull the new row into StandardCast and refresh the list.
            if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("Null")) {
                Toast.makeText(CastMaster.this, s, Toast.LENGTH_SHORT).show();
                if(s.equalsIgnoreCase("Cast Added Successfully.")){
                    new DownloadDetails().execute();
                }
            }
        }
    }

    /**
     * Runs an incremental sync. It compares the local maximum CastID with the server's maximum for
     * the current order and copies only newer server rows into StandardCast. It returns "Cast is
     * UpToDate." when nothing is newer, and an empty string after copying or on any error, so no
     * toast appears then.
     */
    public class DownloadDetails extends AsyncTask<Void, Integer, String> {
        int mProgress;

        public DownloadDetails() {
            super();
        }

        @Override
        protected void onPreExecute() {
            progress.setMessage("Please Wait..");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... params) {
            String z = "";
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                Connection connection = DriverManager.getConnection("jdbc:jtds:sqlserver://203.0.113.10:1433;DatabaseName=ServerDB1;user=DB_USER;Password=DB_PASSWORD");
                Statement statement = connection.createStatement();

                if (connection == null) {
                    z = "Network is slow.Please check net connection.";
                } else {
                    SQLiteDatabase databases = DatabaseManagement.initDatabase();

                    int SqliteMaxId = 0;
                    String query = "SELECT max(CastID) from [StandardCast]";
                    Cursor resultSets = databases.rawQuery(query, null);
                    if (resultSets.moveToNext()) {
                            SqliteMaxId = resultSets.getInt(0);
                    }

                    int maxorderno = 0;
                    ResultSet resultSetserver = statement.executeQuery("SELECT max(CastID) from [CastMaster] where OrderNo=" + Constants.OrderId);
                    if (resultSetserver.next()) {
                        maxorderno = resultSetserver.getInt(1);
                    }
                    // Example: local maximum 130 and server maximum 132 fetch the rows with CastID
                    // 131 and 132; equal or lower server values skip the copy.
                    if (maxorderno > SqliteMaxId) {
                        ResultSet resultSet1 = statement.executeQuery("SELECT CastID,Name,OrderNo from [CastMaster] where OrderNo=" + Constants.OrderId +" and CastID>"+SqliteMaxId);
                            while (resultSet1.next()) {
                                String query1 = "Insert into StandardCast (CastID,CastName,CastNameEnglish) values(?,?,?)";
                                // Column 1 is CastID, and the server's single Name column fills
                                // both CastName and CastNameEnglish.
                                databases.execSQL(query1, new Object[]{resultSet1.getString(1), resultSet1.getString(2), resultSet1.getString(2)});
                            }
                    }else{
                        z = "Cast is UpToDate.";

                    }
                    connection.close();
                }
            } catch (Exception ex) {
            }
            // An exception leaves z empty, so onPostExecute shows no toast but still reloads the
            // list from the local table.
            return z;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress.dismiss();
            if (!s.equalsIgnoreCase("") && !s.equalsIgnoreCase("Null")) {
                Toast.makeText(CastMaster.this, s, Toast.LENGTH_SHORT).show();
            }
            // Runs after every sync, successful or not, so the list always reflects the local
            // table as it now stands.
            initData(edtSearch.getText().toString());
            setValueToAdapter();
        }
    }

    /**
     * The menu is rebuilt on every prepare and the download item is hidden. The language icon
     * shows the language the toggle would switch to: the default_lang language while English is
     * active, otherwise English. A default_lang value outside the listed cases keeps the icon from
     * the menu resource.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem downloadmne = menu.findItem(R.id.action_download);
        downloadmne.setVisible(false);
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            switch (Constants.default_lang) {
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
            }
        } else {
            menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * The language item toggles between English and the language chosen by Constants.default_lang,
     * storing it in Constants.LangValue and the locale. It then restarts this activity with its
     * own intent and no transition animation, so every resource reloads in the new locale. When
     * English is active and default_lang matches no case, nothing changes but the activity still
     * restarts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            if (Constants.LangValue.equalsIgnoreCase("E")) {

                switch (Constants.default_lang) {
                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(CastMaster.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(CastMaster.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(CastMaster.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(CastMaster.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(CastMaster.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                }
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(CastMaster.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
        // Help opens over this screen without finishing it.
        if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(CastMaster.this, HelpActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves every row selected in the adapter through saveData on the background thread, then
     * reports "true" when the selection was non-empty, whatever each save did.
     */
    public class SetDataAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            progress.setMessage("Adding to Assign Caste.Please Wait..");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setProgress(0);
            progress.setMax(100);
            progress.show();
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String isSuccess = "false";
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // An empty selection returns "false", which onPostExecute turns into the "Please
            // Select Cast." toast without touching the list.
            if(adapter.srno_array.size()!=0) {
                for (int i = 0; i < adapter.srno_array.size(); i++) {
                    saveData(adapter.srno_array.get(i).getCastname_u(), adapter.srno_array.get(i).getCastname_e(), adapter.srno_array.get(i).getSrno());

                }
                isSuccess="true";
            }else
            {
                isSuccess="false";
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equalsIgnoreCase("true")) {
                progress.dismiss();
                // Both branches restore the button drawable that the assign click replaced with
                // colorPrimary.
                btnAssign.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnblue_new));
                Toast.makeText(CastMaster.this, "Assigned Successfully.", Toast.LENGTH_SHORT).show();
                // The selection is cleared before the list is rebuilt from the local table and a
                // fresh adapter is attached.
                deselectRecord();
                initData(edtSearch.getText().toString());
                setValueToAdapter();
            }
            else
            {
                progress.dismiss();
                btnAssign.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnblue_new));
                Toast.makeText(CastMaster.this, "Please Select Cast.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
