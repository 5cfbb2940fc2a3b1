package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.mobile.new_monikatai.Adapter.ColorCastAdapter;
import com.mobile.new_monikatai.Adapter.CustomListAdapter;
import com.mobile.new_monikatai.Adapter.DrawerItemCustomAdapter;
import com.mobile.new_monikatai.Adapter.VoterListCheckboxAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.ColorBean;
import com.mobile.new_monikatai.Bean.CustomItemClickListener;
import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.GetData;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Voter list screen with checkbox rows, a search box, ward and search-type spinners, and a
 * right-hand drawer for picking a color, caste or area.
 */
public class AllVoterCheckList extends Activity implements AdapterView.OnItemSelectedListener {


    DrawerItemCustomAdapter rightadapter;
    private Spinner spSearch, spWardList;
    ListView rightlist;

    private EditText inputSearch;


    private VoterListCheckboxAdapter adapter;
    private TextView right_nav_header, chkSelectAll, btnsetaction;

    String activity_name = "", searchtext = "", parameter = "", selcatse_color = "", file_type = "", yadi_bhag = "";


    DataModel[] drawerItem = null;
    String ConstNo = "";
    boolean isPrevious = false;
    int startcol = 0, endcol = 100;

    RelativeLayout linearTotal;

    DrawerLayout mDrawerLayout;




    ImageView imgClose;

    private LinearLayout linearSearchBy,linearBooth,linearWard,linearAge,linearParam,linearFilter;


    /**
     * Every new search restarts the window at rows 0 to 100 and clears the global new-search flag
     * before reloading, so paging never carries over from an earlier query.
     */
    void searchDisplay(CharSequence searchtext) {
        isPrevious = true;
        AppController.is_new_search_found = false;
        this.searchtext = searchtext.toString();
        startcol = 0;
        endcol = 100;
        displayData_New("85", startcol, endcol, true);
    }

    public void typeSearchDisplay(CharSequence searchtext) {

        try {


            // Positions 0 to 4 all run the same search. Any other position, including an empty
            // spinner, does nothing. Exceptions are only logged, so a failed search leaves the
            // list as it was.
            int pos = spSearch.getSelectedItemPosition();
            switch (pos) {
                case 0:
                    searchDisplay(searchtext);
                    break;
                case 1:
                    searchDisplay(searchtext);
                    break;
                case 2:
                    searchDisplay(searchtext);
                    break;
                case 3:
                    searchDisplay(searchtext);
                    break;
                case 4:
                    searchDisplay(searchtext);
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "typeSearchDisplay: " + e.getMessage(), null);
        }

    }




    /**
     * The three "all" labels are compared case-insensitively against string resources, so the
     * match follows the current locale's texts. Any other entry is used as the ConstNo filter as
     * shown.
     */
    public void SelectActivity() {
        if (spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_ward)) ||
                spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_gaon)) ||
                spWardList.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.all_gan))
                ) {

            ConstNo = "";

        } else {

            ConstNo = spWardList.getSelectedItem().toString();

        }
    }








    public String getSmsQry(String Booth, String SrNo) {
        String qry = "";
        String con = "";
        // Only for file type "4" is the Booth join also keyed on ConstNo; other types match booths
        // by YadiBhag alone.
        if (file_type.equalsIgnoreCase("4")) {
            con =" and a.ConstNo=c.ConstNo ";
        }
        // The ConstNo filter is skipped when the value is blank or "select" after trimming. Both
        // branches group by ConstNo, YadiBhag and SrNo, so at most one row comes back per voter
        // per constituency.
        if (!ConstNo.trim().equalsIgnoreCase("select") && !ConstNo.trim().equalsIgnoreCase("")) {
            qry = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '|| a.MiddleNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName||' '||a.MiddleName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag  " + con + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag='" + Booth + "' and a.SrNo='" + SrNo + "'  and a.ConstNo='" + ConstNo + "'  group by a.ConstNo,a.YadiBhag,a.SrNo";
        } else {
            qry = "Select a.SrNo,a.ConstNo,a.YadiBhag,a.HouseNo,(a.SurnameEnglish || \" \" || a.FirstNameEnglish||' '|| a.MiddleNameEnglish) as Fullname,c.boothnameEnglish,a.MobileNo,a.voted,c.Name,b.BuildingEnglish,b.Building,a.ConstBaseNo,a.YadiBhagBaseNo,a.SrNoBaseNo,(a.Surname || \" \" || a.FirstName||' '||a.MiddleName) as Fullname from MatadarFirstYadi a left join Booth c on c.SrNo=a.YadiBhag " + con + " left join SectionwiseAddressSummery b on b.YadiBhag=a.YadiBhag and b.sectionno=a.sectionno where a.YadiBhag='" + Booth + "' and a.SrNo='" + SrNo + "'  group by a.ConstNo,a.YadiBhag,a.SrNo";
        }


        return qry;
    }

    public void setData() {
        // The button's tag, not its text, picks the drawer content. An unknown tag hides both the
        // action button and select-all.
        String actionType = btnsetaction.getTag().toString();
        switch (actionType) {
            case "Set Color":

                // The color list is bound without a null check and keeps the search box hidden.
                // The caste and area lists search by text instead.
                drawerItem = setData("", "color");
                selcatse_color = "color";
                CustomListAdapter customlistadapter = new CustomListAdapter(this, R.layout.colorcodelist, drawerItem, imgid);
                rightlist.setAdapter(customlistadapter);
                rightlist.setOnItemClickListener(new DrawerItemClickListener());
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.GONE);
                right_nav_header.setText("Color Code");
                break;

            case "Set Caste":
                drawerItem = setData("", "caste");
                // If no caste data comes back, the drawer still opens but shows whatever adapter
                // it held before.
                if (drawerItem != null) {
                    selcatse_color = "caste";
                    rightadapter = new DrawerItemCustomAdapter(AllVoterCheckList.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("cast");

                break;
            case "Set Area":
                drawerItem = setData("", "area");
                if (drawerItem != null) {
                    selcatse_color = "Area";
                    rightadapter = new DrawerItemCustomAdapter(AllVoterCheckList.this, R.layout.list_view_item_row, drawerItem);
                    rightlist.setAdapter(rightadapter);
                    rightlist.setOnItemClickListener(new DrawerItemClickListener());
                }
                mDrawerLayout.openDrawer(GravityCompat.END);
                inputSearch.setVisibility(View.VISIBLE);
                inputSearch.requestFocus();
                right_nav_header.setText("Area");
                break;

            default:
                btnsetaction.setVisibility(View.GONE);
                chkSelectAll.setVisibility(View.GONE);
                break;

        }

    }


    /**
     * Arrays.binarySearch needs the array sorted ascending in natural String order. On unsorted
     * input the result is undefined, so a present value can be reported missing; for example, "b"
     * in {"c","a","b"} may not be found.
     */
    public static boolean contains(final String[] array, final String str) {

        final int index = Arrays.binarySearch(array, str);
        return index >= 0;
    }


    /**
     * Unknown keys leave every section's visibility unchanged. "surname_summary" does not touch
     * linearParam.
     */
    public void showVisibility(String key) {

        switch (key) {
            case "surname_summary":
                linearSearchBy.setVisibility(View.GONE);
                linearBooth.setVisibility(View.GONE);
                linearWard.setVisibility(View.GONE);
                linearTotal.setVisibility(View.GONE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                break;
            case "send_sms":
                linearSearchBy.setVisibility(View.VISIBLE);
                linearBooth.setVisibility(View.VISIBLE);
                linearWard.setVisibility(View.VISIBLE);
                linearParam.setVisibility(View.GONE);
                linearTotal.setVisibility(View.VISIBLE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.VISIBLE);
                break;
            case "voter_list":
                linearSearchBy.setVisibility(View.VISIBLE);
                linearBooth.setVisibility(View.VISIBLE);
                linearWard.setVisibility(View.VISIBLE);
                linearParam.setVisibility(View.GONE);
                linearTotal.setVisibility(View.VISIBLE);
                linearAge.setVisibility(View.GONE);
                linearFilter.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * The paging window is reset here too, so the list filtered by the chosen color starts from
     * the first rows.
     */
    public void showColorList() {
        startcol = 0;
        endcol = 100;
        final Dialog d = new Dialog(AllVoterCheckList.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.colour_dialog);
        // The dialog can't be dismissed with back or an outside touch, only by the close icon or
        // by picking an item.
        d.setCancelable(false);
        d.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;
        RecyclerView colorCastList = (RecyclerView) d.findViewById(R.id.colorCastList);
        ImageView imgClose = (ImageView) d.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
            }
        });
        ArrayList<ColorBean> list = new ArrayList<>();
        list = GetData.setData("color_list", "Select details,id from Color_Master order by id asc", "ColourNo", "MatadarFirstYadi", "", "");
        ColorCastAdapter ca = new ColorCastAdapter(AllVoterCheckList.this, list, activity_name, yadi_bhag, ConstNo, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                TextView txt = (TextView) v.findViewById(R.id.txtColorCast);
                d.cancel();
                // The picked row's tag from txtColorCast is passed on as the color filter.
                showVoterList(activity_name, searchtext, parameter, txt.getTag().toString(), startcol, endcol, true);

            }
        });
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        colorCastList.setLayoutManager(new MyLinearLayoutManager(AllVoterCheckList.this));
        colorCastList.setItemAnimator(new DefaultItemAnimator());
        colorCastList.setAdapter(ca);
        d.show();

    }


}
