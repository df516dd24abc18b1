/*
 * RelativeLayout subclass with no behaviour of its own; each constructor only forwards to the
 * matching RelativeLayout constructor, so the view can be declared in layouts as its own type.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AlbumCover extends RelativeLayout {

    public AlbumCover(Context context) {
        super(context);
    }

    public AlbumCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so this one must not
     * be called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AlbumCover(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
