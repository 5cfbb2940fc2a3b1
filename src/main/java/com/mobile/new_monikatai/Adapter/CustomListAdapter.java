/*
 * Fills an ArrayAdapter list from a DataModel array, pairing each entry with the drawable at the
 * same index in imgid. getView inflates a row for each call, sets its text and icon, and tags the
 * text with the entry's id minus one. An entry with an empty name has both views hidden. While
 * Constants.isSurvey is true, the icon still shows but the text is left blank.
 */
package com.mobile.new_monikatai.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.DataModel;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends ArrayAdapter<DataModel>{
    Context context;
    Integer [] imgid;
    int layoutResourceId;
    DataModel data[] = null;
    private FrameLayout frameLayout;
    private List<DataModel> DataModellist = null;
    private ArrayList<DataModel> arraylist;

    public CustomListAdapter(Context context, int layoutResourceId, DataModel[] data, Integer[] imgid) {

        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.imgid = imgid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.item);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);


        DataModel singleItem = data[position];

        if (!singleItem.name.equalsIgnoreCase("")) {

            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            String s = "";
            if (!Constants.isSurvey){
                s = singleItem.name;
            }
            textView.setText(s);
            // imgid is indexed by the same position as data, so it needs at least as many entries.
            imageView.setBackgroundResource(imgid[position]);
            // Example: id "5" gives tag "4". A non-numeric id throws NumberFormatException.
            textView.setTag(String.valueOf(Integer.parseInt(singleItem.id) - 1));
        } else {

            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

        }

        return rowView;
    }

}
