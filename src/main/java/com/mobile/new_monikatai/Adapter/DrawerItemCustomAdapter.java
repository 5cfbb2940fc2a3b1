/*
 * Fills a navigation drawer list from a DataModel array, one row per entry showing its name, with
 * the entry's id kept as the text view's tag. The context must be an Activity, because getView
 * takes the inflater from it.
 */
package com.mobile.new_monikatai.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {
    Context mContext;
    int layoutResourceId;
    DataModel data[] = null;
    private List<DataModel> DataModellist = null;
    private ArrayList<DataModel> arraylist;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId,
                                   DataModel[] data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
        // Arrays.asList gives a fixed-size list backed by the same array; arraylist then copies
        // those entries into its own resizable list.
        this.DataModellist = Arrays.asList(data);
        this.arraylist = new ArrayList<DataModel>();
        this.arraylist.addAll(DataModellist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;

        // The cast needs an Activity context; each call inflates a fresh row from
        // layoutResourceId.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        listItem = inflater.inflate(layoutResourceId, parent, false);

        TextView textViewItem = (TextView) listItem
                .findViewById(R.id.textViewName);
        DataModel folder = data[position];
        textViewItem.setText(folder.name);
        // The id goes on the tag so click handling can read which drawer entry was chosen without
        // looking the array up again.
        textViewItem.setTag(folder.id);
        return listItem;
    }

}
