package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobile.new_monikatai.Adapter.BoothListAdapter;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.Bean.VoterBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.ArrayList;

/**
 * Voter list with checkboxes; on resume the list is reloaded from the saved
 * scroll position.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {

    String activity_name = "";

    private LinearLayout linearFilter;
    private Spinner spBoothList;


    RelativeLayout linearTotal;

    private LinearLayout linearWard, linearBooth, linearAge, linearSearch,
            linearParam, linearSearchBy, linearchk;
    private Spinner spWardList, spSearch;
    private EditText inputSearch, edtSearch;
    private TextView txtSelWard, txtTitle;
    private Button btnSearch;

    CheckBox chkSrNo, chkColorNo, chkAge, chkSur, chkFName, chkMob;
    private TextView chkSelectAll;

    private BoothListAdapter booth_adapter;

    private RecyclerView recycleList;
    private ProgressBar smallpg;
    private TextView txtNoList, txtParam, txtTotalMF, btnsetaction;
    ImageView imgClose;
    Button btnSave, btnRemove, btnLoad;
    EditText edtCri;

    ActionBarDrawerToggle toggle;
    LinearLayoutManager mLayoutManager;
    Parcelable state;

    String searchtext = "";

    String parameter = "";
    String section_no = "";
    String duplicate_name = "";
    String house_no = "";
    String family_surname = "";
    String selcatse_color = "";
    String tmpSelectCriteria = "";
    String tmpWhereClause = "";
    String file_type = "";
    String language = "E";
    String yadi_bhag = "";

    String[] Select_Criteria;
    String Select_Criteria1 = "";

    GetData gss;
    private FloatingActionButton btnFilter, btnSms;
    /**
     * Static, so it is shared by all instances and kept while the process lives.
     */
    public static int onresumecount;
    private TextView right_nav_header;
    DrawerItemCustomAdapter rightadapter;
    DrawerLayout mDrawerLayout;
    private View mDrawerList;
    ListView rightlist;

    DataModel[] drawerItem = null;

    private VoterListCheckboxAdapter adapter;
    private int currentItem, totalItem, scrollOutItem;


    private FloatingActionMenu fab_menu;

    boolean flag = false;
    boolean candflag = false;
    boolean eleFlag = false;

    ArrayList<VoterBean> DataAry = null;

    String dist = "";
    String qry = "";
    String ConstName = "";
    String ConstNo = "";
    String msg = "";
    String msgstr = "";
    String details = "";
    String CandidateName = "";
    String ElectionName = "";
    String SMSAuthKey = "";
    String SMSSenderID = "";

    Cursor cur = null;
    SQLiteDatabase db = null;

    boolean isPrevious = false;
    boolean isLoadData = false;

    int startcol = 0;
    /**
     * The initial window is rows 0 to 100; onResume uses the same 100-row width.
     */
    int endcol = 100;
    int nextstart = 0;
    int nextend = 0;

    public Integer[] imgid = {R.drawable.btngreen, R.drawable.btn_orange, R.drawable.btnblue, R.drawable.btnred,
            R.drawable.btnwhite, R.drawable.btn_pink, R.drawable.btn_purple, R.drawable.btn_yellow,
            R.drawable.btn_silver, R.drawable.btn_white, R.drawable.btn_violet, R.drawable.btn_fblue};

    private boolean isScrolling = false;
    private int recordtotal = 0;
    private boolean issearching = false;
    private String previous_textchng = "";

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("ContentValues", "recyclerposition: " + Constants.recyclerposition);
        Log.d("ContentValues", "recyclerstart: " + Constants.recyclerstart);
        Log.d("ContentValues", "recyclerend: " + Constants.recyclerend);

        // The counter is static, so only the very first resume in the process skips this reload;
        // later resumes, including those of new instances, reload.
        if (onresumecount != 0) {
            // Reload only when both a booth and a ward are selected; otherwise the list is left as
            // is, but the counter still advances.
            if (spBoothList.getSelectedItem() != null && spWardList.getSelectedItem() != null) {
                // The next window starts at the saved end and spans 100 rows, e.g. a saved end of
                // 200 gives rows 200 to 300.
                startcol = Constants.recyclerend;
                endcol = Constants.recyclerend + 100;
                // True only when no window was saved, both bounds still being zero.
                boolean f = Constants.recyclerstart == 0 && Constants.recyclerend == 0;
                displayData("7", startcol, endcol, f);
                // Restores the saved scroll position after the reload call, so the position is
                // applied to the reloaded list.
                recycleList.scrollToPosition(Constants.recyclerposition);
            }
        }

        // Incremented on every resume, so the reload above runs on every resume after the first.
        onresumecount++;

    }
}
