package in.callelin.savesmule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Date;

public class serviceFull extends Service {
    private ClipboardManager clipboard;

    public static boolean isRunning;

    private ClipboardManager.OnPrimaryClipChangedListener  clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            final ClipData clip = clipboard.getPrimaryClip();
            // new Handler() binds to the calling thread's Looper, so the check below runs
            // afterwards on that same thread using the clip read just now.
            final Handler handler = new Handler();

            handler.post(new Runnable() {

                @Override
                public void run() {

                    // Only the first item is checked, and getText is null for clips holding no
                    // text, such as a plain URI or intent.
                    if (clip != null && clip.getItemAt(0).getText() != null
                            && clip.getItemAt(0).getText().toString().contains("www.smule.com")) {
                        showDownloadNotification(clip.getItemAt(0).getText().toString());
                    }

                }
                });

        }
    };

    private void showDownloadNotification(String url) {
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotifyMgr;
        // The id is seconds since the epoch, and the modulo keeps it within int range. Copies in
        // the same second share an id, so the later notification replaces the earlier one.
        int notificationId = (int) ((new Date().getTime()/1000) % Integer.MAX_VALUE);

        String downloadText = getString(R.string.download) + ": "+ url;

        // Channels are required from Android O. Creating the same channel id again each time is
        // allowed, and there the channel's importance takes the place of the priority set in the
        // else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            String channelId = "intentFromNotification";

            mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(downloadText);
            mChannel.enableLights(true);
            mChannel.setLightColor(getColor(R.color.colorPrimaryDark));

            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }

            mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_notify)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(downloadText))
                    .setTicker(downloadText);

        } else {

            mBuilder = new NotificationCompat.Builder(this, "intentFromNotification")
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_notify)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(downloadText))
                    .setTicker(downloadText)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setContentText(downloadText);
        Intent openIntent = new Intent(this, SingLoudActivity.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK makes
        // the activity start fresh with this URL instead of reusing an existing task.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openIntent.putExtra("sharedURL", url);
        // Using notificationId as the request code gives each second its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is reused.
        PendingIntent downloadIntent = PendingIntent.getActivity(
                this,
                notificationId,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(downloadIntent);

        mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(notificationId, mBuilder.build());
        }


    }

    @Override
    public void onCreate() {

        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        if (clipboard != null) {
            // Registered only when the clipboard service exists, and onDestroy makes the same null
            // check before removing it.
            clipboard.addPrimaryClipChangedListener(clipListener);
        }

        isRunning = true;

    }

    public IBinder onBind(Intent intent) {
        return null; // clients can't bind to this service
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(clipListener);
        }

        isRunning = false;

        // The broadcast is sent only when SingLoudActivity has not set serviceStopped, so another
        // receiver can react to the service ending that way.
        if(!SingLoudActivity.serviceStopped){
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("serviceDestroyed");
            sendBroadcast(broadcastIntent);
        }


    }

}
