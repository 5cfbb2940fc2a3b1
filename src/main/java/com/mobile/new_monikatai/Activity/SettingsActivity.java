/*
 * Shows a four-tile settings grid, sends each tile tap to a settings screen, and has a text link
 * that opens the app's Play Store listing. onCreate builds the tile list in fillData, wraps it in
 * MainAdapter and attaches the click handlers, while the scroll listener from initView keeps
 * ConstPosition at the first visible tile. The options menu toggles the UI language through the
 * shared Constants.LangValue and Constants.default_lang values. onPrepareOptionsMenu picks the
 * toggle's icon from those values, and onOptionsItemSelected changes them, applies the locale
 * through LocaleHelper, then restarts this activity so its resources load in the new language.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.MainAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class SettingsActivity extends Activity {
    /**
     * Tile models in display order; each entry's index must match a case number in the grid's
     * click switch, or a tap opens the wrong screen.
     */
    ArrayList<ListBean> grid_bean_array;
    GridView gridview;
    Intent intent;
    LinearLayout linearMobile;
    private TextView txtDetails, txtElection;
    MainAdapter adapter = null;
    /**
     * ConstPosition holds the first visible grid position as last reported by the scroll listener;
     * index is a one-time snapshot taken in onCreate.
     */
    int ConstPosition = 0, index = 0;
    String language = "E";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, because views inflated earlier would
        // keep the old theme's attributes.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main);
        txtElection = (TextView) findViewById(R.id.txtElection);
        txtElection.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.settings));
        // initView must run before the getFirstVisiblePosition and setAdapter calls below, since
        // it is what assigns gridview.
        initView();
        index = gridview.getFirstVisiblePosition();
        linearMobile = (LinearLayout) findViewById(R.id.linearMobile);
        linearMobile.setVisibility(View.VISIBLE);
        txtDetails = (TextView) findViewById(R.id.txtDetails);
        txtDetails = (TextView) findViewById(R.id.txtDetails);

        txtDetails.setText(getResources().getString(R.string.updates));
        txtDetails.setVisibility(View.VISIBLE);
        // grid_bean_array must be filled before the adapter is built from it on the next line.
        fillData(language);
        adapter = new MainAdapter(SettingsActivity.this, grid_bean_array, language);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Scrolls the grid to ConstPosition, the value that the scroll listener stores.
        gridview.setSelection(ConstPosition);
        txtDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The market: URI is tried first and needs an installed store app to handle it;
                // when no activity can take it, startActivity throws ActivityNotFoundException and
                // the catch opens the same listing as a web page.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(intent);
                }
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // position is the tile's index in grid_bean_array, so 0 to 3 map to the tiles in
                // the order fillData added them, and any other position does nothing.
                switch (Integer.parseInt(String.valueOf(position))) {
                    case 0:
                        // Both API tiles open SmsApiUtility; the api_setting extra decides which
                        // form it shows and which database column it writes, and it must be
                        // present because that screen reads it on start.
                        intent = new Intent(SettingsActivity.this, SmsApiUtility.class);
                        intent.putExtra("api_setting", "sms_setting");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(SettingsActivity.this, SmsApiUtility.class);
                        intent.putExtra("api_setting", "whats_setting");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(SettingsActivity.this, SMSSettings.class);
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(new Intent(SettingsActivity.this, PrinterSetting.class));
                        break;

                }
            }

        });

    }


    private void initView() {
        // Assigns gridview, which onCreate uses as soon as this method returns.
        gridview = (GridView) findViewById(R.id.grid_main);

        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {
                // Runs on every scroll callback, so ConstPosition always equals the first tile
                // currently visible.
                ConstPosition = gridview.getFirstVisiblePosition();
            }
        });

    }

    /**
     * Rebuilds grid_bean_array from string and drawable resources, so the titles follow the
     * current locale; the order of the add calls defines the tile positions that the click switch
     * handles.
     */
    private void fillData(String language) {

        grid_bean_array = new ArrayList<>();
        grid_bean_array.add(new ListBean(getResources().getString(R.string.smsapi_setting), getResources().getDrawable(R.drawable.setting)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.whatsapp_setting), getResources().getDrawable(R.drawable.setting)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.sms_setting), getResources().getDrawable(R.drawable.send_sms)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.printersettings), getResources().getDrawable(R.drawable.setting)));



    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing and re-inflating on every call lets the hidden items and the language icon
        // reflect the current Constants values each time the menu is prepared.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // The download and theme actions are hidden on this screen.
        menu.findItem(R.id.action_download).setVisible(false);
        menu.findItem(R.id.action_theme).setVisible(false);
        // The icon shows the state that a tap would switch to: while LangValue is E it follows
        // default_lang, matching onOptionsItemSelected; otherwise it uses the same drawable that
        // the English branch there sets.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            // A default_lang value outside these five cases leaves the icon as it was inflated
            // from the menu resource.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // From E, the toggle moves to the language that default_lang selects; from any other
        // LangValue, it goes back to E with locale en. For example, LangValue E with default_lang
        // 1 gives LangValue H and locale hi.
        if (item.getItemId() == R.id.action_language) {

            if (Constants.LangValue.equalsIgnoreCase("E")) {
                switch (Constants.default_lang) {

                    case "0":
                        Constants.LangValue = "M";
                        LocaleHelper.setLocale(SettingsActivity.this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;

                    case "1":
                        Constants.LangValue = "H";
                        LocaleHelper.setLocale(SettingsActivity.this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;

                    case "2":
                        Constants.LangValue = "K";
                        LocaleHelper.setLocale(SettingsActivity.this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                    case "3":
                        Constants.LangValue = "G";
                        LocaleHelper.setLocale(SettingsActivity.this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "":
                        Constants.LangValue = "E";
                        LocaleHelper.setLocale(SettingsActivity.this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;


                }
                // finish followed by startActivity(getIntent()) recreates this screen so its
                // strings reload in the new locale, and the zero overridePendingTransition calls
                // suppress the exit and enter animations. This also runs when default_lang matched
                // no case, which recreates the screen with nothing changed.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            } else {
                Constants.LangValue = "E";
                LocaleHelper.setLocale(SettingsActivity.this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(SettingsActivity.this, HelpActivity.class));

        } else if (item.getItemId() == R.id.action_download) {
            Intent intentGRamPradhan = new Intent(SettingsActivity.this, ShowDetails.class);
            intentGRamPradhan.putExtra("title", "Booth Download");
            startActivity(intentGRamPradhan);
        }

        return super.onOptionsItemSelected(item);
    }

}
