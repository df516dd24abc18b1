package com.aa.android.overlay.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aa.android.R;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.ViewUtils;
import com.aa.android.widget.blurrr.BlurrrFrame;

/**
 * This is a fragment designed to be used by activities to create an overlay on top of and activity.
 */
public abstract class OverlayFragment extends AmericanFragment {
    /**
     * onCreate requires all four keys. Builder.getArgs always writes all of them.
     */
    private static final String ARG_OVERLAY_COLOR = "com.aa.android.overlay_color";
    private static final String ARG_STATUS_BAR_COLOR = "com.aa.android.status_bar_color";
    private static final String ARG_ROOT_ID = "com.aa.android.root_id";
    private static final String ARG_BLURRR_ENABLED = "com.aa.android.blurrr_enabled";

    private static final String SAVE_IS_VISIBLE = "com.aa.android.overlay_visible";

    /**
     * 200 / 255 is about 0.78.
     */
    public static final int DEFAULT_ALPHA = 200;    // about 78% opaque

    // The fragment's args.
    private int mStatusBarColor;
    private int mBackgroundColor;
    private boolean mBlurrrEnabled;
    private int mRootId;

    // Internal state.
    private boolean mVisible;
    private OverlayFragmentListener mListener;
    private OverlayFragmentOptions mOptions;

    /**
     * Tell this fragment to destroy itself via the {@code OverlayFragmentListener} it is attached to.
     */
    public void dismiss() {
        if (mListener != null) {
            mListener.dismissOverlayFragment(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the visibility recorded earlier (or restored) now that the view and options
        // exist.
        setVisible(mVisible);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OverlayFragmentListener)) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement " + OverlayFragmentListener.class.getSimpleName());
        }
        mListener = (OverlayFragmentListener) activity;
        mOptions = mListener.getOverlayFragmentOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Arguments must be present and come from Builder.getArgs; a missing key fails fast here.
        if (!args.containsKey(ARG_OVERLAY_COLOR) || !args.containsKey(ARG_STATUS_BAR_COLOR) || !args.containsKey(ARG_BLURRR_ENABLED) || !args.containsKey(ARG_ROOT_ID)) {
            throw new IllegalStateException("Subclasses of OverlayFragment be created with OverlayFragment.Builder in order to be used properly");
        }

        mStatusBarColor = args.getInt(ARG_STATUS_BAR_COLOR);
        mBackgroundColor = args.getInt(ARG_OVERLAY_COLOR);
        mBlurrrEnabled = args.getBoolean(ARG_BLURRR_ENABLED);
        mRootId = args.getInt(ARG_ROOT_ID);

        if (savedInstanceState != null) {
            // A restored visibility replaces the default of false.
            mVisible = savedInstanceState.getBoolean(SAVE_IS_VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup frame;
        if (mBlurrrEnabled) {
            // mRootId is read only when blur is enabled. Without withBlurrr it stays 0.
            final View root = getActivity().findViewById(mRootId);
            frame = new BlurrrFrame.Builder()
                    .setBackgroundColor(mBackgroundColor)
                    .setRoot(root)
                    .build(getActivity());
        } else {
            frame = new FrameLayout(getActivity());
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setBackgroundColor(mBackgroundColor);
        }

        frame.setId(R.id.overlay_frame);

        View contentView = onCreateContentView(inflater, frame, savedInstanceState);

        frame.addView(contentView);

        final ViewGroup frameView = frame;
        frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first layout, so onFragmentHasSize fires once per created view.
                frameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getOptions().onFragmentHasSize();
            }
        });

        return frame;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_IS_VISIBLE, mVisible);
    }

    /**
     * Set the visibility of this overlay.
     *
     * @param visible A flag indicating the desired visibility.
     */
    public void setVisible(boolean visible) {
        // The flag is kept even when no view exists yet. It is applied in onActivityCreated and
        // saved in onSaveInstanceState.
        mVisible = visible;
        final View view = getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mOptions != null) {
            mOptions.onVisibilityChanged(this, visible);
        }
    }

    /**
     * Get the color of this overlay's background view.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Nullable
    protected OverlayFragmentListener getListener() {
        return mListener;
    }

    protected OverlayFragmentOptions getOptions() {
        return mOptions;
    }

    /**
     * Get the color of the status bar this overlay is configured with.
     */
    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    /**
     * Get a value indicating whether Blurrr is enabled on this overlay which controls the blurry background.
     */
    public boolean isBlurrrEnabled() {
        return mBlurrrEnabled;
    }

    /**
     * Subclasses must override this to create their content view.
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public interface OverlayFragmentListener {
        void dismissOverlayFragment(@NonNull OverlayFragment fragment);

        @NonNull
        OverlayFragmentOptions getOverlayFragmentOptions();
    }

    public interface OverlayFragmentOptions {
        void onVisibilityChanged(OverlayFragment fragment, boolean visible);

        void onFragmentHasSize();

        @NonNull
        ViewGroup getParentLayout();
    }

    /**
     * Helper class to construct {@code OverlayFragment} subclass instances.
     */
    public static class Builder<T extends OverlayFragment> {

        private final Class<T> clazz;

        private Bundle args;
        /**
         * Used only when backgroundColorSet is true; otherwise getArgs computes the default.
         */
        private int backgroundColor = -1;
        private boolean backgroundColorSet;
        private int backgroundAlpha = DEFAULT_ALPHA;
        private int backgroundColorId = R.color.american_medium_grey;
        private int statusBarColorId = R.color.primary_dark;
        private int rootId;
        private boolean blurrrEnabled;

        public Builder(@NonNull Class<T> clazz) {
            this.clazz = clazz;
        }

        public Bundle getArgs(Context context) {
            // Computed once and cached in the field. A later setBackgroundColorId call has no
            // effect on a builder that already produced args.
            if (!backgroundColorSet) {
                backgroundColorSet = true;
                backgroundColor = ViewUtils.getColorWithAlpha(context, backgroundColorId, backgroundAlpha);
            }
            final int statusBarColor = context.getResources().getColor(statusBarColorId);

            // Reuses the bundle given to setArgs, so the overlay keys are written into the
            // caller's bundle. Repeated calls return that same object.
            args = args != null ? args : new Bundle();

            args.putInt(ARG_OVERLAY_COLOR, backgroundColor);
            args.putInt(ARG_STATUS_BAR_COLOR, statusBarColor);
            args.putInt(ARG_ROOT_ID, rootId);
            args.putBoolean(ARG_BLURRR_ENABLED, blurrrEnabled);
            return args;
        }

        /**
         * Specify an optional alpha and background color for the overlay.
         *
         * @param alpha          The alpha value. Expected between 0-255.
         * @param backgroundColorId The color resource id.
         * @return A reference to this Builder.
         */
        public Builder<T> setBackgroundColorId(int alpha, @ColorRes int backgroundColorId) {
            // Used only when no explicit background color was set. Expected range 0-255.
            this.backgroundAlpha = alpha;
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        /**
         * Use Blurrr to blur the background content that is part of the same hierarchy as the provided root view.
         *
         * @param rootId The id of the view whose siblings will be used as background content that will be blurred.
         * @return A reference to this Builder.
         */
        public Builder<T> withBlurrr(int rootId) {
            this.rootId = rootId;
            this.blurrrEnabled = true;
            return this;
        }

        /**
         * Instantiate and return a subclass of {@code OverlayFragment} with this builder's configured arguments.
         *
         * @see {@link Fragment#instantiate(Context, String, Bundle)}.
         */
        public T build(@NonNull Context context) {
            // Unchecked cast. clazz must have a public no-argument constructor for
            // Fragment.instantiate.
            return (T) Fragment.instantiate(context, clazz.getName(), getArgs(context));
        }

        /**
         * Set the Builder's base args bundle.
         *
         * @param args The args bundle.
         * @return A reference to this Builder.
         */
        public Builder<T> setArgs(@Nullable Bundle args) {
            this.args = args;
            return this;
        }

        /**
         * Set the Builder's background color.
         *
         * @see {@link OverlayFragment#getBackgroundColor()}
         *
         * @return A reference to this Builder.
         */
        public Builder<T> setBackgroundColor(int color) {
            this.backgroundColor = color;
            this.backgroundColorSet = true;
            return this;
        }


        /**
         * Set the Builder's status bar color.
         *
         * @param statusBarColorId A resource id referencing a color.
         *
         * @see {@link OverlayFragment#getStatusBarColor()}.
         *
         * @return A reference to this Builder.
         */
        public Builder<T> setStatusBarColorId(@ColorRes int statusBarColorId) {
            this.statusBarColorId = statusBarColorId;
            return this;
        }
    }
}
