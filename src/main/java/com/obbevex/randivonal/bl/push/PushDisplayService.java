/*
 * Turns incoming Firebase Cloud Messaging data messages into notifications that open a screen
 * chosen from the payload. onMessageReceived reads the oldal, userid and message keys and passes
 * them to showNotification. showNotification builds an activity back stack, advances a
 * notification counter kept in AppPreferences, and on API 26 and later registers a channel just
 * before posting. onNewToken stores each refreshed registration token in the same AppPreferences
 * singleton.
 */
package com.obbevex.randivonal.bl.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PushDisplayService extends FirebaseMessagingService {

    /**
     * Returns the channel id that every notification here uses; below API 26 channels don't exist,
     * so nothing is created and null is returned.
     */
    private String createNotificationChannel(Context context) {
        // Create the NotificationChannel only on API 26+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            String id = "com.obbevex.randivonal.everything";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Registering an id that already exists creates no second channel; the system only
            // updates its name and description.
            notificationManager.createNotificationChannel(channel);
            return id;
        }
        return null;
    }

    /**
     * Keeps a counter that starts in range inside 0..999: 41 gives 42 and 999 gives 0, so the
     * 1001st notification reuses the first id.
     */
    private int nextNotificationId(int current) {
        return (current + 1) % 1000;
    }

    private void showNotification(String message, String oldal, long userId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        Intent resultIntent;
        // For the listed oldal values, a non-zero userId opens ProfileActivity on top of a
        // NavigationActivity built with a per-case number (0, 4, 1, 5 or 2); with userId 0 that
        // NavigationActivity is opened alone.
        switch (oldal) {
            case "ker_randijoy_kedvelnek":
            case "ker_esemenyek_kedvelnek":
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(NavigationActivity.createIntent(this, 0));
                }
                else {
                    resultIntent = NavigationActivity.createIntent(this, 0);
                }
                break;
            case "ker_esemenyek_latott":
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(NavigationActivity.createIntent(this, 4));
                }
                else {
                    resultIntent = NavigationActivity.createIntent(this, 4);
                }
                break;
            case "ker_randijoy_latott":
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(NavigationActivity.createIntent(this, 1));
                }
                else {
                    resultIntent = NavigationActivity.createIntent(this, 1);
                }
                break;
            case "ker_randijoy_ujtagok":
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(NavigationActivity.createIntent(this, 5));
                }
                else {
                    resultIntent = NavigationActivity.createIntent(this, 5);
                }
                break;
            case "ker_randijoy_profil":
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(NavigationActivity.createIntent(this, 2));
                }
                else {
                    resultIntent = NavigationActivity.createIntent(this, 2);
                }
                break;
            // Unlike the other cases, userId goes straight into the NavigationActivity intent with
            // number 3, even when it is 0, and no parent stack is added.
            case "lev_levelfolyam":
                resultIntent = NavigationActivity.createIntentWithUser(this, 3, userId);
                break;
            // Any other value, including the empty oldal used when the key is missing, lands here
            // and uses a NavigationActivity intent without a number.
            case "login":
            default:
                if (userId != 0) {
                    resultIntent = ProfileActivity.createIntentWithRequestCode(this, userId, 1453);
                    stackBuilder.addNextIntentWithParentStack(new Intent(this, NavigationActivity.class));
                }
                else {
                    resultIntent = new Intent(this, NavigationActivity.class);
                }
                break;
        }
        // The counter lives in AppPreferences, so ids keep advancing across service instances; it
        // is written back before the new id is used.
        int currentNotifId = AppPreferences.getInstance().getNotifCount();
        int notifId = nextNotificationId(currentNotifId);
        AppPreferences.getInstance().setNotifCount(notifId);

        // Added last so this intent sits on top; in the userId 0 cases it is the only entry in the
        // stack.
        stackBuilder.addNextIntent(resultIntent);
        // notifId doubles as the request code, so each of the 1000 slots has its own
        // PendingIntent; when a slot is reused, FLAG_UPDATE_CURRENT swaps in the new extras.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        notifId,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        // Stays null below API 26, where NotificationCompat ignores the channel id.
        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel(this);
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_l)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_red))
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setContentIntent(resultPendingIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifId, mBuilder.build());
    }

    /**
     * Missing keys fall back to an empty oldal, userId 0 and a null message, which leaves the
     * notification without text. A userid that isn't a valid long makes Long.parseLong throw
     * NumberFormatException, and no notification is shown.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        timber.log.Timber.d("Message received");
        String message = null;
        String oldal = "";
        long userId = 0;

        Map<String, String> data = remoteMessage.getData();
        if (data.containsKey("oldal")) {
            oldal = data.get("oldal");
        }
        if (data.containsKey("userid")) {
            userId = Long.parseLong(data.get("userid"));
        }
        if (data.containsKey("message")) {
            message = data.get("message");
        }
        showNotification(message, oldal, userId);
    }

    /**
     * Stores each new token in AppPreferences; if storing throws, the error is logged and null is
     * stored in its place.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        timber.log.Timber.d("onTokenRefresh was run");
        try {
            timber.log.Timber.i("GCM Registration Token received");
            AppPreferences.getInstance().setTokenSent(s);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to complete token refresh");
            AppPreferences.getInstance().setTokenSent(null);
        }
    }
}
