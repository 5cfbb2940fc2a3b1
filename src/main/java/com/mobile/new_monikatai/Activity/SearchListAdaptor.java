/*
 * Backs a list of SearchVoter rows and filters it by typed text. players is the list currently
 * shown and drives getCount, getItem and getView. filterList keeps the list passed to the
 * constructor. The filter always searches filterList and publishes its result into players, so
 * each query starts again from the full data set. An empty query restores the full list.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mobile.new_monikatai.R;

import java.util.ArrayList;

public class SearchListAdaptor extends BaseAdapter implements Filterable {


    Context context;
    ArrayList<SearchVoter> players;
    ArrayList<SearchVoter> filterList;
    CustomFilter filter;

    public SearchListAdaptor(Context ctx, ArrayList<SearchVoter> players) {

        this.context = ctx;
        this.players = players;
        // Both fields start as the same list; the filter never changes it and only replaces
        // players.
        filterList = players;
    }

    @Override
    public int getCount() {

        return players.size();
    }

    @Override
    public Object getItem(int pos) {

        return players.get(pos);
    }

    @Override
    public long getItemId(int position) {

        // indexOf finds the first element equal to the item at this position. SearchVoter does not
        // override equals, so this is identity, and it returns the position unless the same object
        // appears earlier.
        return players.indexOf(getItem(position));
    }

    @Override
    public View getView(int pos, View child, ViewGroup parent) {

        LayoutInflater layoutInflater;
        if (child == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled view is offered; otherwise the old row is
            // refilled below.
            child = layoutInflater.inflate(R.layout.searchlistitem, null);

        }

        TextView textView = (TextView) child.findViewById(R.id.nameTv);
        TextView textView1 = (TextView) child.findViewById(R.id.TvSrNo);
        TextView textView2 = (TextView) child.findViewById(R.id.TvAgeSex);
        TextView textView3 = (TextView) child.findViewById(R.id.Tvuniname);

        textView.setText(players.get(pos).getName());
        // The tags carry constno on the name view and yadibhag on the age-sex view, so a click
        // handler can read them from the row itself.
        textView.setTag(players.get(pos).getConstno());
        textView1.setText(players.get(pos).getYadibhag() + "/" + players.get(pos).getSrno());
        textView2.setText(players.get(pos).getAgeSex());
        textView2.setTag(players.get(pos).getYadibhag());
        textView3.setText(players.get(pos).getUniname());


        return child;
    }

    @Override
    public Filter getFilter() {

        // The filter is created on first use and reused for every later query.
        if (filter == null) {
            filter = new CustomFilter();
        }

        return filter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                // The query is upper-cased once and each field is upper-cased per comparison, so
                // matching ignores case.
                constraint = constraint.toString().toUpperCase();
                ArrayList<SearchVoter> filters = new ArrayList<SearchVoter>();

                for (int i = 0; i < filterList.size(); i++) {
                    boolean flag = false;

                    // A space inside the trimmed query switches to word matching. "AB CD" splits
                    // into two words that must both appear in the name, or both in uniname. A
                    // double space yields an empty part, which every field contains. More than
                    // three parts match nothing.
                    if (constraint.toString().trim().indexOf(" ") != -1) {
                        //split the constraint
                        String[] nmesplit = constraint.toString().split(" ");
                        if (nmesplit.length == 1) {

                            if (filterList.get(i).getName().toUpperCase().contains(nmesplit[0]) || filterList.get(i).getUniname().toUpperCase().contains(nmesplit[0]) || filterList.get(i).getSrno().toUpperCase().contains(constraint)) {
                                flag = true;
                            }
                        }

                        if (nmesplit.length == 2) {
                            // Because && binds tighter than ||, all words must be in the name or
                            // all in uniname; srno is not searched when the query has several
                            // words.
                            if (filterList.get(i).getName().toUpperCase().contains(nmesplit[0]) && filterList.get(i).getName().toUpperCase().contains(nmesplit[1]) || filterList.get(i).getUniname().toUpperCase().contains(nmesplit[0]) && filterList.get(i).getUniname().toUpperCase().contains(nmesplit[1])) {
                                flag = true;
                            }
                        }
                        if (nmesplit.length == 3) {
                            if (filterList.get(i).getName().toUpperCase().contains(nmesplit[0]) && filterList.get(i).getName().toUpperCase().contains(nmesplit[1]) && filterList.get(i).getName().toUpperCase().contains(nmesplit[2]) || filterList.get(i).getUniname().toUpperCase().contains(nmesplit[0]) && filterList.get(i).getUniname().toUpperCase().contains(nmesplit[1]) && filterList.get(i).getUniname().toUpperCase().contains(nmesplit[2])) {
                                flag = true;
                            }
                        }


                    } else {

                        // A single token matches as a substring of name, uniname or srno. The
                        // untrimmed constraint is used here, so a trailing space must also match.
                        if (filterList.get(i).getName().toUpperCase().contains(constraint) || filterList.get(i).getUniname().toUpperCase().contains(constraint) || filterList.get(i).getSrno().toUpperCase().contains(constraint)) {
                            flag = true;
                        }
                    }

                    if (flag) {
                        // Matches are copied into new SearchVoter objects, so the shown list holds
                        // different objects from filterList.
                        filters.add(new SearchVoter(filterList.get(i).getName(), filterList.get(i).getSrno(), filterList.get(i).getAgeSex(), filterList.get(i).getConstno(), filterList.get(i).getYadibhag(), filterList.get(i).getUniname()));
                    }

                }
                results.count = filters.size();
                results.values = filters;

            } else {
                // An empty or null query returns filterList itself, which restores the full list.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls publishResults on the UI thread, so replacing players and notifying
            // here refreshes the list safely.
            players = (ArrayList<SearchVoter>) results.values;
            notifyDataSetChanged();
        }

    }
}
