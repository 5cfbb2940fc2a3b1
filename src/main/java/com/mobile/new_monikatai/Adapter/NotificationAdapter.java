package com.mobile.new_monikatai.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.new_monikatai.Bean.NotificationBean;
import com.mobile.new_monikatai.R;

import java.util.ArrayList;

/**
 * Shows one NotificationBean per row. getView inflates R.layout.notification itself and caches its
 * text views in a ViewHolder.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationBean> {
    private ArrayList dataSet;
    Context mContext;
    // View lookup cache
    private static class ViewHolder {
        TextView tvtitle;
        TextView tvmessage;
        TextView tvodate;
        ListView lvnoti;
    }

    public NotificationAdapter(ArrayList<NotificationBean> data, Context context) {
        super(context, R.layout.activity_notification, data);
        this.dataSet = data;
        this.mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Comes from the list given to the constructor, so the position has to be within that
        // list's size.
        NotificationBean dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {
            // If there's no view to re-use, inflate a brand new view for row
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.notification, parent, false);
            viewHolder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            viewHolder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
            viewHolder.tvodate = (TextView) convertView.findViewById(R.id.tvodate);
            // Cache the viewHolder object inside the fresh view
            convertView.setTag(viewHolder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Title, message and date are all parsed as HTML, so tags and entities in them change what
        // appears instead of showing literally.
        viewHolder.tvtitle.setText(Html.fromHtml(dataModel.getTitle()));
        viewHolder.tvmessage.setText(Html.fromHtml(dataModel.getMessages()));
        viewHolder.tvodate.setText(Html.fromHtml(dataModel.getDate()));

        // Return the completed view to render on screen
        return convertView;
    }
}
