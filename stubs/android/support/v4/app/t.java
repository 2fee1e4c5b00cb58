/*
 * Stand-in for the support library's notification builder under the names the project calls,
 * which no registry serves: each member hands on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class t {
    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** Title. */
        public c ʻ(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public c ʼ(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Small icon. */
        public c ʻ(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** When. */
        public c ʻ(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Show when. */
        public c ʻ(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        /** Defaults: 1 sound, 2 vibrate. */
        public c ʼ(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Auto-cancel. */
        public c ʼ(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Content intent. */
        public c ʻ(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification ʼ() {
            return builder.build();
        }
    }
}
