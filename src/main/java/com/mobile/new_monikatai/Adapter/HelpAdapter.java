/*
 * Shows help entries as rows, each with an image and a title taken from a ListBean, reusing
 * convertView when the list supplies one. The row count follows grid_bean_array's size, and rows
 * are filled directly from that list by position.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;

public class HelpAdapter extends ArrayAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    SQLiteDatabase db;
    Cursor cursor = null;
    ArrayList<ListBean> grid_bean_array;
    int count_home_work, count_event, count_drop_box;
    String language;

    public HelpAdapter(Context context, ArrayList<ListBean> grid_bean_array, String language) {
        // The layout resource passed to the parent is 0 because getView inflates help_list_item
        // itself.
        super(context, 0, grid_bean_array);
        this.mContext = context;
        this.grid_bean_array = grid_bean_array;
        this.language = language;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns null for every position, and getItemId returns 0, so row data must be read from
     * grid_bean_array rather than through the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return grid_bean_array.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is no view to recycle; otherwise the existing
        // row's image and title are overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.help_list_item, parent, false);
        }

        ImageView img_main = (ImageView) convertView.findViewById(R.id.imgMain);
        TextView txt_main = (TextView) convertView.findViewById(R.id.txtMain);
        txt_main.setText(grid_bean_array.get(position).getTitle());

        img_main.setImageDrawable(grid_bean_array.get(position).getImage());

        return convertView;
    }
}
