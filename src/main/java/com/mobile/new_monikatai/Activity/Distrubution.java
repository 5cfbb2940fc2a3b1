/*
 * Shows a grid of voter distribution tasks (colour, caste, area and caste master) and opens the
 * matching screen for a tapped cell, passing on the file_type extra it was started with. fillData
 * builds the cell list and the click handler maps positions to screens; both skip the
 * caste-by-surname cell when Constants.default_lang is "2", so the two must change together. A
 * scroll listener records the first visible cell in ConstPosition, which onResume uses to restore
 * the grid after rebuilding it. The options menu toggles between English and the default language
 * and restarts the activity so the new locale takes effect.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.MainAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class Distrubution extends Activity {

	Handler handler = new Handler();
	int TCount = 0;
	int TempTim = 0;
	AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
	AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
	protected static final long TIME_DELAY = 2000;
	String language = "";
	/**
	 * Read from the starting intent's extras in onCreate and copied into every intent this screen
	 * starts, so the choice carries through to the next screen.
	 */
	String file_type = "";
	MainAdapter adapter = null;
	/**
	 * First visible grid position, kept current by the scroll listener in initView and passed to
	 * setSelection after each rebuild; it starts at 0.
	 */
	int ConstPosition = 0;
	GridView gridview;
	int index = 0;
	ArrayList<ListBean> grid_bean_array;
	Button BtnColourWise, BtnSrNm, BtnCastWise, dBtnBack, BtnLngCh;
	private TextView TxtSubTitle, TxtCName, TxtRajTit;
	private Intent intent;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme has to be set before setContentView so that it applies to the inflated layout.
		setTheme(AppController.CurrentTheme);
		setContentView(R.layout.distrubution);
		initView();
		index = gridview.getFirstVisiblePosition();
		setTitle(getResources().getString(R.string.distribution));
		fillData(Constants.LangValue);
		// getExtras() is assumed non-null, so starting this activity without any extras makes this
		// line throw a NullPointerException.
		file_type = getIntent().getExtras().getString("file_type");
		adapter = new MainAdapter(this, grid_bean_array, "");
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridview.setSelection(ConstPosition);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow the order in which fillData adds cells; in this branch the grid
				// has six cells, with caste by surname at position 1 and the caste master at 5.
				if (!Constants.default_lang.equalsIgnoreCase("2")) {

					switch (position) {
					case 0:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "color");
						startActivity(intent);
						break;
					case 1:
						intent = new Intent(Distrubution.this, Dist_By_VoterSurname.class);
						intent.putExtra("activity_name", "surname_summary");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "caste");
						startActivity(intent);
						break;
					case 2:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "caste");
						startActivity(intent);
						break;
					case 3:
						intent = new Intent(Distrubution.this, Dist_By_VoterSurname.class);
						intent.putExtra("activity_name", "address_summary");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "area");
						startActivity(intent);
						break;
					case 4:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "area");
						startActivity(intent);
						break;
					case 5:
						intent = new Intent(Distrubution.this, CastMaster.class);
						intent.putExtra("file_type", file_type);
						startActivity(intent);
						break;

					default:

						break;
					}

				} else {
					// Without the surname cell the grid has five cells, so each position is one
					// less than in the branch above; for example the caste master is 4 here but 5
					// there.
					switch (position) {
					case 0:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "color");
						startActivity(intent);
						break;
					case 1:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "caste");
						startActivity(intent);
						break;
					case 2:
						intent = new Intent(Distrubution.this, Dist_By_VoterSurname.class);
						intent.putExtra("activity_name", "address_summary");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "area");
						startActivity(intent);
						break;
					case 3:
						intent = new Intent(Distrubution.this, AllVoterCheckList.class);
						intent.putExtra("activity_name", "voter_list");
						intent.putExtra("parameter", "#");
						intent.putExtra("file_type", file_type);
						intent.putExtra("dist", "area");
						startActivity(intent);
						break;
					case 4:
						intent = new Intent(Distrubution.this, CastMaster.class);
						intent.putExtra("file_type", file_type);
						startActivity(intent);
						break;

					default:
						break;
					}
				}
			}
		});
	}

	private void initView() {
		gridview = (GridView) findViewById(R.id.grid_main);
		gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Runs on every scroll callback, so ConstPosition holds the latest first visible
				// cell when the activity is paused.
				ConstPosition = gridview.getFirstVisiblePosition();
			}
		});
	}

	// ---------------------------------------------Fill array function------------------------------------------------------------//
	@SuppressWarnings("deprecation")
	private void fillData(String LanguageValue) {
		// A fresh list is made on each call, so the rebuild in onResume does not append duplicates
		// to the previous cells.
		grid_bean_array = new ArrayList<ListBean>();
		grid_bean_array.add(new ListBean(getResources().getString(R.string.color_wise), getResources().getDrawable(R.drawable.v_color)));

		// Must stay in step with the same check in the click listener, or taps will open the wrong
		// screen.
		if (!Constants.default_lang.equalsIgnoreCase("2")) {
			grid_bean_array.add(new ListBean(getResources().getString(R.string.caste_assign_by_surname), getResources().getDrawable(R.drawable.v_cast)));
		}

		grid_bean_array.add(new ListBean(getResources().getString(R.string.caste_assign_by_voter), getResources().getDrawable(R.drawable.v_cast)));
		grid_bean_array.add(new ListBean(getResources().getString(R.string.assign_area_by_address), getResources().getDrawable(R.drawable.area)));
		grid_bean_array.add(new ListBean(getResources().getString(R.string.assign_area_by_voter), getResources().getDrawable(R.drawable.carea)));
		grid_bean_array.add(new ListBean(getResources().getString(R.string.cast_master), getResources().getDrawable(R.drawable.v_cast)));
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu runs each time the menu is shown; clearing first keeps repeated
		// inflates from stacking duplicate items.
		menu.clear();
		getMenuInflater().inflate(R.menu.main, menu);
		menu.findItem(R.id.action_theme).setVisible(false);
		// The language icon shows the language a tap would switch to: while in English it shows
		// the default language's icon (default_lang "1" gives the h icon), and otherwise it shows
		// e for English.
		if (Constants.LangValue.equalsIgnoreCase("E")) {
			switch (Constants.default_lang) {
			case "1":
				menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
				break;
			case "0":
				menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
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
			default:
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_language) {
			// A tap toggles: English switches to the language chosen by default_lang, and any
			// other language goes back to English. An unmatched default_lang leaves LangValue
			// unchanged, but the activity still restarts.
			if (Constants.LangValue.equalsIgnoreCase("E")) {
				switch (Constants.default_lang) {
				case "0":
					Constants.LangValue = "M";
					LocaleHelper.setLocale(this, "Mr");
					item.setIcon(getResources().getDrawable(R.drawable.m));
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

				case "":
					Constants.LangValue = "E";
					LocaleHelper.setLocale(this, "en");
					item.setIcon(getResources().getDrawable(R.drawable.e));
					break;

				default:
					break;
				}
				// Restarting with the same intent reloads resources in the new locale and keeps
				// the file_type extra; the zero transitions hide the swap.
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);

			} else {
				Constants.LangValue = "E";
				LocaleHelper.setLocale(this, "en");
				item.setIcon(getResources().getDrawable(R.drawable.e));
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);
			}
		} else if (item.getItemId() == R.id.action_help) {
			startActivity(new Intent(this, HelpActivity.class));
		} else if (item.getItemId() == R.id.action_download) {
			Intent dintent = new Intent(this, ShowDetails.class);
			dintent.putExtra("title", "Booth Download");
			startActivity(dintent);
		}
		// Returns the superclass result for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding the title, list and adapter here picks up string resources after a locale
		// change; on first launch this repeats the work done in onCreate.
		setTitle(getResources().getString(R.string.distribution));
		// Replaces the scroll listener set earlier, since a GridView holds only one, so listeners
		// do not pile up.
		initView();
		index = gridview.getFirstVisiblePosition();
		fillData(Constants.LangValue);
		adapter = new MainAdapter(this, grid_bean_array, "");
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Restores the scroll position the listener recorded before the adapter was swapped.
		gridview.setSelection(ConstPosition);
	}
}
