/*
 * Shows the analysis menu as a grid of four tiles, and each tile opens a different analysis or
 * messaging screen, passing on the file_type extra this screen was started with. onCreate builds
 * the tile list with fillData, binds it to the grid through MainAdapter and maps a tapped position
 * to its target screen. The options menu toggles between English and the language in
 * Constants.default_lang. The shared Constants.LangValue decides both the icon shown and the
 * language a tap switches to. After a switch, the activity restarts itself with its own intent so
 * the new locale's strings are loaded.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.MainAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.LocaleHelper;

import java.util.ArrayList;

public class Analysis extends Activity {
    /**
     * Tiles in display order; the index of each entry is the grid position that the click switch
     * in onCreate maps to a screen.
     */
    ArrayList<ListBean> grid_bean_array;
    GridView gridview;
    Intent intent;
    MainAdapter adapter = null;
    /**
     * Last first-visible grid position, kept up to date by the scroll listener from initView; it
     * is an instance field, so a recreated activity starts again at 0.
     */
    int ConstPosition=0;
    int index=0;
    String value="E";
    public static TextView tv;
    Resources resources;
    private TextView txtElection;
    String file_type="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_main);
        // The launching intent must carry extras, since getExtras() returns null without them and
        // this line would then throw; the value is forwarded unchanged to every screen opened from
        // the grid.
        file_type=getIntent().getExtras().getString("file_type");
        setTitle(getResources().getString(R.string.analysis));
        txtElection = (TextView) findViewById(R.id.txtElection);
        txtElection.setVisibility(View.GONE);
        initView();
        // Runs right after initView, before any adapter is set, so the grid is still empty at this
        // point.
        index=gridview.getFirstVisiblePosition();
        fillData(value);
        adapter = new MainAdapter(this, grid_bean_array, value);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Restores the scroll position recorded by the scroll listener, which is 0 on a fresh
        // create.
        gridview.setSelection(ConstPosition);
        resources = getResources();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {// xem item nao duoc click
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // Positions follow the insertion order in fillData. For example, tapping the third
                // tile (position 2) opens GraphActivity with activity_name "result_analysis",
                // while position 1 opens the same activity with "strength_analysis". Any other
                // position does nothing.
                switch (position) {
                    case 0:  intent = new Intent(Analysis.this, OverallAnalysis.class);
                        intent.putExtra("file_type", file_type);
                        intent.putExtra("activity_name", "overall_analysis");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(Analysis.this, GraphActivity.class);
                        intent.putExtra("file_type", file_type);
                        intent.putExtra("activity_name", "strength_analysis");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(Analysis.this, GraphActivity.class);
                        intent.putExtra("file_type", file_type);
                        intent.putExtra("activity_name", "result_analysis");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(Analysis.this, AllVoterCheckList.class);
                        intent.putExtra("file_type", file_type);
                        intent.putExtra("activity_name", "send_sms");
                        // The send_sms case adds "dist" and "parameter" extras on top of the two
                        // that every other case sends.
                        intent.putExtra("dist", "send_sms");
                        intent.putExtra("parameter", "#");
                        startActivity(intent);
                        break;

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
                // Reads the position from the grid itself rather than the firstVisibleItem
                // argument; both describe the same first visible row.
                ConstPosition = gridview.getFirstVisiblePosition();
            }
        });

    }

    /**
     * Builds a fresh list on each call, so a second call replaces the list but not the one already
     * handed to an adapter. Labels come from string resources, so they follow whatever locale
     * LocaleHelper last applied.
     */
    private void fillData(String value) {

        grid_bean_array = new ArrayList<ListBean>();
        if (Constants.LangValue.equalsIgnoreCase("E")) {
            grid_bean_array.add(new ListBean(getResources().getString(R.string.all_analysis), getResources().getDrawable(R.drawable.summary)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.strength_analysis), getResources().getDrawable(R.drawable.analysis)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.result), getResources().getDrawable(R.drawable.result)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.send_sms), getResources().getDrawable(R.drawable.sms)));

        } else {
            grid_bean_array.add(new ListBean(getResources().getString(R.string.all_analysis), getResources().getDrawable(R.drawable.summary)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.strength_analysis), getResources().getDrawable(R.drawable.analysis)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.result), getResources().getDrawable(R.drawable.result)));
            grid_bean_array.add(new ListBean(getResources().getString(R.string.send_sms), getResources().getDrawable(R.drawable.sms)));

        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.main, menu);
        // While in English, the icon shows the language a tap would switch to, taken from
        // default_lang. If default_lang matches no case, the icon keeps whatever the menu resource
        // sets.
        if(Constants.LangValue.equalsIgnoreCase("E")){
            switch (Constants.default_lang) {
                case "":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.e));
                    break;
                case "0":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.m));
                    break;
                case "1":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.h));
                    break;
                case "3":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.g));
                    break;
                case "2":
                    menu.findItem(R.id.action_language).setIcon(getResources().getDrawable(R.drawable.k));
                    break;
            }
        }else{
            // Outside English, a tap always returns to English, so the English icon is shown.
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
            // Toggles in two directions: from English to the language selected by default_lang, or
            // from any other value back to English. The locale string passed to LocaleHelper pairs
            // with the LangValue letter set in the same case.
            if(Constants.LangValue.equalsIgnoreCase("E")){
                switch (Constants.default_lang) {
                    case "":
                        Constants.LangValue="E";
                        LocaleHelper.setLocale(this, "en");
                        item.setIcon(getResources().getDrawable(R.drawable.e));
                        break;
                    case "0":
                        Constants.LangValue="M";
                        LocaleHelper.setLocale(this, "Mr");
                        item.setIcon(getResources().getDrawable(R.drawable.m));
                        break;
                    case "1":
                        Constants.LangValue="H";
                        LocaleHelper.setLocale(this, "hi");
                        item.setIcon(getResources().getDrawable(R.drawable.h));
                        break;
                    case "3":
                        Constants.LangValue="G";
                        LocaleHelper.setLocale(this, "gu");
                        item.setIcon(getResources().getDrawable(R.drawable.g));
                        break;
                    case "2":
                        Constants.LangValue="K";
                        LocaleHelper.setLocale(this, "Kn");
                        item.setIcon(getResources().getDrawable(R.drawable.k));
                        break;
                }
                // Restarting with getIntent() keeps the original extras, including file_type, so
                // the reloaded screen shows the same data in the new locale. Passing 0, 0 to
                // overridePendingTransition on both sides suppresses the close and open
                // animations. This restart runs even when default_lang matches no case, in which
                // case LangValue stays "E".
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }else{
                Constants.LangValue="E";
                LocaleHelper.setLocale(this, "en");
                item.setIcon(getResources().getDrawable(R.drawable.e));
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
        else if(item.getItemId() == R.id.action_help ){
            // Help does not restart this screen, so the current language stays in effect when the
            // user returns.
            startActivity(new Intent(this, HelpActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs at error level only to trace teardown, then asks the runtime for a garbage
        // collection, which the JVM may ignore.
        Log.e("onDestroy", "onDestroy: Analysis ");
        Runtime.getRuntime().gc();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
