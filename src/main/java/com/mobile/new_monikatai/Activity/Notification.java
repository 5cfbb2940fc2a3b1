/*
 * Reads every row of the local Notification table, newest ID first, and shows them in a list, or
 * shows an empty-state text when there are none. Showing at least one notification marks every
 * unread one as read.
 */
package com.mobile.new_monikatai.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.new_monikatai.Adapter.NotificationAdapter;
import com.mobile.new_monikatai.AppController;
import com.mobile.new_monikatai.Bean.NotificationBean;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.DatabaseManagement;

import java.util.ArrayList;

public class Notification extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(AppController.CurrentTheme);
        setContentView(R.layout.activity_notification);
        setTitle("Notification");
        // Runs once per creation, so the list reflects the table at the time the screen opens.
        displayorder();
    }


    public void displayorder()
    {
        Cursor c;
        ArrayList<NotificationBean> notificationBeenlist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseManagement.initDatabase();
        String SQL = "select NotificationID,NotificationTitle,NotificationDetails,NotificationDate from Notification order by NotificationID desc";
        c = sqLiteDatabase.rawQuery(SQL, null);
        while (c.moveToNext())
        {
            // Column indexes follow the select list: ID, title, details, date.
            NotificationBean notificationBean = new NotificationBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
            notificationBeenlist.add(notificationBean);
        }
        ListView listView = (ListView) findViewById(R.id.lvNotification);
        TextView noNotificationTextView = (TextView) findViewById(R.id.noNotification);
        // Removes the divider lines between rows.
        listView.setDivider(null);
        if (notificationBeenlist.size() > 0)
        {
            listView.setVisibility(View.VISIBLE);
            noNotificationTextView.setVisibility(View.GONE);
            // Flags every unread row, not only the displayed ones, since all rows were loaded
            // above.
            DatabaseManagement.updateTable("update Notification set isread=1 where isread=0");
        }
        else
        {
            listView.setVisibility(View.GONE);
            noNotificationTextView.setVisibility(View.VISIBLE);
        }
        // Set even when empty, so the list always has an adapter.
        NotificationAdapter notificationAdapter = new NotificationAdapter(notificationBeenlist, this);
        listView.setAdapter(notificationAdapter);
    }
}
