/*
 * Posts a single ongoing notification with id 1001 in the quick_search channel. Its body and its
 * settings action each carry a separate PendingIntent back to MainActivity. The singleton holds
 * the application context, so callers may pass any context. showSearchNotification creates the
 * channel on Android O and later before notifying, and a repeat call replaces the same
 * notification.
 */
package com.music.tunerradio.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.activity.MainActivity;

/**
 * The app's notifications: the lasting quick-search one, whose taps come back to MainActivity as
 * "NOTIFI_QUICK_SEARCH" 1001 (search) and 1002 (settings).
 */
public class NotificationUtils {
    private static final String CHANNEL = "quick_search";
    /**
     * Created once, with the application context, so the singleton holds no activity.
     */
    private static NotificationUtils instance;
    private final Context context;

    private NotificationUtils(Context context) {
        this.context = context;
    }

    public static synchronized NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void showSearchNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel that already exists does not
        // fail, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.scr_quick_search), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(1001, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_search)
                .setContentTitle(context.getString(R.string.scr_quick_search))
                .setContentText(context.getString(R.string.scr_quick_search_text))
                .setContentIntent(openMain(1001))
                .addAction(0, context.getString(R.string.settings), openMain(1002))
                .setOngoing(true)
                .build());
    }

    private PendingIntent openMain(int quickSearch) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("NOTIFI_QUICK_SEARCH", quickSearch)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the extra's value, which keeps the two PendingIntents distinct; with
        // one shared code, FLAG_UPDATE_CURRENT would give both the last extra, since extras alone
        // do not make intents differ.
        return PendingIntent.getActivity(context, quickSearch, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
