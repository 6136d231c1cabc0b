// Stand-in for the support library's NotificationCompat under its shrunk name: x.c is the Builder
// and x.b the BigTextStyle, both handing on to the framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class x {
    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** Auto-cancel. */
        public c a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c a(b style) {
            builder.setStyle(style.style);
            return this;
        }

        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Content text. */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Defaults. */
        public c b(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Ticker. */
        public c c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Priority. */
        public c c(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Builds. */
        public Notification b() {
            return builder.build();
        }
    }

    public static class b {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public b a(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
