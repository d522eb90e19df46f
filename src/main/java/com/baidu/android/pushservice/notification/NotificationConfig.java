package com.baidu.android.pushservice.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A notification being built for a push message; a kind of notification may ignore the settings
 * it cannot show.
 */
public interface NotificationConfig {
    Notification getNotification();

    void updateWhen(long when);

    /**
     * Takes a plain Intent, unlike setDeleteIntent, which takes a PendingIntent.
     */
    void setContentIntent(Intent intent);

    void setDeleteIntent(PendingIntent deleteIntent);

    void setSubText(String str);

    void setProgress(int progress);

    void setLargeIcon(Bitmap icon);

    void setFlags(int flag);

    void setTicker(String str);

    void setDefaults(int defaults);

    void setBigPicture(Bitmap bit);
}
