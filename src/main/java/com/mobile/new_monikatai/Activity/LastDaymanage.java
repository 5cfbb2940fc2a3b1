/*
 * Shows rows from the local Color_Master table for a ward and booth chosen in two spinners;
 * tapping a row opens AllVoterList with the row's tag, the booth text, the constituency number and
 * file_type. onCreate fills the spinners through GetData with isLoadData set, then SelectActivity
 * does the first load. Spinner changes update ConstNo and yadi_bhag and reload. Each load runs
 * setData on a background thread behind a non-cancelable progress dialog and builds a new
 * LastdayAdaptor. The menu swaps languages like HelpActivity and also opens help and download
 * screens.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.new_monikatai.Adapter.LastdayAdaptor;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.CustomOnClickListner;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;
import com.mobile.new_monikatai.unitydb.GetData;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

public class LastDaymanage extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{

	Button btnLoad;
	DataModel[] drawerItem = null;
	LastdayAdaptor rightadapter;
	/**
	 * file_type comes from the launching intent and is passed on; the value "4" changes how a
	 * booth label is split in onItemSelected. yadi_bhag holds the booth part sent to the adapter
	 * and to AllVoterList.
	 */
	String file_type = "",yadi_bhag="";
	String ConstNo="";
	/**
	 * isLoadData guards onItemSelected: while true, selection callbacks return without touching
	 * ConstNo, the booth list or the list view.
	 */
	boolean isPrevious=false,isLoadData=false;
	ListView lastdaylist;
	private Spinner spBoothList,spWardList;
	private TextView txtSelWard;
	private ProgressDialog progress;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTheme(AppController.CurrentTheme);
	    setContentView(R.layout.activity_last_daymanage);
		file_type = getIntent().getStringExtra("file_type");
		if(Constants.LangValue.equalsIgnoreCase("e"))
		{
			setTitle(getResources().getString(R.string.last_day_management));
		}
		else
		{
			setTitle(getResources().getString(R.string.last_day_management));
		}

		initView();

		GetData.setType(txtSelWard,file_type,this);
		// The flag is raised around the spinner setup so any selection callback that runs during
		// showWardList does not start its own load.
		isLoadData=true;
		GetData.showWardList(spWardList,this,file_type,spBoothList);
		SelectActivity();
		isLoadData=false;
	}

    public void SelectActivity(){
		// Loads only when both spinners have a selection and at least one of them is not "Select";
		// for example ward "Select" with booth "Booth - All" still loads.
		if(spWardList.getSelectedItem()!=null && spBoothList.getSelectedItem()!=null && (!spWardList.getSelectedItem().toString().equalsIgnoreCase("Select") || !spBoothList.getSelectedItem().toString().equalsIgnoreCase("Select")))
		{
			ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
			setValueAdapter();
		}

	}

	public void initView(){
		lastdaylist = (ListView) findViewById(R.id.lastdaylist);
		txtSelWard = (TextView) findViewById(R.id.txtSelWard);
		spBoothList = (Spinner) findViewById(R.id.spBoothList);
		spWardList = (Spinner) findViewById(R.id.spWardList);
		spBoothList.setOnItemSelectedListener(this);
		spWardList.setOnItemSelectedListener(this);
		btnLoad= (Button)findViewById(R.id.btnLoad);
	}
	public void setValueAdapter()
	{


		// The query runs in doInBackground off the main thread; onPreExecute and onPostExecute run
		// on the main thread, where the dialog and list view may be touched.
		new AsyncTask<Void,Void,DataModel[]>()
		{
			private ProgressDialog taskProgress;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress=new ProgressDialog(LastDaymanage.this);
				progress.setMessage("Fetching Data.Please Wait..");
				progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progress.setProgress(0);
				progress.setMax(100);
				progress.show();
				progress.setIndeterminate(false);
				progress.setCancelable(false);
				// Each task keeps its own dialog, because the shared progress field is replaced by
				// any later load that starts before this one finishes; dismissing taskProgress
				// closes the right dialog.
				taskProgress = progress;
			}

			@Override
			protected DataModel[] doInBackground(Void... voids) {


				// Always asks for the "color" query with empty search text; the result is also
				// stored in drawerItem, which onPostExecute hands to the adapter.
				drawerItem = setData("", "color");
				return drawerItem;
			}
			@Override
			protected void onPostExecute(DataModel[] dataModel) {
				super.onPostExecute(dataModel);

				if(taskProgress.isShowing())
					taskProgress.dismiss();

				// A new adapter is built for each load with the yadi_bhag and ConstNo current at
				// that moment, while the click listener reads those fields again when a row is
				// tapped.
				rightadapter = new LastdayAdaptor(LastDaymanage.this,
						R.layout.lastday_row, drawerItem, yadi_bhag, ConstNo, new CustomOnClickListner() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(LastDaymanage.this, AllVoterList.class);
						i.putExtra("activity_name", "last_day_manage");
						// The clicked view must carry a tag, set by the adapter, since its text is
						// sent as the "parameter" extra.
						i.putExtra("parameter", v.getTag().toString());
						i.putExtra("yadi_bhag", yadi_bhag);
						i.putExtra("const_no", ConstNo);
						i.putExtra("file_type", file_type);
						startActivity(i);
					}
				});
				lastdaylist.setAdapter(rightadapter);
				rightadapter.notifyDataSetChanged();
			}
		}.execute();


	}

	/**
	 * Runs one of three queries chosen by sequence; "caste" and "area" match Name with LIKE on
	 * %textSearch%, bound as an argument rather than joined into the SQL. Each row becomes a
	 * DataModel of its first two columns, in query order, in an array sized to the row count. If
	 * an exception is thrown before the array is rebuilt, the method returns whatever drawerItem
	 * already held.
	 */
	private DataModel[] setData(CharSequence textSearch, String sequence) {
		Log.e("sdfds","setData: 111");
		Cursor cursor = null;
		SQLiteDatabase myDataBase = null;
		try {


			// A database handle is opened on each call, and the finally block closes it together
			// with the cursor.
			myDataBase = DatabaseManagement.initDatabase();


			if (sequence.equalsIgnoreCase("color"))
				cursor = myDataBase.rawQuery("Select details,id from Color_Master where details != ''  order by id", null);
			else if (sequence.equalsIgnoreCase("caste"))
				cursor = myDataBase.rawQuery("Select Name,SrNo from Jat where Name like ?  order by Name", new String[]{"%" + textSearch + "%"});
			else if (sequence.equalsIgnoreCase("area"))
				cursor = myDataBase.rawQuery("Select Name,SrNo from Bhag where Name like ?  order by Name", new String[]{"%" + textSearch + "%"});

			drawerItem = new DataModel[cursor.getCount()];

			if (cursor != null) {
				int i = 0;
				while (cursor.moveToNext()) {
					drawerItem[i] = new DataModel(cursor.getString(0), cursor.getString(1));
					i++;
				}
			}
			myDataBase.close();
		} catch (Exception e) {
			if (cursor != null)
				cursor.close();
			if (myDataBase != null)
				myDataBase.close();
		} finally {
			if (cursor != null)
				cursor.close();
			if (myDataBase != null)
				myDataBase.close();
		}
		return drawerItem;

	}


	@Override
	public void onClick(View view) {
		Toast.makeText(this, "click sucessful", Toast.LENGTH_SHORT).show();
	}



	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

		if (adapterView.getId() == R.id.spWardList) {
			if (!isLoadData) {
				isLoadData = true;
				// A ward change recomputes ConstNo from the ward label and refills the booth
				// spinner for the "lastday" screen.
				ConstNo = Constants.CheckMultiLangConsNO(spWardList.getSelectedItem().toString());
				GetData.showBoothList(spBoothList, this, spWardList.getSelectedItem().toString(),"lastday");
				isLoadData = false;
			}
		} else if (adapterView.getId() == R.id.spBoothList) {
			if (!isLoadData) {
				isLoadData = true;
				String first_name = adapterView.getSelectedItem().toString();
				// The label is split on "-" without trimming. With file_type "4", "12-Booth A"
				// gives yadi_bhag "Booth A" and ConstNo "12"; with another type, "5-North" gives
				// yadi_bhag "5" and ConstNo stays. "Booth - All" is matched as a whole first, so
				// its split pieces are never used.
				String name[] = first_name.split("-");
				if (first_name.equalsIgnoreCase("Booth - All")) {
					yadi_bhag = "All Booth";
				} else if (!file_type.equalsIgnoreCase("4") || name.length > 1) {

					yadi_bhag = file_type.equalsIgnoreCase("4") ? name[1] : name[0];
					ConstNo = file_type.equalsIgnoreCase("4") ? name[0] : ConstNo;

				}
				// The list reloads on every booth selection, even when a file_type "4" label has
				// no dash and the fields stay as they were.
				setValueAdapter();
				isLoadData = false;
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {


		menu.clear();
		getMenuInflater().inflate(R.menu.main, menu);
		// Only the theme item is hidden here; help and download stay visible and are handled in
		// onOptionsItemSelected.
		MenuItem item = menu.findItem(R.id.action_theme);
		item.setVisible(false);

		if(Constants.LangValue.equalsIgnoreCase("E")) {
			switch (Constants.default_lang) {
				case "0":
					menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.m));
					break;
				case "1":
					menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.h));
					break;
				case "2":
					menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.k));
					break;
				case "3":
					menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.g));
					break;
				case "":
					menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.e));
					break;
			}
		} else {
			menu.findItem(R.id.action_language).setIcon(this.getResources().getDrawable(R.drawable.e));
		}




		return super.onPrepareOptionsMenu(menu);

	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_language)
		{
			if(Constants.LangValue.equalsIgnoreCase("E")) {
				switch (Constants.default_lang) {
					case "0":
						Constants.LangValue = "M";
						LocaleHelper.setLocale(this, "Mr");
						item.setIcon(this.getResources().getDrawable(R.drawable.m));
						break;
					case "1":
						Constants.LangValue = "H";
						LocaleHelper.setLocale(this, "hi");
						item.setIcon(this.getResources().getDrawable(R.drawable.h));
						break;
					case "2":
						Constants.LangValue = "K";
						LocaleHelper.setLocale(this, "Kn");
						item.setIcon(this.getResources().getDrawable(R.drawable.k));
						break;
					case "3":
						Constants.LangValue = "G";
						LocaleHelper.setLocale(this, "gu");
						item.setIcon(this.getResources().getDrawable(R.drawable.g));
						break;
					case "":
						Constants.LangValue = "E";
						LocaleHelper.setLocale(this, "en");
						item.setIcon(this.getResources().getDrawable(R.drawable.e));
						break;
				}
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);
			} else {
				Constants.LangValue = "E";
				LocaleHelper.setLocale(this, "en");
				item.setIcon(this.getResources().getDrawable(R.drawable.e));
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);
			}

		}  else if (item.getItemId() == R.id.action_help) {
			// Opens the help grid screen above this one; this activity is not finished.
			startActivity(new Intent(this, HelpActivity.class));
		}
		else if (item.getItemId() == R.id.action_download) {
			// Opens ShowDetails with the title "Booth Download" passed as an extra.
			Intent intent = new Intent(this, ShowDetails.class);
			intent.putExtra("title", "Booth Download");
			startActivity(intent);
		}


		return super.onOptionsItemSelected(item);
	}
}
