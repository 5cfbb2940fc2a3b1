/*
 * Shows a fixed grid of six help entries, each a localized label paired with an icon, through
 * HelpAdapter. onCreate applies the app-wide theme, finds the grid and attaches its scroll
 * listener, builds the entry list, then attaches the adapter. A scroll listener keeps
 * ConstPosition at the first visible cell. The menu hides its download and help items and shows a
 * language icon chosen from the shared Constants.LangValue and Constants.default_lang. Picking
 * that item switches LangValue and the locale through LocaleHelper, then restarts this activity so
 * every string is loaded again.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;

import com.mobile.new_monikatai.Adapter.HelpAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class HelpActivity extends Activity  {

    private RecyclerView recycleList;
    HelpAdapter adapter;
    String value = "E";
    GridView gridview;
    /**
     * ConstPosition tracks the grid's first visible cell and is restored with setSelection; a
     * restart creates a new instance, so it starts again at 0 and the grid opens at the top.
     */
    int ConstPosition = 0,index=0;
    ArrayList<ListBean> grid_bean_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, or the inflated views would not pick up
        // AppController.CurrentTheme.
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_help);

        recycleList = findViewById(R.id.voterList);
        initView();

        index = gridview.getFirstVisiblePosition();
        fillData(Constants.LangValue);
        adapter = new HelpAdapter(this, grid_bean_array, value);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // On a fresh instance ConstPosition is still 0 here, so this scrolls to the first cell.
        gridview.setSelection(ConstPosition);


    }

    private void initView() {
        gridview = findViewById(R.id.grid_main);

        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly while the grid moves, so ConstPosition always holds
                // the latest top-left visible cell.
                ConstPosition = gridview.getFirstVisiblePosition();
            }
        });
    }

    /**
     * Labels come from getResources(), so they follow whatever locale LocaleHelper last set; the
     * order of the adds is the order of the grid cells.
     */
    private void fillData(String Lang) {
        grid_bean_array = new ArrayList<>();
        grid_bean_array.add(new ListBean(getResources().getString(R.string.visited), getResources().getDrawable(R.drawable.visit)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.voted), getResources().getDrawable(R.drawable.vote)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.effective_voters), getResources().getDrawable(R.drawable.impvoter)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.location), getResources().getDrawable(R.drawable.nav_icon)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.dead), getResources().getDrawable(R.drawable.dead1)));
        grid_bean_array.add(new ListBean(getResources().getString(R.string.color_wise), getResources().getDrawable(R.drawable.roundwhite_back)));

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is about to show, so the menu is cleared
        // first; otherwise every showing would add another copy of the inflated items.
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_download);
        item.setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        // The icon shows the language a tap would switch to: in "E" it shows the default language,
        // otherwise e. For example, with default_lang "1" and LangValue "E" the icon is h, and a
        // tap sets LangValue to "H". A default_lang matching no case leaves the inflated icon
        // unchanged.
        if (Constants.LangValue.equalsIgnoreCase("E")) {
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
        if (item.getItemId() == R.id.action_language) {
            // The two branches form a toggle between "E" and the language picked by default_lang;
            // any LangValue other than "E" goes back to "E" and the "en" locale.
            if (Constants.LangValue.equalsIgnoreCase("E")) {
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
                // Finishing and starting the same intent recreates the activity so onCreate
                // rebuilds the labels under the new locale; the zero-duration transitions around
                // each call hide the restart animation.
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

        }

        return super.onOptionsItemSelected(item);
    }
}
