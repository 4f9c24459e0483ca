/*
 * Reports whether the user allows this app's notifications, using NotificationManagerCompat.
 */
package com.music.tunerradio.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
