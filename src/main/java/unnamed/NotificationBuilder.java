/*
 * Builds a notification from settings held in public fields as well as from the usual builder
 * calls. Callers set icon, defaults and flags on the notification field and progress, priority and
 * the content intent on the other fields. build() copies all of them onto the builder before
 * building.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder whose settings can also be written as public fields (notification
 * holds icon, defaults and flags); build() applies them.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Example: setFlag(Notification.FLAG_AUTO_CANCEL, true) ORs the bit in, and passing false
     * masks just that bit out; it returns this for chaining.
     */
    public NotificationBuilder setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
        return this;
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setDefaults(notification.defaults);
        setProgress(progressMax, progress, progressIndeterminate);
        setPriority(priority);
        setContentIntent(contentIntent);
        // Only the ongoing and auto-cancel bits have builder setters; the OR after super.build()
        // copies every stored bit onto the result, including those the setters cannot express.
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification built = super.build();
        built.flags |= notification.flags;
        return built;
    }
}
