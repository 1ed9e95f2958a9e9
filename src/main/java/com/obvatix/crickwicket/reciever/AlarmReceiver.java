/*
 * onReceive builds a notification titled with the app name, whose text is the intent's teams extra
 * followed by " starts in 10 minutes", and posts it through NotificationManager. Tapping it opens
 * MainActivity and removes it, because of the content intent and auto-cancel.
 */
package com.obvatix.crickwicket.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvatix.crickwicket.Keys.KeysInteger;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.ui.MainActivity;

/**
 * Receives the match alarm set by ScheduleAdapter and posts a reminder naming the two teams.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alarm rather
        // than creating a new one each time.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon_schedule_selected)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("teams") + " starts in 10 minutes")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means a new reminder replaces one still showing instead of appearing beside
        // it.
        notificationManager.notify(KeysInteger.AlarmNotificationId, notification);
    }
}
