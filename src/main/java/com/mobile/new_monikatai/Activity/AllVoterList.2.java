package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.R;

/**
 * Voter list screen that serves many list types; showVisibility sets the title and which panels
 * show for each type, and typeSearchDisplay runs searches from the spinner's current choice.
 */
public class AllVoterList extends Activity implements AdapterView.OnItemSelectedListener {
    private Spinner spSearch;
    private EditText edtLast;
    private LinearLayout linearSearchBy, linearBooth, linearParam, linearTotal, linearWard, linearAge, linearSearch;
    private Button btnLoad;
    /**
     * Holds the text of the latest search; empty until searchDisplay runs.
     */
    String searchtext = "";
    boolean isPrevious = false;
    /**
     * Start and end of the current window, 0 and 100 by default. searchDisplay resets both to
     * these values.
     */
    public int startcol = 0;
    public int endcol = 100;

    /**
     * Searches and displays data for the search type selected in the spinner.
     */
    public void typeSearchDisplay(CharSequence text) {
        try {
            int searchPosition = spSearch.getSelectedItemPosition();
            // Positions 0 to 4 all run the same search. Any other position, including -1 when
            // nothing is selected, does nothing.
            switch (searchPosition) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    searchDisplay(text);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ContentValues", "typeSearchDisplay: "+e.getMessage(), null);
        }
    }

    /**
     * this method will search by the values.
     */
    void searchDisplay(CharSequence text) {
        // A new search always starts again from the first page, so the window is reset to 0 to 100
        // whatever was paged to before.
        isPrevious = true;
        // The flag is cleared before loading so that only results from this load can set it again.
        AppController.is_new_search_found = false;
        // Kept so that later page loads can reuse the same search text. A null text throws here.
        searchtext = text.toString();
        startcol = 0;
        endcol = 100;
        displayData_New("85", startcol, endcol, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * this method will helps to the visibility of the UI.
     */
    public void showVisibility(final String activity_name) {
        // View changes must happen on the UI thread, so the work is posted with runOnUiThread and
        // this method may be called from a background thread. The runnable runs later, so the
        // changes are not yet applied when this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Matching uses String.equals, so names are case-sensitive and "HouseNo_List" must
                // keep its mixed case. A null name throws NullPointerException inside the runnable
                // on the UI thread. An unknown name changes nothing. Each case sets only the views
                // it names; every other view keeps its previous visibility.
                switch (activity_name) {
                    // This case leaves btnLoad as it was, while every other case that sets the
                    // search panels hides it.
                    case "voter_list":
                        setTitle(getResources().getString(R.string.all_voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        break;
                    case "male_list":
                    case "female_list":
                    case "email_list":
                    case "voted_list":
                    case "nonvoted_list":
                    case "phone_analysis_list":
                    case "last_day_manage":
                    case "dead_analysis_list":
                    case "visited_analysis_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "agewise_voter":
                        setTitle(getResources().getString(R.string.age_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.VISIBLE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "booth_wise_voter_list":
                        setTitle(getResources().getString(R.string.voter_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    // This case and "surname_summary" and "HouseNo_List" leave linearParam and
                    // linearTotal as they were.
                    case "alpha_summary":
                        setTitle(getResources().getString(R.string.alphabetical_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "surname_summary":
                        setTitle(getResources().getString(R.string.surname_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "family_summary":
                        setTitle(getResources().getString(R.string.family_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "dubar_summary":
                        setTitle(getResources().getString(R.string.duplicate_voters));
                        linearSearchBy.setVisibility(View.GONE);
                        // This is the only place linearSearch is changed, so after "dubar_summary"
                        // it stays hidden for later list types too.
                        linearSearch.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "HouseNo_List":
                        setTitle(getResources().getString(R.string.HouseNo_List));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "address_summary":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "changed_address":
                        setTitle(getResources().getString(R.string.address_list));
                        linearSearchBy.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "visited_voter":
                        setTitle(getResources().getString(R.string.visited_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "effective_voter":
                        setTitle(getResources().getString(R.string.effective_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "dead_voter":
                        setTitle(getResources().getString(R.string.dead_voters));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "search_list":
                        setTitle(getResources().getString(R.string.search));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "phone_list":
                        setTitle(getResources().getString(R.string.phone_no_list));
                        linearSearchBy.setVisibility(View.VISIBLE);
                        linearBooth.setVisibility(View.VISIBLE);
                        linearWard.setVisibility(View.VISIBLE);
                        linearParam.setVisibility(View.GONE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                    case "color_list":
                    case "cast_list":
                        String title = "";
                        // The switch only lets the exact lowercase names reach here, so ignoring
                        // case has no effect; any name other than "color_list" gets the caste
                        // title.
                        if (activity_name.equalsIgnoreCase("color_list")) {
                            title = getResources().getString(R.string.color_list);
                        } else {
                            title = getResources().getString(R.string.caste_list);
                        }
                        setTitle(title);
                        linearSearchBy.setVisibility(View.GONE);
                        linearWard.setVisibility(View.GONE);
                        linearBooth.setVisibility(View.GONE);
                        linearParam.setVisibility(View.VISIBLE);
                        linearTotal.setVisibility(View.VISIBLE);
                        linearAge.setVisibility(View.GONE);
                        edtLast.setVisibility(View.VISIBLE);
                        btnLoad.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
}
