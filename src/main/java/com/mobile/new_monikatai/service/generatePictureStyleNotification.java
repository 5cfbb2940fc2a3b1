/*
 * Posts a single auto-cancelling notification that opens the Notification activity with the
 * current user name, phone and order number taken from Constants. The background step does no work
 * and yields null, so everything happens in onPostExecute on the main thread after execute is
 * called, and the bitmap result is not used. The index passed to the constructor serves as both
 * the PendingIntent request code and the notification ID, so posting again with the same index
 * replaces the earlier notification and refreshes its extras.
 */
package com.mobile.new_monikatai.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.mobile.new_monikatai.Activity.Notification;
import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.unitydb.Constants;

public class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

	private Context mContext;
	private String title, message;
	int index=0;
	public generatePictureStyleNotification(Context context, String title, String message, int ind) {
		super();
		this.mContext = context;
		this.title = title;
		this.message = message;
		index=ind;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return  null;
	}

	@TargetApi(16)
	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		try {

			android.app.Notification notification;
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Intent intent = new Intent(mContext, Notification.class);
			// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK with it
			// makes a tap open the activity in a fresh task, discarding activities already in that
			// task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("userName",Constants.UserName);
			intent.putExtra("userphone",Constants.UserPhone);
			intent.putExtra("orderno",Constants.OrderId);
			PendingIntent pIntent = PendingIntent.getActivity(mContext, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

			// From Android O a notification must name a channel; creating the channel again with
			// the same ID on later posts leaves the existing channel in place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String NOTIFICATION_CHANNEL_ID = "my_channel_01";
				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "dfd", NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(notificationChannel);

				notification = new android.app.Notification.Builder(mContext)
						.setContentIntent(pIntent)
						.setContentTitle(title)
						.setContentText(message)
						.setSound(soundUri)
						.setSmallIcon(R.mipmap.kurchi_b)
						.setChannelId(NOTIFICATION_CHANNEL_ID)
						.build();
			} else {
				notification = new android.app.Notification.Builder(mContext)
						.setContentIntent(pIntent)
						.setContentTitle(title)
						.setContentText(message)
						.setSound(soundUri)
						.setSmallIcon(R.mipmap.kurchi_b)
						.build();
			}
			// Auto-cancel removes the notification once the user taps it.
			notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(index, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("err3", "doInBackground: "+e.getMessage() );
		}
	}
}
