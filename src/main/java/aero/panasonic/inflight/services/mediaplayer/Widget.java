/*
 * Holds the layout and appearance properties shared by skin widgets, parsed from strings, plus a
 * list of child widgets. After the setters are filled, generate turns the alignment strings and
 * edge offsets into the alignment enums, and setViewProperties applies the background asset to a
 * view. Image backgrounds are loaded through the Volley ImageLoader on the main thread via a
 * handler bound to the main looper, with relative URLs prefixed by mBaseUrl. Subclasses override
 * getType and getBaseType to identify themselves.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base widget class that the other widgets inherit from.
 *
 */
@SuppressWarnings("unused")
class Widget {
    private static final String TAG = "Widget";
    private String playerId;
    private String id;
    /**
     * Height and width start at -1 until their setters overwrite them; percent sizes, offsets and
     * paddings start at 0.
     */
    private int height = -1;
    private int percentHeight;
    private int width = -1;
    private int percentWidth;
    private int top;
    private int left;
    private int right;
    private int bottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private BaseAsset backgroundAsset;
    private String verticalAlign = "";
    private String horizontalAlign = "";
    /**
     * Resolved alignments default to LEFT and TOP and keep those values until generate picks
     * another.
     */
    private HORIZONTAL_ALIGNMENT mHorizontalAlign = HORIZONTAL_ALIGNMENT.LEFT;
    private VERTICAL_ALIGNMENT mVerticalAlign = VERTICAL_ALIGNMENT.TOP;
    protected Context mContext;
    protected ImageLoader mImageLoader;
    /**
     * Handler on the main looper; getImageResources posts through it so ImageLoader.get runs on
     * the UI thread whatever thread called it.
     */
    protected Handler mHandler;
    private String fadeout;

    /**
     * Child widgets; the constructor starts it empty and setWidgets can replace it.
     */
    private ArrayList<Widget> widgets;
    private String accessibilityLabel;
    protected String mBaseUrl;

    /**
     * The context and loader are kept for image loading; no layout values are set here, so
     * generate and setViewProperties should run only after the setters.
     */
    public Widget(Context context, ImageLoader imageLoader) {
        mContext = context;
        mImageLoader = imageLoader;
        widgets = new ArrayList<Widget>();
        if(null == mHandler){
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(String height) {
        // Like every numeric setter here, this parses a decimal string and throws
        // NumberFormatException on text such as "12px" or on null, leaving the old value.
        this.height = Integer.parseInt(height);
    }

    public int getPercentHeight() {
        return percentHeight;
    }

    public void setPercentHeight(String percentHeight) {
        this.percentHeight = Integer.parseInt(percentHeight);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = Integer.parseInt(width);
    }

    public int getPercentWidth() {
        return percentWidth;
    }

    public void setPercentWidth(String percentWidth) {
        this.percentWidth = Integer.parseInt(percentWidth);
    }

    public int getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = Integer.parseInt(top);
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = Integer.parseInt(left);
    }

    public int getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = Integer.parseInt(right);
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = Integer.parseInt(bottom);
    }

    public BaseAsset getBackgroundAsset() {
        return backgroundAsset;
    }

    public void setBackgroundAsset(BaseAsset backgroundAsset) {
        this.backgroundAsset = backgroundAsset;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = Integer.parseInt(paddingBottom);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = Integer.parseInt(paddingLeft);
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(String paddingRight) {
        this.paddingRight = Integer.parseInt(paddingRight);
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = Integer.parseInt(paddingTop);
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        // Must not be null: generate calls equals on it, and the same holds for the horizontal
        // alignment string.
        this.verticalAlign = verticalAlign;
    }

    public String getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setHorizontalAlign(String horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public ArrayList<Widget> getWidgets() {
        return widgets;
    }

    public void setWidgets(ArrayList<Widget> widgets) {
        this.widgets = widgets;
    }

    @Override
    public String toString() {
        // Children are listed by their own toString, so nested widgets print recursively.
        return "Widget: " + id + ", " + Arrays.toString(widgets.toArray());
    }

    /**
     * One constant per widget kind; each subclass returns its own from getType, and the base class
     * returns WIDGET.
     */
    protected enum WIDGET_TYPE {
        WIDGET,
        AUTOHIDE,
        BUFFERING_OVERLAY,
        CURRENT_TIME_LABEL,
        REMAINING_TIME_LABEL,
        DURATION_LABEL,
        HYPERLINK_BUTTON,
        LABEL,
        NEXT_BUTTON,
        PAUSE_BUTTON,
        PLAYBUTTON,
        PLAY_BUTTON_OVERLAY,
        PREVIOUS_BUTTON,
        SCRUB_BAR,
        SOUND_INDICATOR,
        STOP_BUTTON,
        VOLUME_BAR,
        FULLSCREEN_ENTER_BUTTON,
        FULLSCREEN_EXIT_BUTTON,
        BORDER,
        SUBTITLE_BUTTON,
        SOUNDTRACK_BUTTON,
        SOUNDTRACK_SUBTITLE_BUTTON,
        PA_OVERLAY,
        SKIP_ADVERTISEMENT_BUTTON;

    }

    /**
     * Coarser grouping returned by getBaseType; the subclasses here return WIDGET.
     */
    protected enum WIDGET_BASE_TYPE {
        WIDGET_CLICKABLE,
        WIDGET_SCRUBBABLE,
        WIDGET,
        WIDGET_FONT;
    }

    public enum VERTICAL_ALIGNMENT {
        TOP,
        CENTRE,
        BOTTOM,
        /**
         * MIDDLE is never set by generate, which maps the string "middle" to CENTRE.
         */
        MIDDLE;
    }

    public enum HORIZONTAL_ALIGNMENT {
        LEFT,
        CENTRE,
        RIGHT;
    }

    public Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.WIDGET;
    }

    /**
     * Get widget base type
     *
     * @return widget base type.
     */
    public Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET;
    }


    /**
     * Explicit alignment strings win, and only when none matches do the offsets decide: horizontal
     * "" with left -1 and right 10 gives RIGHT. When nothing matches at all, the previous
     * alignment is kept.
     */
    public void generate() {
        if (horizontalAlign.equals("left")) {
            mHorizontalAlign = HORIZONTAL_ALIGNMENT.LEFT;
        } else if (horizontalAlign.equals("center")) {
            mHorizontalAlign = HORIZONTAL_ALIGNMENT.CENTRE;
        } else if (horizontalAlign.equals("right")) {
            mHorizontalAlign = HORIZONTAL_ALIGNMENT.RIGHT;
        } else if (this.left >= 0) {
            mHorizontalAlign = HORIZONTAL_ALIGNMENT.LEFT;
        } else if (this.right >= 0) {
            mHorizontalAlign = HORIZONTAL_ALIGNMENT.RIGHT;
        }
        if (verticalAlign.equals("top")) {
            mVerticalAlign = VERTICAL_ALIGNMENT.TOP;
        } else if (verticalAlign.equals("center")) {
            mVerticalAlign = VERTICAL_ALIGNMENT.CENTRE;
        } else if (verticalAlign.equals("bottom")) {
            mVerticalAlign = VERTICAL_ALIGNMENT.BOTTOM;
        } else if (verticalAlign.equals("middle")) {
            mVerticalAlign = VERTICAL_ALIGNMENT.CENTRE;
        } else if (this.top >= 0) {
            mVerticalAlign = VERTICAL_ALIGNMENT.TOP;
        } else if (this.bottom >= 0) {
            mVerticalAlign = VERTICAL_ALIGNMENT.BOTTOM;
        }
    }


    public VERTICAL_ALIGNMENT getVerticalAlignment() {
        return mVerticalAlign;
    }

    public HORIZONTAL_ALIGNMENT getHorAlignment() {
        return mHorizontalAlign;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public void setAccessibilityLabel(String accessibility) {
        accessibilityLabel = accessibility;
    }

    public String getWidgetAutohideDelay() {
        // Empty and null both come back as null.
        if (null != fadeout && !fadeout.isEmpty()) {
            return fadeout;
        }
        return null;
    }

    public void setWidgetAutohideDelay(String autohideDelay) {
        fadeout = autohideDelay;
    }

    @SuppressWarnings("deprecation")
    protected View setViewProperties(View view) {
        // Bitmap backgrounds hide the view with GONE and load asynchronously, and the listener is
        // given the view and this widget for when the image arrives. Color backgrounds apply at
        // once; any other or null asset leaves the view as it was.
        if (null != backgroundAsset && backgroundAsset instanceof AssetBitmapFile) {
            view.setVisibility(View.GONE);
            final InFlightImageListener imageListener = new InFlightImageListener(mContext);
            imageListener.init(view, this);
            getImageResources(getImageUrlScheme(((AssetBitmapFile) backgroundAsset).getUrl()), imageListener);
        } else if (null != backgroundAsset && backgroundAsset instanceof AssetColor) {
            setBackDrawable(view, new ColorDrawable(((AssetColor) backgroundAsset).getColor()));
        }
        return view;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    protected void setBackDrawable(View view, Drawable drawable) {
        // setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Requests the image from the image loader on the main thread.
     */
    protected void getImageResources(final String baseUrl, final InFlightImageListener imageListener) {
        // Posting defers the request to a later main-loop turn even when already on the main
        // thread, so it starts only after the current main-thread work returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mImageLoader.get(baseUrl, imageListener);
            }
        });
    }

    protected String getImageUrlScheme(String url) {
        // A URL without "http" is taken as relative: "img/a.png" with base "assets/" becomes
        // "assets/img/a.png"; mBaseUrl must then be non-null.
        if (!url.contains("http") && !url.contains("https")) {
            return mBaseUrl.concat(url);
        }
        return url;
    }

}
