/*
 * Downloads twenty tables from a remote voter-data service into the local database, driven by one
 * button press. request() turns the Yadibhag field into an SQL-style "in (...)" filter through
 * getYadiBhag and serial, then calls StringRequest once per entry of the parallel arrays
 * servicename and Criteria. Each StringRequest first asks the service for a row count on its own
 * short-lived Volley queue, then queues one page request per 1000 rows on the shared AppController
 * queue, handing this activity over as the listener. Rows arrive in onResponse and go to
 * DatabaseHandler.insertFast, while processtsg, blankcnttag, progressStatus and blankcnt track how
 * many of the twenty services have finished.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDownloadActivity extends Activity implements VolleyResponse {
    Button download;
    EditText etconst, etorderno, etElectionID, etyadibhag;
    /**
     * Base address of every count and page request; getUrl appends the query parameters to it.
     */
    private final String URL_API = Constants.VoterDataServiceUrl + "/RajyakartaWebservicess_new.aspx";
    private static final String TAG = NewDownloadActivity.class.getSimpleName();
    private DatabaseHandler databaseHandler;
    /**
     * Comma-joined service names already counted as loaded (processtsg) or as finished with no
     * rows (blankcnttag), so each service adds to the progress at most once.
     */
    String processtsg = "", blankcnttag = "";
    private ProgressBar progressBar;
    /**
     * Volatile because worker threads update and read these while the main thread turns their sum
     * into the progress bar value.
     */
    private volatile int progressStatus = 0, blankcnt = 0;
    /**
     * Created on the main thread, so Runnables posted from the progress threads run where they may
     * touch views.
     */
    private Handler handler = new Handler();
    private TextView textView;
    public ProgressDialog pDialog;
    private static final int MY_SOCKET_TIMEOUT_MS = 1000000;
    /**
     * Kept index-aligned with Criteria: entry i is sent with Criteria[i] as its filter column, and
     * the count of twenty is the 20 used for progress.
     */
    String[] servicename = {"MatadarFirstYadi", "AllAlphabateSummery", "AllDubarVoterSummery", "AllFamilyReportSummery", "AllHouseNoSummery", "AllSurnameSummery", "Bhag", "Booth", "Color_Master", "Constituency", "Education", "GaonMaster", "Hudde", "Jat", "KaryakartaMaster", "KaryakartaVibhagani", "Profession", "Sangatana", "SectionwiseAddressSummery", "StandardCast"};
    String[] Criteria = {"RefNo", "RefNo", "RefNo", "RefNo", "RefNo", "RefNo", "SrNo", "RefNo", "ID", "RefNo", "EducationID", "GaonRefNo", "RefNo", "SrNo", "SrNo", "RefNo", "SrNo", "SrNo", "RefNo", "CastID"};
    ArrayAdapter<String> adapter;
    String RecCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.newdownloadactivity);
        download = (Button) findViewById(R.id.download);

        ListView listView = (ListView) findViewById(R.id.listview_forecasts);
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.textView);
        etconst = (EditText) findViewById(R.id.etconst);
        etorderno = (EditText) findViewById(R.id.etorderno);
        etElectionID = (EditText) findViewById(R.id.etElectionID);
        etyadibhag = (EditText) findViewById(R.id.etyadibhag);
        databaseHandler = new DatabaseHandler(this);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });

    }

    private void request() {
        try {
            // Reset all progress state so a second press starts again from 0%.
            processtsg = "";


            blankcnttag = "";
            progressStatus = 0;
            blankcnt = 0;

            progressBar.setProgress(0);
            textView.setText("");
            // An input that fails validation stops the whole run before any request is sent.
            String yadiVbag = getYadiBhag(etyadibhag.getText().toString());
            if (yadiVbag.equals("Invalid Yadibahg")) {
                Toast.makeText(NewDownloadActivity.this, yadiVbag, Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < servicename.length; i++) {
                String bhagtag = "";

                // Booth filters on SrNo, the listed summary services filter on Yadibhag, and every
                // other service is fetched unfiltered; a Yadibhag of "0" means no filter.
                switch (servicename[i]) {
                    case "Bhag":
                        bhagtag = "";
                        break;
                    case "Booth":
                        if (yadiVbag.equalsIgnoreCase("0") || yadiVbag.isEmpty()) {
                            bhagtag = "";
                        } else
                            bhagtag = " and SrNo " + yadiVbag;
                        break;


                    case "Sangatana":
                        bhagtag = "";
                        break;
                    case "AllAlphabateSummery":
                    case "AllFamilyReportSummery":
                    case "AllHouseNoSummery":
                    case "AllSurnameSummery":
                    case "MatadarFirstYadi":
                    case "SectionwiseAddressSummery":
                    case "KaryakartaVibhagani":
                    case "AllDubarVoterSummery":


                        if (yadiVbag.equalsIgnoreCase("0") || yadiVbag.isEmpty()) {
                            bhagtag = "";
                        } else
                            bhagtag = " and Yadibhag " + yadiVbag;
                        break;
                    default:
                        bhagtag = "";
                        break;

                }

                // Sends rows 1 to 1000 with a filter such as "RefNo>0" followed by the bhagtag,
                // e.g. "RefNo>0 and Yadibhag  in (4,7)" for the input "4,7".
                StringRequest(servicename[i], etconst.getText().toString().trim(), etorderno.getText().toString().trim(), etElectionID.getText().toString().trim(), 1 + "", 1000 + "", Criteria[i] + ">0" + bhagtag);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Excpetion1122 ", ex.getMessage());
        }

    }


    @Override
    public void onResponse(final JSONObject response, final String tag) {
        Log.e(TAG, "onResponse: " + tag+ " - -");
        try {
            // The response object holds its rows in an array keyed by the service name.
            final JSONArray result = response.getJSONArray(tag);
            databaseHandler.insertFast(result, tag);
            // Each response starts a thread that marks its service as loaded and redraws the
            // progress every 100 ms until all twenty services are loaded or counted empty.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    while (progressStatus + blankcnt < 20)
                    {
                        //processtsg not contain servicename
                        synchronized (NewDownloadActivity.this)
                        {
                            // Later pages of the same service find their name already listed, so
                            // progress counts services, not pages.
                            if (processtsg.indexOf(tag) == -1)
                            {
                                // Update the progress status
                                processtsg = processtsg + tag + ",";
                                progressStatus = progressStatus + 1;
                            }
                        }
                        // Update the progress bar
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                double progress = (progressStatus+blankcnt);
                                // Example: 7 loaded plus 3 empty gives 10 / 20.0 * 100 = 50%.
                                int complete=(int) ((progress/ 20.0) * 100.0);
                                progressBar.setProgress(complete);
                                textView.setText(complete + "%");
                            }
                        });
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        Toast.makeText(NewDownloadActivity.this, error + "", Toast.LENGTH_SHORT).show();
        Log.e("onError", tag + ":" + error);
        // A failed count or page request still counts as finished, which lets the progress reach
        // 100%.
        countWithoutData(tag);
    }

    // A service whose count is 0, or whose request failed, counts as done with no rows
    private synchronized void countWithoutData(String tag) {
        // A service already counted either way is ignored, so a repeated error or empty result
        // adds nothing.
        if (processtsg.indexOf(tag) == -1 && blankcnttag.indexOf(tag) == -1) {
            blankcnttag = blankcnttag + tag + ",";
            blankcnt = blankcnt + 1;
        }
    }

    /**
     * Returns "" for "0", " in (4,7)" for a plain list such as "4,7", and for ranges e.g. "3-5,8":
     * serial gives "3,4,5,", "8" adds "8,", the trailing comma is cut, giving "in (3,4,5,8)";
     * empty input, other characters, or a leading or trailing comma or dash return the "Invalid
     * Yadibahg" marker that request() tests for.
     */
    public String getYadiBhag(String yadibhag) {
        String yadibhag_in = "";
        StringBuffer sb = new StringBuffer();
        System.out.println(yadibhag);
        if (yadibhag.startsWith(",") || yadibhag.startsWith("-") || !yadibhag.matches("^[0-9,-]+$") || yadibhag.endsWith(",") || yadibhag.endsWith("-"))
            yadibhag_in = "Invalid Yadibahg";
        else {
            if (yadibhag.indexOf("-") != -1) {
                String[] sub_yadibhag = yadibhag.split(",");
                for (int p = 0; p < sub_yadibhag.length; p++) {
                    if (sub_yadibhag[p].indexOf("-") != -1) {
                        String[] subsub_yadibhag = sub_yadibhag[p].split("-");
                        sb.append(serial(subsub_yadibhag[0], subsub_yadibhag[1]));
                    } else {
                        sb.append(sub_yadibhag[p]);
                        sb.append(",");
                    }
                }
                // Every part appended above ends with a comma, which this substring removes.
                yadibhag_in = "in (" + sb.toString().substring(0, sb.toString().length() - 1) + ")";
            } else {
                if (yadibhag.equalsIgnoreCase("0"))
                    yadibhag_in = "";
                else
                    yadibhag_in = " in (" + yadibhag + ")";
            }

        }
        return yadibhag_in;
    }

    /**
     * Recursively lists start to end inclusive, each followed by a comma: serial("3","5") gives
     * "3," + serial("4","5") = "3,4,5,"; a start above the end gives "".
     */
    public String serial(String start, String end) {
        int Str_Bhag = Integer.parseInt(start);
        int End_Bhag = Integer.parseInt(end);
        return (End_Bhag > Str_Bhag - 1) ? "" + Str_Bhag++ + "," + serial("" + Str_Bhag, "" + End_Bhag) : "";


    }

    /**
     * Uri.Builder encodes each value; StringRequest sends GetCount "1" for the count call and "0"
     * for page calls.
     */
    public String getUrl(String servicename, String ConstNo, String OrderNo, String ElectionId, String StartRow, String EndRow, String GetCount, String Criateria) {
        Uri.Builder builder = Uri.parse(URL_API).buildUpon()
                .appendQueryParameter("servicename", servicename)
                .appendQueryParameter("ConstNo", ConstNo)
                .appendQueryParameter("OrderNo", OrderNo)
                .appendQueryParameter("ElectionId", ElectionId)
                .appendQueryParameter("StartRow", StartRow)
                .appendQueryParameter("EndRow", EndRow)
                .appendQueryParameter("GetCount", GetCount)
                .appendQueryParameter("Criateria", Criateria);
        return builder.build().toString();
    }

    public void StringRequest(final String servicename, String ConstNo, String OrderNo, String ElectionId, String StartRow, String EndRow, String Criateria) {

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String url = getUrl(servicename, ConstNo, OrderNo, ElectionId, "" + StartRow, "" + EndRow, "1", Criateria);
                // This queue serves only the count request and is stopped in both of its
                // callbacks.
                Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap
                // Set up the network to use HttpURLConnection as the HTTP client.
                Network network = new BasicNetwork(new HurlStack());
                RequestQueue requestQueue = new RequestQueue(cache, network);
                requestQueue.start();

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                requestQueue.stop();
                                String temprespons = response.trim();
                                // The count reply may carry markup after the number, so only the
                                // text before the first "<" is parsed, e.g. "2500<html..." gives
                                // "2500".
                                RecCount = (temprespons.indexOf("<") != -1) ? temprespons.substring(0, temprespons.indexOf("<")) : temprespons;
                                RecCount = RecCount.trim();
                                int reccount;
                                try {
                                    reccount = Integer.parseInt(RecCount.trim());
                                } catch (NumberFormatException e) {
                                    // A reply that is not a number is handled like a network
                                    // failure, so the service counts as finished with no rows.
                                    onError(new VolleyError("Invalid count: " + RecCount), servicename);
                                    return;
                                }

                                // With a count of 0 the loop below sends nothing, so the service
                                // must be counted here.
                                if (reccount == 0)
                                    countWithoutData(servicename);
                                // Fetch the records in pages of 1000 rows
                                int Startrowval = 1;
                                int endrowval = 1000;
                                // Example: a count of 2500 sends pages 1-1000, 1001-2000 and
                                // 2001-3000.
                                while (Startrowval <= reccount) {
                                    String url = getUrl(servicename, ConstNo, OrderNo, ElectionId, "" + Startrowval, "" + endrowval, "0", Criateria);
                                    CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(), servicename, NewDownloadActivity.this);
                                    // Page requests use the shared application queue, not the
                                    // private one stopped above.
                                    AppController.getInstance().addToRequestQueue(customJSONObjectRequest.getJsonObjectRequest(), "");
                                    Startrowval = endrowval + 1;
                                    endrowval = endrowval + 1000;
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        Log.e("Error111", String.valueOf(error.getMessage()));
                        onError(error, servicename);
                    }
                });
                requestQueue.add(stringRequest);
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // doInBackground returns as soon as the count request is queued, so this toast
                // appears before any data has arrived.
                Toast.makeText(NewDownloadActivity.this, "done", Toast.LENGTH_SHORT).show();
            }
        };
        asyncTask.execute();
    }

}
