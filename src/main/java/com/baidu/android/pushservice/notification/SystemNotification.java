/*
 * Builds a basic notification from a title and text and lets callers set its time, content intent
 * and delete intent; the interface's other setters leave it unchanged.
 */
package com.baidu.android.pushservice.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

public class SystemNotification implements NotificationConfig {
    private final Notification notification;
    private final Context context;

    public SystemNotification(Context context, String title, String text) {
        this.context = context;
        // Uses the app's own icon, an empty ticker and the current time as the event time.
        this.notification = new Notification(this.context
                .getApplicationInfo().icon, "", System.currentTimeMillis());
        // Until setContentIntent accepts an intent, tapping fires a broadcast of an empty Intent
        // with request code 0.
        notification.setLatestEventInfo(context, title, text, PendingIntent
                .getBroadcast(context, 0, new Intent(), 0));
    }

    @Override
    public Notification getNotification() {
        return this.notification;
    }

    @Override
    public void updateWhen(long when) {
        notification.when = when;
    }

    @Override
    public void setContentIntent(Intent intent) {
        int reqCode = 0;
        try {
            // The cast keeps the low 32 bits of the millisecond clock, giving a request code that
            // differs between calls made in different milliseconds.
            reqCode = (int) System.currentTimeMillis();
        } catch (Exception e) {
            Log.e("SystemNotification", e.getMessage());
        }
        // Any action type other than "01", or none, leaves the content intent unchanged.
        if ("01".equals(intent.getStringExtra("action_type"))) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
            // instead of keeping the old ones.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, reqCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            this.notification.contentIntent = pendingIntent;
        }
    }

    @Override
    public void setDeleteIntent(PendingIntent deleteIntent) {
        notification.deleteIntent = deleteIntent;
    }

    @Override
    public void setSubText(String str) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setLargeIcon(Bitmap icon) {
    }

    @Override
    public void setFlags(int flag) {
    }

    @Override
    public void setTicker(String str) {
    }

    @Override
    public void setDefaults(int defaults) {
    }

    @Override
    public void setBigPicture(Bitmap bit) {
    }
}
