/*
 * Shows each ListBean as a row with its title, image and note, inflating main_list_item only when
 * no recycled row is passed in. The list given to the constructor is kept and read directly for
 * both the count and each row's content.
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

public class MainAdapter extends ArrayAdapter {
    private Context mContext;
    ArrayList<ListBean> grid_bean_array;
    int count_home_work,count_drop_box;
    int count_event;
    private LayoutInflater inflater=null;
    SQLiteDatabase db;
    String language;
    Cursor cursor=null;
    public MainAdapter(Context aContext, ArrayList<ListBean> Gridnames, String language) {
        super(aContext,0, Gridnames);
        mContext = aContext;
        grid_bean_array=Gridnames;
        this.language=language;
        inflater = (LayoutInflater) aContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The size comes from the kept list, so the row count changes whenever that same list changes.
     */
    public int getCount(){
        return grid_bean_array.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so anyone handling clicks
     * must read grid_bean_array by position instead.
     */
    public Object getItem(int position){
        return null;
    }
    public long getItemId(int position){
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent){

        // A recycled row keeps its lookups, and all three views are overwritten below, so no old
        // content remains.
        if (view == null) {
            view = inflater.inflate(R.layout.main_list_item, parent, false);
        }

        ImageView imgMain= (ImageView) view.findViewById(R.id.imgMain);
        TextView txtMain= (TextView) view.findViewById(R.id.txtMain);
        TextView Readcnt= (TextView) view.findViewById(R.id.Readcnt);

        txtMain.setText(grid_bean_array.get(position).getTitle());
        imgMain.setImageDrawable(grid_bean_array.get(position).getImage());
        Readcnt.setText(grid_bean_array.get(position).getNote());

        return view;
    }
}
