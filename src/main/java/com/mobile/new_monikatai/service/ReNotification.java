/*
 * Broadcast receiver that starts NewNotificationService whenever it receives an intent.
 * NewNotificationService sends that intent from onDestroy.
 */
package com.mobile.new_monikatai.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(ReNotification.class.getSimpleName(),"Service Stops! Oooooooooooooppppssssss!!!!");
        context.startService(new Intent(context, NewNotificationService.class));
    }

}
