/*
 * Lists each ListBean as a title with a count text from its note, using the analysis_list_item
 * layout. Rows are recycled when the list passes one in. The constructor keeps the given list and
 * reads it directly for both the row count and each row's text.
 */
package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.ListBean;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;

public class OverallAnalysisAdapter extends ArrayAdapter {
    private Context mContext;
    ArrayList<ListBean> grid_bean_array;
    int count_home_work,count_drop_box;
    int count_event;
    private LayoutInflater inflater=null;
    SQLiteDatabase db;
    String yadi_bhag,ConstNo;
    Cursor cursor=null;
    public OverallAnalysisAdapter(Context aContext, ArrayList<ListBean> Gridnames,String yadi_bhag,String ConstNo) {
        super(aContext,0, Gridnames);
        mContext = aContext;
        grid_bean_array=Gridnames;
        this.yadi_bhag=yadi_bhag;
        this.ConstNo=ConstNo;
        inflater = (LayoutInflater) aContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts from the list passed in, so adding to that list changes the row count.
     */
    public int getCount(){
        return grid_bean_array.size();
    }

    /**
     * This returns null for every position and getItemId returns 0, so the adapter cannot look up
     * entries by position.
     */
    public Object getItem(int position){
        return null;
    }
    public long getItemId(int position){
        return 0;
    }
    public View getView(int position, View view, ViewGroup parent){

        // A new row is inflated only when none is offered for reuse. Both text views are reset on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.analysis_list_item, parent, false);
        }

        TextView txtMain = (TextView) view.findViewById(R.id.txtMain);
        TextView txtCount = (TextView) view.findViewById(R.id.txtCount);

        txtMain.setText(grid_bean_array.get(position).getTitle());
        txtCount.setText(grid_bean_array.get(position).getNote());
        return view;
    }
}
