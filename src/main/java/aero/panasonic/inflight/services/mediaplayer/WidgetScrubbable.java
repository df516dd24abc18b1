/*
 * Builds the appearance of a SeekBar-based widget from configured assets. setViewProperties styles
 * the thumb for the up, down and disabled states, then stacks a track and a progress layer.
 * Gradient and colour thumbs are built directly into one StateListDrawable. Bitmap-file thumbs are
 * fetched through getImageResources with a listener. Base64 thumbs are decoded by the nested
 * Scrubber on a main-looper handler and applied later through its own state list. The Scrubber is
 * created lazily and kept for the widget's life, so its assets and size strings must be set before
 * setViewProperties reads them.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.CornerPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

abstract class WidgetScrubbable extends Widget {

    private static final String TAG = "WidgetScrubbable";

    /**
     * Created on first getScrubber call. It holds the thumb's per-state assets and its width and
     * height strings.
     */
    private Scrubber scrubber;
    /**
     * Only an AssetColor produces a progress layer; any other type leaves the progress drawable
     * unchanged.
     */
    private BaseAsset progressAsset;
    /**
     * An AssetColor or AssetGradient becomes the track background; any other type leaves no track,
     * which also suppresses the progress layer.
     */
    private BaseAsset trackAsset;
    /**
     * Integer.parseInt reads this whenever the track asset is a colour or gradient, so a null or
     * non-numeric string throws NumberFormatException there.
     */
    private String trackHeight;
    /**
     * Static and bound to the main looper. Each Scrubber posts its base64 decoding and its
     * setThumb calls here, so both run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public WidgetScrubbable(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
        this.mContext = context;
    }

    /**
     * Lazily creates the Scrubber with this widget's context and the shared handler. Every later
     * call returns the same instance, so assets set through it are the ones setViewProperties
     * reads.
     */
    Scrubber getScrubber() {
        if (scrubber == null) {
            scrubber = new Scrubber(mContext,mHandler);
        }
        return scrubber;
    }

    BaseAsset getProgressAsset() {
        return progressAsset;
    }

    void setProgressAsset(BaseAsset progressAsset) {
        this.progressAsset = progressAsset;
    }

    BaseAsset getTrackAsset() {
        return trackAsset;
    }

    void setTrackAsset(BaseAsset trackAsset) {
        this.trackAsset = trackAsset;
    }

    String getTrackHeight() {
        return trackHeight;
    }

    void setTrackHeight(String trackHeight) {
        this.trackHeight = trackHeight;
    }

    /**
     * Casts the view to SeekBar, so any other view type throws ClassCastException. The up, down
     * and disabled assets are handled in that order, each adding at most one entry to the same
     * states list. The thumb is re-set after each entry. A StateListDrawable draws the first entry
     * whose state set matches, so entry order and getEnabledState decide which thumb shows. The
     * track and progress layers follow.
     */
    @Override
    protected View setViewProperties(View view) {

        super.setViewProperties(view);
        SeekBar seekBar = (SeekBar) view;
        /***SeekBar strip**/
        setSeekbarSplitTrack(seekBar);

        /*
         * ShapeDrawable drawable supports all styling and format attributes
         * except gradients.
         */
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        // This one state list collects the thumbs for all three states that are built in this
        // method.
        StateListDrawable states = new StateListDrawable();
        /**** Set up Up Image ****/
        if (getScrubber().getUpAsset() instanceof AssetGradient) {
            // At least two slots, one per colour. A single colour leaves the second slot 0.
            int[] colors = new int[Math.max(2, ((AssetGradient) getScrubber().getUpAsset()).getColours().size())];
            // Copies only the real colours. With one colour, slot 1 keeps its default of 0.
            for (int i = 0; i < ((AssetGradient) getScrubber().getUpAsset()).getColours().size(); i++) {
                colors[i] = ((AssetGradient) getScrubber().getUpAsset()).getColours().get(i);
            }

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors);
            // Orientation is fixed top to bottom. The asset's direction only selects the gradient
            // type.
            gradient.setGradientType(((AssetGradient) getScrubber().getUpAsset()).getDirection());
            gradient.setShape(GradientDrawable.RECTANGLE);
            // The thumb width and height strings are parsed here, so they must be set and numeric
            // for gradient thumbs.
            gradient.setSize(
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext),
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));

            // Every radius is converted, but only radii[0] reaches setCornerRadius, so all four
            // corners share the first value.
            if (((AssetGradient) getScrubber().getUpAsset()).getCornerRadii() != null
                    && ((AssetGradient) getScrubber().getUpAsset()).getCornerRadii().size() > 0) {
                float[] radii = new float[((AssetGradient) getScrubber().getUpAsset()).getCornerRadii()
                        .size()];
                for (int i = 0; i < ((AssetGradient) getScrubber().getUpAsset()).getCornerRadii().size(); i++) {
                    radii[i] = Utils
                            .convertSizeToDeviceDependent(((AssetGradient) getScrubber().getUpAsset()).getCornerRadii()
                                    .get(i), mContext);
                }
                gradient.setCornerRadius(radii[0]);
            }

            // The gradient is stacked over the shared empty-paint shapeDrawable. The same instance
            // is reused as the bottom layer in each state's LayerDrawable.
            final LayerDrawable _shape = new LayerDrawable(new Drawable[]{shapeDrawable, gradient});
            states.addState(getEnabledState(), _shape);
            seekBar.setThumb(states);

        } else if (getScrubber().getUpAsset() != null && getScrubber().getUpAsset() instanceof AssetBitmapFile) {
            // The file loads asynchronously. No entry is added to states here; the loaded image is
            // handled by the listener initialised with this view and widget.
            InFlightImageListener imageResponseListener = new InFlightImageListener( mContext);
            imageResponseListener.init(view, this);
            getImageResources(getImageUrlScheme(((AssetBitmapFile) getScrubber().getUpAsset()).getUrl()),
                   imageResponseListener);

        } else if(getScrubber().getUpAsset() != null && getScrubber().getUpAsset() instanceof AssetBitmapBase64File){
            // The decode was already queued by setUpAsset. This call registers the SeekBar and, if
            // a bitmap is ready, posts a setThumb with the Scrubber's own list instead of states.
            getScrubber().setImageDrawable(seekBar);
        }else if (getScrubber().getUpAsset() instanceof AssetColor) {

            ShapeDrawable drawable;
            if (((AssetColor) getScrubber().getUpAsset()).getTopLeftBorder() > 0) {
                // Any rounded border is drawn as a circular thumb
                drawable = new ShapeDrawable(new OvalShape());

            } else {
                drawable = new ShapeDrawable(new RectShape());
            }
            drawable.getPaint().setColor(((AssetColor) getScrubber().getUpAsset()).getColor());
            // A width or height of zero or less leaves that intrinsic dimension unset, so the
            // shape takes its size from its bounds.
            if (Integer.parseInt(getScrubber().getWidth()) > 0) {
                drawable.setIntrinsicWidth(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext));
            }

            if (Integer.parseInt(getScrubber().getHeight()) > 0) {
                drawable.setIntrinsicHeight(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));
            }

            states.addState(getEnabledState(), drawable);
            seekBar.setThumb(states);

        }

        /**** Set up Down Image ****/
        if (getScrubber().getDownAsset() instanceof AssetGradient) {
            // This branch is built the same way as the up thumb but is stored under state_pressed.
            // For example, up and down are both colours: the up entry is {enabled, not pressed},
            // so a pressed bar falls through to this one.
            int[] colors = new int[Math.max(2, ((AssetGradient) getScrubber().getDownAsset()).getColours().size())];
            for (int i = 0; i < ((AssetGradient) getScrubber().getDownAsset()).getColours().size(); i++) {
                colors[i] = ((AssetGradient) getScrubber().getDownAsset()).getColours().get(i);
            }
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors);
            shape.setGradientType(((AssetGradient) getScrubber().getDownAsset()).getDirection());
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setSize(
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext),
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));

            if (((AssetGradient) getScrubber().getDownAsset()).getCornerRadii() != null
                    && ((AssetGradient) getScrubber().getDownAsset()).getCornerRadii().size() > 0) {
                float[] radii = new float[((AssetGradient) getScrubber().getDownAsset()).getCornerRadii().size()];
                for (int i = 0; i < ((AssetGradient) getScrubber().getDownAsset()).getCornerRadii().size(); i++) {
                    radii[i] = Utils.convertSizeToDeviceDependent(
                            ((AssetGradient) getScrubber().getDownAsset()).getCornerRadii().get(i), mContext);
                }
                shape.setCornerRadius(radii[0]);
            }

            final LayerDrawable _shape = new LayerDrawable(new Drawable[]{shapeDrawable, shape});
            // This entry comes after the up entry. It can only show because getEnabledState
            // excludes pressed when the down asset is a gradient or colour.
            states.addState(new int[]{android.R.attr.state_pressed}, _shape);
            seekBar.setThumb(states);
        } else if (getScrubber().getDownAsset() != null && getScrubber().getDownAsset() instanceof AssetBitmapFile) {
            // As with the up thumb, the file is only requested here and no state entry is added.
            InFlightImageListener imageResponseListener = new InFlightImageListener( mContext);
            imageResponseListener.init(view, this);
            getImageResources(getImageUrlScheme(((AssetBitmapFile) getScrubber().getDownAsset()).getUrl()),
                    imageResponseListener);

        } else if(getScrubber().getDownAsset() != null && getScrubber().getDownAsset() instanceof AssetBitmapBase64File){
            // This call re-registers the same SeekBar. The base64 pressed bitmap is added to the
            // Scrubber's list, not to states.
            getScrubber().setImageDrawable(seekBar);
        }else if (getScrubber().getDownAsset() instanceof AssetColor) {

            ShapeDrawable drawable;
            if (((AssetColor) getScrubber().getDownAsset()).getTopLeftBorder() > 0) {
                // Any rounded border is drawn as a circular thumb
                drawable = new ShapeDrawable(new OvalShape());

            } else {
                drawable = new ShapeDrawable(new RectShape());
            }
            drawable.getPaint().setColor(((AssetColor) getScrubber().getDownAsset()).getColor());
            if (Integer.parseInt(getScrubber().getWidth()) > 0) {
                drawable.setIntrinsicWidth(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext));
            }

            if (Integer.parseInt(getScrubber().getHeight()) > 0) {
                drawable.setIntrinsicHeight(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));
            }
            // Pressed colour thumb. It follows the up entry, which excludes pressed in this case,
            // so it is reachable.
            states.addState(new int[]{android.R.attr.state_pressed}, drawable);
            seekBar.setThumb(states);
        }

        /**** Set up Disabled Image ****/
        if (getScrubber().getDisabledAsset() instanceof AssetGradient) {
            // The disabled thumb is built like the others and stored under the negated
            // state_enabled.
            int[] colors = new int[Math.max(2, ((AssetGradient) getScrubber().getDisabledAsset()).getColours().size())];
            for (int i = 0; i < ((AssetGradient) getScrubber().getDisabledAsset()).getColours().size(); i++) {
                colors[i] = ((AssetGradient) getScrubber().getDisabledAsset()).getColours().get(i);
            }
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors);
            shape.setGradientType(((AssetGradient) getScrubber().getDisabledAsset()).getDirection());
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setSize(
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext),
                    Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));

            if (((AssetGradient) getScrubber().getDisabledAsset()).getCornerRadii() != null
                    && ((AssetGradient) getScrubber().getDisabledAsset()).getCornerRadii().size() > 0) {
                float[] radii = new float[((AssetGradient) getScrubber().getDisabledAsset()).getCornerRadii().size()];
                for (int i = 0; i < ((AssetGradient) getScrubber().getDisabledAsset()).getCornerRadii().size(); i++) {
                    radii[i] = Utils.convertSizeToDeviceDependent(
                            ((AssetGradient) getScrubber().getDisabledAsset()).getCornerRadii().get(i), mContext);
                }
                shape.setCornerRadius(radii[0]);
            }

            final LayerDrawable _shape = new LayerDrawable(new Drawable[]{shapeDrawable, shape});
            // This entry is added last. The up entry requires state_enabled and the pressed entry
            // needs a press, so a disabled, unpressed bar reaches this one.
            states.addState(new int[]{-android.R.attr.state_enabled}, _shape);
            seekBar.setThumb(states);
        } else if (getScrubber().getDisabledAsset() != null && getScrubber().getDisabledAsset() instanceof AssetBitmapFile) {
            InFlightImageListener imageResponseListener = new InFlightImageListener( mContext);
            imageResponseListener.init(view, this);
            getImageResources(getImageUrlScheme(((AssetBitmapFile) getScrubber().getDisabledAsset()).getUrl()),
                    imageResponseListener);

        } else if(getScrubber().getDisabledAsset() != null && getScrubber().getDisabledAsset() instanceof AssetBitmapBase64File){
            getScrubber().setImageDrawable(seekBar);
        }else if (getScrubber().getDisabledAsset() instanceof AssetColor) {

            ShapeDrawable drawable;
            if (((AssetColor) getScrubber().getDisabledAsset()).getTopLeftBorder() > 0) {
                // Any rounded border is drawn as a circular thumb
                drawable = new ShapeDrawable(new OvalShape());

            } else {
                drawable = new ShapeDrawable(new RectShape());
            }
            drawable.getPaint().setColor(((AssetColor) getScrubber().getDisabledAsset()).getColor());
            if (Integer.parseInt(getScrubber().getWidth()) > 0) {
                drawable.setIntrinsicWidth(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getWidth()), mContext));
            }

            if (Integer.parseInt(getScrubber().getHeight()) > 0) {
                drawable.setIntrinsicHeight(
                        Utils.convertSizeToDeviceDependent(Integer.parseInt(getScrubber().getHeight()), mContext));
            }
            // For a colour asset, same placement as the gradient entry above. A disabled bar skips
            // both enabled-requiring entries before this one.
            states.addState(new int[]{-android.R.attr.state_enabled}, drawable);
            seekBar.setThumb(states);
        }

        // With an offset of 0 the thumb does not extend past the track ends. The SeekBar default
        // lets it overhang by half its width.
        seekBar.setThumbOffset(0);
        /******************************** Track Asset **********************/
        Drawable background = null;
        // The border value goes into CornerPathEffect unconverted. The progress layer converts its
        // border to device pixels first, so equal borders can round differently.
        if (trackAsset instanceof AssetColor) {
            background = new ShapeDrawable(new RectShape());
            ((ShapeDrawable) background).getPaint().setColor(((AssetColor) trackAsset).getColor(1));
            ((ShapeDrawable) background).getPaint()
                    .setPathEffect(new CornerPathEffect(((AssetColor) trackAsset).getTopLeftBorder()));
            ((ShapeDrawable) background).setIntrinsicHeight(Utils.convertSizeToDeviceDependent(Integer.parseInt(trackHeight), mContext));
        } else if (trackAsset instanceof AssetGradient) {
            // This layer takes the first colour and carries the track height. An empty colour list
            // makes get(0) throw.
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            drawable.getPaint().setColor(((AssetGradient) trackAsset).getColours().get(0));
            drawable.setIntrinsicHeight(Utils.convertSizeToDeviceDependent(Integer.parseInt(trackHeight), mContext));

            int[] colours = new int[Math.max(2, ((AssetGradient) trackAsset).getColours().size())];
            for (int i = 0; i < ((AssetGradient) trackAsset).getColours().size(); i++) {
                colours[i] = ((AssetGradient) trackAsset).getColours().get(i);
            }
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colours);
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setGradientType(((AssetGradient) trackAsset).getDirection());
            // The radii are copied raw. Only radii[0] is used, truncated to int before conversion,
            // so 4.7 becomes 4.
            if (((AssetGradient) trackAsset).getCornerRadii() != null
                    && ((AssetGradient) trackAsset).getCornerRadii().size() > 0) {
                float[] radii = new float[((AssetGradient) trackAsset).getCornerRadii().size()];
                for (int i = 0; i < ((AssetGradient) trackAsset).getCornerRadii().size(); i++) {
                    radii[i] = ((AssetGradient) trackAsset).getCornerRadii().get(i);
                }
                shape.setCornerRadius(Utils.convertSizeToDeviceDependent((int) radii[0], mContext));
            }

            // The solid first-colour rectangle is drawn beneath the gradient. It is also the layer
            // that carries the intrinsic height.
            background = new LayerDrawable(new Drawable[]{drawable, shape});
        }

        /******************************** Progress Asset **********************/
        ClipDrawable progress = null;
        Drawable prgShape = null;

        // Only a colour progress asset is handled. Its border is converted to device pixels and
        // then used as the corner radius of the path effect.
        if (progressAsset instanceof AssetColor) {
            prgShape = new ShapeDrawable(new RectShape());
            ((ShapeDrawable) prgShape).getPaint().setColor(((AssetColor) progressAsset).getColor(1));
            ((ShapeDrawable) prgShape).getPaint().setPathEffect(
                    new CornerPathEffect(Utils
                            .convertSizeToDeviceDependent(((AssetColor) progressAsset).getTopLeftBorder(),
                                    mContext)));

        }

        // The progress drawable is replaced only when both layers exist. Otherwise the SeekBar
        // keeps whatever progress drawable it already had.
        if (prgShape != null && background != null) {
            // SeekBar sets a level from 0 to 10000 on the layer drawable, and that level reaches
            // this ClipDrawable. At level 5000 the left half of prgShape is drawn.
            progress = new ClipDrawable(prgShape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            Drawable[] layers = new Drawable[2];
            // The inset pads the background only, on all four sides, so the track sits inside the
            // progress bounds. On an xhdpi device with Lollipop or later, that is 20 px per side.
            layers[0] = new InsetDrawable(background,getResolutionDependentInset());
            layers[1] = progress;
            LayerDrawable trackDrawable = new LayerDrawable(layers);
            seekBar.setProgressDrawable(trackDrawable);
        }
        return view;
    }

    /**
     * Returns the track inset in pixels, chosen by density bucket and API level. For example, 320
     * dpi (XHIGH) gives 20 on Lollipop or later and 8 before it. Buckets below XHIGH give 10 or 1.
     * Densities under DENSITY_LOW fall through to 1.
     */
    private int getResolutionDependentInset(){
        int densityDpi = DeviceInfo.getDisplayMetrics(mContext).densityDpi;

        if(densityDpi >= DisplayMetrics.DENSITY_LOW && densityDpi < DisplayMetrics.DENSITY_MEDIUM){
            Log.v(TAG, "LOW - MEDIUM");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 1;
        }else if(densityDpi >= DisplayMetrics.DENSITY_MEDIUM && densityDpi < DisplayMetrics.DENSITY_HIGH){
            Log.v(TAG, "MEDIUM - HIGH");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 1;
        }else if(densityDpi >= DisplayMetrics.DENSITY_HIGH && densityDpi < DisplayMetrics.DENSITY_XHIGH){
            Log.v(TAG, "HIGH - XHDPI");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 1;
        }else if(densityDpi >= DisplayMetrics.DENSITY_XHIGH && densityDpi < DisplayMetrics.DENSITY_XXHIGH){
            Log.v(TAG, "XHDPI - XXHDPI");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 20 : 8;
        }else if(densityDpi >= DisplayMetrics.DENSITY_XXHIGH && densityDpi < DisplayMetrics.DENSITY_XXXHIGH){
            Log.v(TAG, "XXHDPI - XXXHDPI");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 20 : 8;
        }else if(densityDpi >= DisplayMetrics.DENSITY_XXXHIGH){
            Log.v(TAG, "XXXHDPI and more");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 20 : 8;
        }
        Log.v(TAG, "default");
        return 1;

    }

    /**
     * When the down asset goes into states as a gradient or colour, the up entry must exclude
     * pressed. Otherwise that entry, added first, would also match a pressed bar and hide the
     * pressed thumb. For any other down asset, state_enabled alone is enough.
     */
    private int[] getEnabledState() {
        BaseAsset down = getScrubber().getDownAsset();
        if (down instanceof AssetGradient || down instanceof AssetColor) {
            return new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed};
        }
        return new int[]{android.R.attr.state_enabled};
    }

    /**
     * setSplitTrack exists only from Lollipop, so the version check guards the call and the
     * annotation silences lint.
     */
    @SuppressLint("NewApi")
    private static void setSeekbarSplitTrack(SeekBar seekBar) {
        // Make seekbar without strips (Track is not split with TBs)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setSplitTrack(false);
        }
    }

    /**
     * Holds the thumb's per-state assets and size strings. Each base64 asset is decoded on the
     * handler as soon as it is set, and the result is collected into its own StateListDrawable.
     * That list becomes the thumb of the SeekBar registered through setImageDrawable, once both
     * exist.
     */
    static class Scrubber {
        private BaseAsset upAsset;
        private BaseAsset downAsset;
        private BaseAsset disabledAsset;
        /**
         * The height and width strings are parsed by the outer class, not here.
         */
        private String height;
        private String width;
        /**
         * Holds the most recent successful decode whatever its flag, and is overwritten on each
         * decode.
         */
        private Bitmap bitmap;
        /**
         * Null until the first successful decode. After that, entries are only ever added, never
         * removed.
         */
        private StateListDrawable listDrawable;
        /**
         * This field is static and assigned in each constructor, so every Scrubber posts to the
         * handler passed most recently.
         */
        private static Handler mHandler;
        private Bitmap pressedBitmap;
        private Bitmap enabledBitmap;
        private Bitmap disabledBitmap;

        private Context mContext;
        /**
         * Set by setImageDrawable. While it is non-null, each later decode re-applies the list as
         * this view's thumb.
         */
        private SeekBar mView;

        public Scrubber(Context context, Handler handler) {
            mContext = context;
            mHandler = handler;
        }

        BaseAsset getDisabledAsset() {
            return disabledAsset;
        }

        void setDisabledAsset(BaseAsset disabledAsset) {
            this.disabledAsset = disabledAsset;
            // Flag 2 marks the decoded bitmap as the disabled thumb.
            if(this.disabledAsset != null && this.disabledAsset instanceof AssetBitmapBase64File){
                getImageResources((AssetBitmapBase64File) this.disabledAsset, 2);
            }
        }

        BaseAsset getDownAsset() {
            return downAsset;
        }

        void setDownAsset(BaseAsset downAsset) {
            this.downAsset = downAsset;
            // Flag 0 marks the decoded bitmap as the pressed thumb.
            if(this.downAsset != null && this.downAsset instanceof AssetBitmapBase64File){
                getImageResources((AssetBitmapBase64File) this.downAsset, 0);
            }
        }

        String getHeight() {
            return height;
        }

        void setHeight(String height) {
            this.height = height;
        }

        BaseAsset getUpAsset() {
            return upAsset;
        }

        void setUpAsset(BaseAsset upAsset) {
            this.upAsset = upAsset;
            // Flag 1 marks the decoded bitmap as the enabled thumb.
            if(this.upAsset != null && this.upAsset instanceof AssetBitmapBase64File){
                getImageResources((AssetBitmapBase64File) this.upAsset,1);
            }
        }

        public java.lang.String getWidth() {
            return width;
        }

        public void setWidth(java.lang.String width) {
            this.width = width;
        }

        /**
         * Decoding happens inside the posted Runnable, so it runs on the main looper rather than
         * the caller's thread. Malformed base64 makes Base64.decode throw IllegalArgumentException
         * there. Undecodable bytes make decodeByteArray return null, and then nothing changes.
         * Flags 0, 1 and 2 store the bitmap for pressed, enabled and disabled.
         */
        private void getImageResources(final AssetBitmapBase64File assetBitmap, final int flag){


                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        byte[] decodedString = Base64.decode(assetBitmap.getBase64Data(), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        if (bitmap != null){
                            if(listDrawable == null){
                                listDrawable = new StateListDrawable();
                            }
                            if(flag == 0){
                                pressedBitmap = bitmap;
                            }else if(flag == 1){
                                enabledBitmap = bitmap;
                            }else if(flag == 2){
                                disabledBitmap = bitmap;
                            }
                            updateDrawable(flag);
                        }
                    }
                });
        }


        /**
         * Adds one entry for the given flag under its state. The last branch adds bitmap as
         * enabled for any other flag. Entries follow decode order, which follows setter order.
         * StateListDrawable uses the first match, so an up asset set before a down asset also
         * matches a pressed, enabled bar.
         */
        @SuppressLint("NewApi")
        private void updateDrawable(int i) {

            // Without a context no BitmapDrawable can be built, so the decoded bitmap stays stored
            // but is not added.
            if (mContext != null) {
                if(i == 0 && pressedBitmap != null){
                    listDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new BitmapDrawable(mContext.getResources(), pressedBitmap));
                }else if(i == 1 && enabledBitmap != null){
                    listDrawable.addState(new int[]{android.R.attr.state_enabled},
                            new BitmapDrawable(mContext.getResources(), enabledBitmap));
                }else if(i == 2 && disabledBitmap != null){
                    listDrawable.addState(new int[]{-android.R.attr.state_enabled},
                            new BitmapDrawable(mContext.getResources(), disabledBitmap));
                }else if(bitmap != null){
                    listDrawable.addState(new int[]{android.R.attr.state_enabled},
                            new BitmapDrawable(mContext.getResources(), bitmap));
                }

                // Re-applies the list only if a SeekBar was registered. Decodes that finish before
                // registration are picked up when setImageDrawable runs.
                if(mView !=null){
                    setImageDrawable(mView);
                }
            }
        }

        /**
         * Remembers the view even when nothing has decoded yet, so updateDrawable can apply the
         * thumb later. The setThumb call is posted, so it runs on the main looper after the
         * current task.
         */
        @SuppressLint("NewApi")
        public void setImageDrawable(final SeekBar view) {
            mView = view;
            if(listDrawable != null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setThumb(listDrawable);
                    }
                });

            }
        }

        /**
         * Returns a sub-bitmap when a clip width or height is positive and the clip rectangle fits
         * inside the bitmap. Otherwise it returns the bitmap unchanged, or null for null. For
         * example, a 100x50 bitmap with left 10, top 0, width 80 and height 50 yields an 80x50
         * crop.
         */
        @SuppressWarnings("unused")
        private Bitmap clipAsset(Bitmap bitmap, AssetBitmapFile upAsset) {
            if (bitmap != null) {
                Log.v(TAG, "Clipping the Bitmap: " + upAsset.getName() + ", " + bitmap + " bitmaptop "
                        + upAsset.getClipTop() + " left " + upAsset.getClipLeft() + " width "
                        + upAsset.getClipWidth() + " height " + upAsset.getClipHeight());
                if (upAsset.getClipWidth() > 0 || upAsset.getClipHeight() > 0) {
                    if (upAsset.getClipWidth() + upAsset.getClipLeft() <= bitmap.getWidth()) {
                        if (upAsset.getClipHeight() + upAsset.getClipTop() <= bitmap.getHeight()) {
                            return Bitmap.createBitmap(bitmap, upAsset.getClipLeft(), upAsset.getClipTop(),
                                    upAsset.getClipWidth(), upAsset.getClipHeight());
                        } else {
                            return bitmap;
                        }
                    } else {
                        return bitmap;
                    }
                } else {
                    return bitmap;
                }
            } else {
                return null;
            }
        }

        /**
         * Same bounds checks as the file-asset overload, for base64 assets, without logging.
         */
        @SuppressWarnings("unused")
        private Bitmap clipAsset(Bitmap bitmap, AssetBitmapBase64File upAsset) {
            if (bitmap != null) {
                if (upAsset.getClipWidth() > 0 || upAsset.getClipHeight() > 0) {
                    if (upAsset.getClipWidth() + upAsset.getClipLeft() <= bitmap.getWidth()) {
                        if (upAsset.getClipHeight() + upAsset.getClipTop() <= bitmap.getHeight()) {
                            return Bitmap.createBitmap(bitmap, upAsset.getClipLeft(), upAsset.getClipTop(),
                                    upAsset.getClipWidth(), upAsset.getClipHeight());
                        } else {
                            return bitmap;
                        }
                    } else {
                        return bitmap;
                    }
                } else {
                    return bitmap;
                }
            } else {
                return null;
            }
        }
    }
}
