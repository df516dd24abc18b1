/*
 * Describes how an item is presented: one method builds what a playback notification shows and the
 * other builds what the player shows for the item. Both return immutable holders with a title, a
 * text and an image that arrives later through a jdeferred promise.
 */
package aero.cloudstore.ife.app.playerlib.playlist;

import aero.cloudstore.ife.app.playerlib.api.AVItem;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import org.jdeferred.Promise;

public interface AVItemDescriptor {

    NotificationParams getNotification(Context context, AVItem avItem);

    PlayerItemParams getPlayerItem(Context context, AVItem avItem);

    /**
     * Display values for the player; every field is final and set once in the constructor.
     */
    class PlayerItemParams {
        public final String title;
        public final String text;
        public final Promise<Bitmap, Exception, Void> image;

        public PlayerItemParams(String title, String text, Promise<Bitmap, Exception, Void> image) {
            this.title = title;
            this.text = text;
            this.image = image;
        }
    }

    /**
     * Notification values; smallIcon is an int resource id, and contentIntent may be null when the
     * notification should open nothing on tap.
     */
    class NotificationParams {
        public final int smallIcon;
        public final String title;
        public final String text;
        public final PendingIntent contentIntent;
        public final Promise<Bitmap, Exception, Void> largeIcon;

        public NotificationParams(int smallIcon, String title, String text, PendingIntent contentIntent, Promise<Bitmap, Exception, Void> largeIcon) {
            this.smallIcon = smallIcon;
            this.title = title;
            this.text = text;
            this.contentIntent = contentIntent;
            this.largeIcon = largeIcon;
        }
    }
}
