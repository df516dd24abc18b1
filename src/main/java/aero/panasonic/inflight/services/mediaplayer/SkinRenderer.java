/*
 * Builds an Android view tree for a media-player skin out of a tree of Widget definitions.
 * renderSkin walks a widget's children in order and picks a view for each one by its type: a fresh
 * view, or a control the NativeSkinView parent hands out. Along the way it passes settings such as
 * language lists, titles, timeouts and overlay views back to that parent. It then gives each view
 * its size, margins, padding, alignment, percentage sizing and background, and adds it to a
 * RelativeLayout that it returns. Container types recurse into renderSkin. The context, image
 * loader, base URL and main-thread handler are static and are set by the latest renderSkin call,
 * so getImageResources, getImageUrlScheme and getResolutionDependentInset rely on a render having
 * run first.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Renders native media player skins from widget definitions.
 */
class SkinRenderer {

    private static final String TAG = SkinRenderer.class.getSimpleName();
    /**
     * Main-looper handler, created once by the first renderSkin call and then reused. Image
     * requests and percent-size relayouts are posted through it; before any render it is null.
     */
    private static Handler mHandler;
    /**
     * Context from the latest renderSkin call; the Base64 background decoding and
     * getResolutionDependentInset read it.
     */
    private static Context mContext;
    /**
     * Loader and base URL are overwritten on every renderSkin call. Recursive calls pass the same
     * values back in, so within one render they stay fixed.
     */
    private static ImageLoader mImageLoader;
    private static String mBaseUrl;
    /**
     * Held for the whole body of renderSkin, which is also synchronized on the class, so one
     * render at a time writes the shared static fields. Recursive calls re-enter both locks on the
     * same thread.
     */
    private static volatile Object objLock = new Object();

    /**
     * To download image resources.
     */
    protected static void getImageResources(final String imageUrl, final InFlightImageListener listener) {
        // The loader request runs on the main thread, and the response goes to the listener.
        // mHandler must already exist, which means renderSkin has run at least once; otherwise
        // this throws NullPointerException.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mImageLoader.get(imageUrl, listener);
            }
        });
    }

    /**
     * Function to return image url.
     */
    protected static String getImageUrlScheme(String imageUrl) {
        // Any string that contains "http" anywhere is returned unchanged; every other string gets
        // the base URL put in front with no separator added. For example, base "B" and
        // "icons/a.png" give "Bicons/a.png". A null imageUrl throws.
        String tempUrl = imageUrl;
        if (!imageUrl.contains("http") && !imageUrl.contains("https")) {
            tempUrl = mBaseUrl.concat(imageUrl);
        }
        return tempUrl;
    }

    /**
     * Function to render skin.
     */
    protected synchronized static ViewGroup renderSkin(String data, Widget widget, Context context, NativeSkinView objParent, ImageLoader vLoader, String baseUrl) {
        // This root layout is returned even when rendering fails part-way, holding whatever
        // children were added before the failure.
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams baseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(baseParams);

        try {
            synchronized (objLock) {

                Log.v(TAG, "Rendering skin.." + widget);
                long timeNow = System.currentTimeMillis();
                // These static fields are refreshed from the arguments before any child is built,
                // because image requests and the Base64 decoding below read them.
                mContext = context;
                mImageLoader = vLoader;
                mBaseUrl = baseUrl;
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                Log.e(TAG, " widget: " + widget + ", size: " + widget.getWidgets().size());
                // Children are added in list order. RelativeLayout draws later children over
                // earlier ones, so list order decides stacking.
                for (int index = 0; index < widget.getWidgets().size(); index++) {
                    final Widget mWidget = widget.getWidgets().get(index);
                    // The base URL is copied onto each child before its setViewProperties call.
                    mWidget.mBaseUrl = mBaseUrl;
                    Log.v(TAG, "Rendering skin invoked.." + mWidget.getId() + ", " + mWidget.getWidgets().size());

                    View viewFinal = null;
                    switch (mWidget.getType()) {
                        case WIDGET:
                            // A WIDGET with children becomes a RelativeLayout wrapping the
                            // recursively rendered subtree. A leaf becomes a plain View styled by
                            // setViewProperties.
                            if (mWidget.getWidgets().size() > 0) {
                                viewFinal = new RelativeLayout(context);
                                ViewGroup vw = (RelativeLayout) viewFinal;
                                vw.addView(renderSkin(data, mWidget, context, objParent, mImageLoader, mBaseUrl));
                            } else if (mWidget.getWidgets().size() == 0) {
                                viewFinal = mWidget.setViewProperties(new View(context));
                                if (mWidget.getWidgetAutohideDelay() != null) {
                                    // The delay string is parsed as an int. A non-numeric value
                                    // throws NumberFormatException, which the outer catch turns
                                    // into an early return with the siblings rendered so far.
                                    objParent.setWidgetAutohideDelay(Integer.parseInt(mWidget.getWidgetAutohideDelay()));
                                }
                            }
                            break;

                        case SCRUB_BAR:
                            // Most control types reuse a view owned by the parent and keep
                            // whatever setViewProperties returns. The same parent view is given
                            // back on every render, so it may already be attached somewhere, which
                            // the step before addView deals with.
                            viewFinal = mWidget.setViewProperties(objParent.getProgressBar());
                            break;

                        case VOLUME_BAR:
                            viewFinal = mWidget.setViewProperties(objParent.getVolumeBar());
                            break;

                        case PREVIOUS_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getPreviousButton());
                            break;

                        case PAUSE_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getPauseButton());
                            break;

                        case PLAYBUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getPlayButton());
                            break;

                        case STOP_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getStopButton());
                            break;

                        case NEXT_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getNextButton());
                            break;

                        case FULLSCREEN_ENTER_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getFullScreenEntryButton());
                            break;

                        case FULLSCREEN_EXIT_BUTTON:
                            viewFinal = mWidget.setViewProperties(objParent.getFullScreenExitButton());
                            break;

                        case HYPERLINK_BUTTON:
                            // Hyperlink buttons are the only buttons created fresh here instead of
                            // being taken from the parent.
                            viewFinal = mWidget.setViewProperties(new ImageButton(context));
                            break;

                        case LABEL:
                            Log.v(TAG, "rendering PA overlay: " + mWidget.getId() + ", text: " + ((WidgetLabel) mWidget).getText());
                            // A LABEL is cast to both WidgetLabel and WidgetFont, so a widget of
                            // another class with this type throws ClassCastException. It does not
                            // go through setViewProperties; only the layout, padding and
                            // background steps below apply to it.
                            viewFinal = new TextView(context);
                            ((TextView) viewFinal).setGravity(((WidgetFont) mWidget).getGravity());
                            ((TextView) viewFinal).setText(((WidgetLabel) mWidget).getText());
                            // Colour, size and typeface are set only for an AssetFontFormat font.
                            // The size is the asset size minus 2, so 14 becomes 12 in
                            // setTextSize's default scaled-pixel unit.
                            if (((WidgetLabel) mWidget).getFontAsset() != null && ((WidgetLabel) mWidget).getFontAsset() instanceof AssetFontFormat) {
                                ((TextView) viewFinal).setTextColor(((WidgetLabel) mWidget).getFontAsset().getColor());
                                ((TextView) viewFinal).setTextSize(((WidgetLabel) mWidget).getFontAsset().getFontSize() - 2);
                                ((TextView) viewFinal).setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                            }
                            break;

                        case CURRENT_TIME_LABEL:
                            viewFinal = mWidget.setViewProperties(objParent.getCurrentTimeLabel());
                            break;

                        case DURATION_LABEL:
                            viewFinal = mWidget.setViewProperties(objParent.getDurationTimeLable());
                            break;

                        case REMAINING_TIME_LABEL:
                            viewFinal = mWidget.setViewProperties(objParent.getRemainingTimeLabel());
                            break;

                        case SUBTITLE_BUTTON:
                            ImageButton subtitleBtn = objParent.getSubtitleButton();
                            // The separate subtitle button switches the parent out of combined
                            // soundtrack/subtitle mode. The language map and title are passed on
                            // only when present, and the title only when it is non-empty.
                            objParent.setCombinedSoundtrackSubtitle(false);
                            if (((WidgetSubtitleButton) mWidget).getLanguageNamesAsset() != null) {
                                Log.v(TAG, "Subtitle: " + ((WidgetSubtitleButton) mWidget).getLanguageNamesAsset());
                                objParent.setSubtitleList(((WidgetSubtitleButton) mWidget).getLanguageNamesAsset().getLanguageMap());
                            }
                            if (((WidgetSubtitleButton) mWidget).getTitle() != null && !((WidgetSubtitleButton) mWidget).getTitle().isEmpty()) {
                                Log.v(TAG, "Subtitle title: " + ((WidgetSubtitleButton) mWidget).getTitle());
                                objParent.setSubtitleListTitle(((WidgetSubtitleButton) mWidget).getTitle());
                            }
                            if (((WidgetSubtitleButton) mWidget).getOffLabel() != null) {
                                Log.v(TAG, "Subtitle offLabel: " + ((WidgetSubtitleButton) mWidget).getOffLabel());
                                objParent.setSubtitleOffLabel(((WidgetSubtitleButton) mWidget).getOffLabel());
                            }
                            viewFinal = mWidget.setViewProperties(subtitleBtn);
                            break;

                        case SOUNDTRACK_BUTTON:
                            ImageButton soundTrackButton = objParent.getSoundTrackButton();
                            // The soundtrack button clears combined mode the same way the subtitle
                            // button does; whichever of these buttons is processed last sets the
                            // final mode.
                            objParent.setCombinedSoundtrackSubtitle(false);
                            if (((WidgetSoundtrackButton) mWidget).getLanguageNamesAsset() != null) {
                                Log.v(TAG, "Soundtrack: " + ((WidgetSoundtrackButton) mWidget).getLanguageNamesAsset());
                                objParent.setSoundtrackList(((WidgetSoundtrackButton) mWidget).getLanguageNamesAsset().getLanguageMap());
                            }
                            if (((WidgetSoundtrackButton) mWidget).getTitle() != null && !((WidgetSoundtrackButton) mWidget).getTitle().isEmpty()) {
                                Log.v(TAG, "Soundtrack title: " + ((WidgetSoundtrackButton) mWidget).getTitle());
                                objParent.setSoundtrackListTitle(((WidgetSoundtrackButton) mWidget).getTitle());
                            }
                            viewFinal = mWidget.setViewProperties(soundTrackButton);
                            break;

                        case SKIP_ADVERTISEMENT_BUTTON:
                            // When the skip-ad widget has children, the parent's view is cast to
                            // RelativeLayout and the rendered subtree is added inside it, so that
                            // view must be a RelativeLayout in this case.
                            viewFinal = mWidget.setViewProperties(objParent.getSkipAdButton());
                            if (mWidget.getWidgets().size() > 0) {
                                ViewGroup vw = (RelativeLayout) viewFinal;
                                vw.addView(renderSkin(data, mWidget, context, objParent, mImageLoader, mBaseUrl));
                            }
                            break;

                        case BORDER:
                            // A border is a TextView whose background comes from a bitmap asset. A
                            // URL asset is fetched asynchronously through the listener; a Base64
                            // asset is decoded here on the calling thread.
                            viewFinal = new TextView(context);
                            if (mWidget.getBackgroundAsset() != null && mWidget.getBackgroundAsset() instanceof AssetBitmapFile) {
                                InFlightImageListener mListener = new InFlightImageListener(
                                        context);
                                mListener.init(viewFinal, mWidget);
                                getImageResources(
                                        getImageUrlScheme(((AssetBitmapFile) mWidget
                                                .getBackgroundAsset()).getUrl()),
                                        mListener);
                            } else if (mWidget.getBackgroundAsset() != null && mWidget.getBackgroundAsset() instanceof AssetBitmapBase64File) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, and the outer catch handles it. A decoded byte array that
                                // is not a valid image gives a null bitmap, and no background is
                                // set.
                                byte[] decodedString = Base64.decode(((AssetBitmapBase64File) mWidget.getBackgroundAsset()).getBase64Data(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                if (bitmap != null) {
                                    final Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
                                    viewFinal.setBackground(d);

                                }
                            }
                            break;

                        case SOUNDTRACK_SUBTITLE_BUTTON:
                            ImageButton stsButton = objParent.getSoundTrackSubtitleButton();
                            // Combined mode feeds the same language map to both the soundtrack
                            // list and the subtitle list.
                            objParent.setCombinedSoundtrackSubtitle(true);
                            if (((WidgetSoundtrackSubtitleButton) mWidget).getLanguageNamesAsset() != null) {
                                Log.v(TAG, "Soundtrack Subtitle: " + ((WidgetSoundtrackSubtitleButton) mWidget).getLanguageNamesAsset());
                                objParent.setSoundtrackList(((WidgetSoundtrackSubtitleButton) mWidget).getLanguageNamesAsset().getLanguageMap());
                                objParent.setSubtitleList(((WidgetSoundtrackSubtitleButton) mWidget).getLanguageNamesAsset().getLanguageMap());
                            }

                            // The audio and subtitle header titles and the off label are passed on
                            // only when the combined title is non-empty, so without a title none
                            // of them reach the parent.
                            if (((WidgetSoundtrackSubtitleButton) mWidget).getTitle() != null && !((WidgetSoundtrackSubtitleButton) mWidget).getTitle().isEmpty()) {
                                Log.v(TAG, "Soundtrack title: " + ((WidgetSoundtrackSubtitleButton) mWidget).getTitle());
                                objParent.setSoundtrackSubtitleListTitle(((WidgetSoundtrackSubtitleButton) mWidget).getTitle());
                                objParent.setSoundtrackListTitle(((WidgetSoundtrackSubtitleButton) mWidget).getAudioHeaderTitle());
                                objParent.setSubtitleListTitle(((WidgetSoundtrackSubtitleButton) mWidget).getSubtitleHeaderTitle());
                                objParent.setSubtitleOffLabel(((WidgetSoundtrackSubtitleButton) mWidget).getOffLabel());
                            }
                            viewFinal = mWidget.setViewProperties(stsButton);
                            break;

                        case PLAY_BUTTON_OVERLAY:
                            ImageView playOverlayBtn = objParent.getPlayOverlayButton();
                            if (((WidgetPlayButtonOverlay) mWidget).getFadeSteps() != null
                                    && !((WidgetPlayButtonOverlay) mWidget).getFadeSteps().isEmpty()) {
                                // The fade steps string becomes the parent's overlay timeout. The
                                // buffering overlay sets the same value, so whichever of the two
                                // comes later in the list wins.
                                objParent.setOverlayTimeout(Integer.parseInt(((WidgetPlayButtonOverlay) mWidget).getFadeSteps()));
                            }
                            viewFinal = mWidget.setViewProperties(playOverlayBtn);
                            // The styled overlay view is registered with the parent after
                            // setViewProperties, so the parent holds the same instance that gets
                            // laid out here.
                            objParent.setPlayOverlayView(viewFinal);
                            break;

                        case PA_OVERLAY:
                            // The PA overlay starts hidden (GONE) with its subtree already built,
                            // and it is registered with the parent so the parent can show it
                            // later.
                            viewFinal = new RelativeLayout(context);
                            Log.v(TAG, "rendering PA overlay: " + mWidget.getId() + ", size: " + mWidget.getWidgets().size());
                            if (mWidget.getWidgets() != null && mWidget.getWidgets().size() > 0) {
                                ViewGroup vw = (RelativeLayout) viewFinal;
                                vw.addView(renderSkin(data, mWidget, context, objParent, mImageLoader, mBaseUrl));
                            }
                            viewFinal.setVisibility(View.GONE);
                            objParent.setPAOverlayView(viewFinal);
                            break;

                        case BUFFERING_OVERLAY:
                            // The buffering overlay is taken as the parent provides it and does
                            // not go through setViewProperties.
                            viewFinal = objParent.getBufferingOveralyButton();
                            if (((WidgetBufferingOverlay) mWidget).getFadeSteps() != null
                                    && !((WidgetBufferingOverlay) mWidget).getFadeSteps().isEmpty()) {
                                objParent.setOverlayTimeout(Integer.parseInt(((WidgetBufferingOverlay) mWidget).getFadeSteps()));
                            }
                            objParent.setBufferingOverlayView(viewFinal);
                            break;

                        case AUTOHIDE:
                            viewFinal = new RelativeLayout(context);
                            if (mWidget.getWidgets() != null && mWidget.getWidgets().size() > 0) {
                                ((ViewGroup) viewFinal).addView(renderSkin(data, mWidget, context, objParent, mImageLoader, mBaseUrl));
                            }
                            // The autohide delay is parsed without a null check. A null or
                            // non-numeric value throws NumberFormatException, and the outer catch
                            // ends the rendering at this level.
                            objParent.setAutohideDelay(Integer.parseInt(((WidgetAutoHide) mWidget).getAutohideDelay()));
                            objParent.setAutohideView(viewFinal);
                            break;

                        case SOUND_INDICATOR:
                            viewFinal = objParent.getSoundIndicatorView((WidgetSoundIndicator) mWidget);
                            viewFinal = mWidget.setViewProperties(viewFinal);
                            break;
                        // Unknown types leave viewFinal null, so the whole layout block below is
                        // skipped and nothing is added for them.
                        default:
                            break;
                    }

                    // A size of -1 or lower starts as MATCH_PARENT; otherwise it is converted to
                    // device-dependent pixels. The width and height rules further down replace
                    // these values before params is used.
                    int mWidth = mWidget.getWidth() > -1 ? Utils.convertSizeToDeviceDependent(mWidget.getWidth(), context) : ViewGroup.LayoutParams.MATCH_PARENT;
                    int mHeight = mWidget.getHeight() > -1 ? Utils.convertSizeToDeviceDependent(mWidget.getHeight(), context) : ViewGroup.LayoutParams.MATCH_PARENT;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);

                    if (viewFinal != null) {
                        Log.i(TAG, "Widget:" + mWidget.getType() + " Before Setting layout height: " + mWidget.getHeight() + ", width: " + mWidget.getWidth()
                                + ", Top: " + mWidget.getTop() + ", Left: " + mWidget.getLeft() + ", Right: " + mWidget.getRight() +
                                ", Bottom: " + mWidget.getBottom() + ", percent width" + mWidget.getPercentWidth() + ", percent height: " + mWidget.getPercentHeight()
                                + ", paddingTop" + mWidget.getPaddingTop() + ", paddingLeft: " + mWidget.getPaddingLeft() + ", paddingRight: " + mWidget.getPaddingRight() + ", paddingBottom: "
                                + mWidget.getPaddingBottom() + ", Background Asset: " + mWidget.getBackgroundAsset() + " , accessibilityLabel " + mWidget.getAccessibilityLabel()
                                + " horizontal alignment " + mWidget.getHorAlignment() + " Vertical alignment " + mWidget.getVerticalAlignment());
                        // Only positive margins are converted and applied; zero or negative values
                        // give a margin of 0.
                        params.setMargins(mWidget.getLeft() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getLeft(), context) : 0, mWidget.getTop() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getTop(), context) : 0,
                                mWidget.getRight() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getRight(), context) : 0, mWidget.getBottom() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getBottom(), context) : 0);

                        // Padding follows the same rule as margins: positive values are converted,
                        // and anything else becomes 0.
                        viewFinal.setPadding(
                                mWidget.getPaddingLeft() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getPaddingLeft(), context) : 0,
                                mWidget.getPaddingTop() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getPaddingTop(), context) : 0,
                                mWidget.getPaddingRight() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getPaddingRight(), context) : 0,
                                mWidget.getPaddingBottom() > 0 ? Utils.convertSizeToDeviceDependent(mWidget.getPaddingBottom(), context) : 0);
                        viewFinal.setContentDescription(mWidget.getAccessibilityLabel());

                        // With no horizontal alignment no rule is added, so RelativeLayout places
                        // the view at its left edge. Vertical alignment, by contrast, falls back
                        // to centre.
                        if (mWidget.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.LEFT) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (mWidget.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.RIGHT) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else if (mWidget.getHorAlignment() == Widget.HORIZONTAL_ALIGNMENT.CENTRE) {
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                        if (mWidget.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.TOP) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        } else if (mWidget.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.BOTTOM) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else if (mWidget.getVerticalAlignment() == Widget.VERTICAL_ALIGNMENT.CENTRE) {
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                        } else {
                            // we need to go with default as centre
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                        }

                        // A percentage is a share of this layout's size, set below once it is laid
                        // out.
                        if (mWidget.getPercentWidth() > 0) {
                            // Width precedence is percent, then fixed width, then both left and
                            // right margins set (MATCH_PARENT filling the space between the
                            // margins), then WRAP_CONTENT. For example, width 0 with left 10 and
                            // right 10 stretches the view across the layout with converted 10-unit
                            // margins on each side.
                            params.width = 0;
                        } else if (mWidget.getWidth() > 0) {
                            params.width = Utils.convertSizeToDeviceDependent(mWidget.getWidth(), context);
                        } else if (mWidget.getLeft() > 0 && mWidget.getRight() > 0) {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }

                        // Height follows the same precedence: percent, then fixed height, then
                        // both top and bottom margins set, then WRAP_CONTENT.
                        if (mWidget.getPercentHeight() > 0) {
                            params.height = 0;
                        } else if (mWidget.getHeight() > 0) {
                            params.height = Utils.convertSizeToDeviceDependent(mWidget.getHeight(), context);
                        } else if (mWidget.getTop() > 0 && mWidget.getBottom() > 0) {
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        if (mWidget.getPercentWidth() > 0 || mWidget.getPercentHeight() > 0) {
                            final View percentView = viewFinal;
                            // The listener is added to the root layout and runs on each of its
                            // layout passes. It sizes this child from the root's current size. One
                            // listener is added per percent-sized child, and none is removed.
                            rl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View parent, int left, int top, int right, int bottom,
                                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    // Integer arithmetic truncates the result. For example, a root
                                    // 801 px wide at 25 percent gives 801 * 25 / 100 = 200. A
                                    // dimension without a percent keeps its current params value.
                                    int width = mWidget.getPercentWidth() > 0 ? (right - left) * mWidget.getPercentWidth() / 100 : params.width;
                                    int height = mWidget.getPercentHeight() > 0 ? (bottom - top) * mWidget.getPercentHeight() / 100 : params.height;
                                    // params is changed only when the size actually differs. After
                                    // one update, later layout passes compute the same values and
                                    // stop requesting new layouts.
                                    if (width != params.width || height != params.height) {
                                        params.width = width;
                                        params.height = height;
                                        // requestLayout is posted rather than called directly,
                                        // because this callback runs during the root's layout
                                        // pass.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                percentView.requestLayout();
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        // set background asset with drawable
                        if (mWidget.getBackgroundAsset() != null && mWidget.getBackgroundAsset() instanceof AssetBitmapFile) {
                            // A URL background loads asynchronously; the listener receives both
                            // the view and the widget so it can apply the image when it arrives.
                            InFlightImageListener mListener = new InFlightImageListener(context);
                            mListener.init(viewFinal, mWidget);
                            getImageResources(getImageUrlScheme(((AssetBitmapFile) mWidget.getBackgroundAsset()).getUrl()), mListener);
                        } else if (mWidget.getBackgroundAsset() != null && mWidget.getBackgroundAsset() instanceof AssetBitmapBase64File) {
                            // nothing to apply here
                        } else if (mWidget.getBackgroundAsset() instanceof AssetColor) {
                            // A colour background is a rectangle painted with the asset colour. A
                            // positive top-left border value rounds the corners with a
                            // CornerPathEffect of that converted radius.
                            ShapeDrawable pd = new ShapeDrawable(new RectShape());
                            pd.getPaint().setColor(((AssetColor) mWidget.getBackgroundAsset()).getColor());
                            if (((AssetColor) mWidget.getBackgroundAsset()).getTopLeftBorder() > 0) {
                                pd.getPaint().setPathEffect(new CornerPathEffect(Utils.convertSizeToDeviceDependent(((AssetColor) mWidget.getBackgroundAsset()).getTopLeftBorder(), context)));
                            }
                            if (((AssetColor) mWidget.getBackgroundAsset()).getWidth() > 0) {
                                pd.setIntrinsicWidth(Utils.convertSizeToDeviceDependent(((AssetColor) mWidget.getBackgroundAsset()).getWidth(), context));
                            }
                            if (((AssetColor) mWidget.getBackgroundAsset()).getHeight() > 0) {
                                pd.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(((AssetColor) mWidget.getBackgroundAsset()).getHeight(), context));
                            }
                            // The view gets layout parameters sized from the asset's converted
                            // width and height, even when those values are 0 or less.
                            viewFinal.setLayoutParams(new ViewGroup.LayoutParams(Utils.convertSizeToDeviceDependent(((AssetColor) mWidget.getBackgroundAsset()).getWidth(), context), Utils
                                    .convertSizeToDeviceDependent(
                                            ((AssetColor) mWidget
                                                    .getBackgroundAsset())
                                                    .getHeight(), context)));
                            mWidget.setBackDrawable(viewFinal, pd);
                        } else if (mWidget.getBackgroundAsset() instanceof AssetGradient) {
                            // The array has at least two slots, as GradientDrawable expects two
                            // colours. A single colour leaves the second slot 0, which is fully
                            // transparent, so [c] becomes a fade from c to transparent; an empty
                            // list gives [0, 0].
                            int colr[] = new int[Math.max(2, ((AssetGradient) mWidget.getBackgroundAsset()).getColours().size())];
                            for (int i = 0; i < ((AssetGradient) mWidget.getBackgroundAsset()).getColours().size(); i++) {
                                colr[i] = ((AssetGradient) mWidget.getBackgroundAsset())
                                        .getColours().get(i);
                            }
                            GradientDrawable gradientDrawable = new GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM, colr);
                            // The orientation is always top to bottom; the asset's direction value
                            // is used as the gradient type.
                            gradientDrawable
                                    .setGradientType(((AssetGradient) mWidget
                                            .getBackgroundAsset())
                                            .getDirection());
                            // A null or empty radii list skips the corner radius entirely.
                            if (((AssetGradient) mWidget.getBackgroundAsset()).getCornerRadii() != null
                                    && ((AssetGradient) mWidget.getBackgroundAsset()).getCornerRadii().size() > 0) {
                                float radious[] = new float[((AssetGradient) mWidget
                                                .getBackgroundAsset()).getCornerRadii()
                                                .size()];
                                for (int i = 0; i < ((AssetGradient) mWidget
                                        .getBackgroundAsset()).getCornerRadii()
                                        .size(); i++) {
                                    radious[i] = ((AssetGradient) mWidget
                                            .getBackgroundAsset())
                                            .getCornerRadii().get(i);
                                }
                                // Only the first radius is used, applied to all four corners. An
                                // empty radii list sets no corner radius.
                                gradientDrawable.setCornerRadius(radious[0]);
                            }
                            mWidget.setBackDrawable(viewFinal, gradientDrawable);
                        }
                        Log.v(TAG, "Adding to parent... " + mWidget.getType() + ", with children.." + rl.getChildCount());
                        // A view taken from the parent may still be attached from an earlier
                        // render. addView throws IllegalStateException for a child that already
                        // has a parent, so the view is detached first.
                        if (viewFinal.getParent() != null) {
                            ((ViewGroup) viewFinal.getParent()).removeView(viewFinal);
                        }
                        rl.addView(viewFinal, params);
                        // Every added view asks for focus in turn, so focus ends on the last one
                        // added that can take it.
                        viewFinal.requestFocus();
                    }
                    Log.v(TAG, "Rendering returning view... " + rl + ", with children.." + rl.getChildCount());
                    // The elapsed time counts from the start of this call, so each child logs the
                    // running total for the views rendered so far.
                    Log.i(TAG, "Rendering view time... " + (System.currentTimeMillis() - timeNow));
                }
            }
        } catch (Exception e) {
            // Any exception, including number parsing, casts and decoding, stops the loop at this
            // level. The caller still gets the root layout with the children added before the
            // failure.
            Log.exception(e);
            Log.e(TAG, "Error occurred while rendering. " + e.getMessage());
        }
        return rl;
    }

    /**
     * Picks an inset value from the screen density bucket and the API level, using mContext, so a
     * render must have set it first. Each density range is half-open, from one DisplayMetrics
     * constant up to the next.
     */
    private static int getResolutionDependentInset() {
        int padding = 0;
        int dpi = DeviceInfo.getDisplayMetrics(mContext).densityDpi;
        if (dpi >= DisplayMetrics.DENSITY_LOW && dpi < DisplayMetrics.DENSITY_MEDIUM) {
            Log.v(TAG, "LOW - MEDIUM");
            // From Lollipop on, densities below XHIGH give 10; before Lollipop they give 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 10;
            } else {
                padding = 1;
            }

        } else if (dpi >= DisplayMetrics.DENSITY_MEDIUM && dpi < DisplayMetrics.DENSITY_HIGH) {
            Log.v(TAG, "MEDIUM - HIGH");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 10;
            } else {
                padding = 1;
            }

        } else if (dpi >= DisplayMetrics.DENSITY_HIGH && dpi < DisplayMetrics.DENSITY_XHIGH) {
            Log.v(TAG, "HIGH - XHDPI");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 10;
            } else {
                padding = 1;
            }

        } else if (dpi >= DisplayMetrics.DENSITY_XHIGH && dpi < DisplayMetrics.DENSITY_XXHIGH) {
            Log.v(TAG, "XHDPI - XXHDPI");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 20;
            } else {
                padding = 8;
            }

        } else if (dpi >= DisplayMetrics.DENSITY_XXHIGH && dpi < DisplayMetrics.DENSITY_XXXHIGH) {
            Log.v(TAG, "XXHDPI - XXXHDPI");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 20;
            } else {
                padding = 8;
            }

        } else if (dpi >= DisplayMetrics.DENSITY_XXXHIGH) {
            Log.v(TAG, "XXXHDPI and more");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                padding = 20;
            } else {
                padding = 8;
            }

        } else {
            Log.v(TAG, "default");
            padding = 1;
        }
        return padding;
    }
}
