package com.aa.android.view.fragments.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.widget.blurrr.BlurrrFrame;

/**
 * Fragment with infrastructure for managing a dialog-like popup which renders over the top of the current view hierarchy,
 * optionally using {@see BlurrrFrame}.
 * <p>
 * Use {@link OverlayFragment.Builder} to construct an instance of this class which allows optional parameters
 * to be substituted for the defaults.
 * <p>
 * Subclasses must implement the abstract #onCreateContentView(LayoutInflater, ViewGroup, Bundle) method and may also
 * optionally override #onViewCreated(View, Bundle) to further inject contents into the provided state.
 */
public abstract class OverlayFragment extends AAFragment
{
    /**
     * A listener (really, just a callback) for this fragment provided by an implementing activity.
     */
    public interface OverlayFragmentListener
    {
        /**
         * Callback which can be used to retrieve the options, including the parent layout in which this fragment should be a part of.
         * Should not be null.
         */
        @NonNull
        OverlayFragmentOptions getOverlayFragmentOptions();

        /**
         * Called from dismiss() only while the fragment is attached; the fragment itself never
         * removes its view, so removal is left to the implementer.
         */
        void dismissOverlayFragment(@NonNull OverlayFragment fragment);
    }

    /**
     * Fetched once per attach in onAttach and kept after onDetach, so getOptions() can still
     * return it while detached.
     */
    public interface OverlayFragmentOptions
    {
        @NonNull
        ViewGroup getParentLayout();

        /**
         * Receives visible = !hidden on every setHidden call, including the repeat in
         * onActivityCreated, even when the state did not change.
         */
        void onVisibilityChanged(OverlayFragment overlayFragment, boolean visible);
    }

    /**
     * Builder that allows additions and adjustment of {@code Bundle}-based parameters to {@link OverlayFragment} and
     * other classes that extend it.
     *
     * @param <T> The exact subclass of {@code OverlayFragment} to build.
     */
    public static class Builder<T extends OverlayFragment>
    {
        private final Class<T> clazz;
        /**
         * Used only when backgroundColorSet is true; otherwise getArgs derives the color from
         * backgroundColorId and backgroundAlpha. Any value set is passed through as given.
         */
        private int backgroundColor = -1;
        private boolean backgroundColorSet;
        /**
         * Same value as DEFAULT_ALPHA; only used when no explicit background color was set.
         */
        private int backgroundAlpha = 200;
        private int backgroundColorId = R.color.american_medium_grey;
        private int statusBarColorId = R.color.primary_dark;
        private Bundle args;
        /**
         * Stays 0 unless withBlurrr is called; onCreateView reads it only when blurrr is enabled.
         */
        private int rootId;
        private boolean blurrrEnabled;

        /**
         * Create a new {@code Builder}.
         *
         * @param clazz Class of the {@code OverlayFragment} (or
         *              {@code OverlayFragment} subclass) to create. This class must
         *              have an empty constructor, i.e.
         *              {@code public {ClassName} { super(); } }
         */
        public Builder(@NonNull Class<T> clazz)
        {
            this.clazz = clazz;
        }

        /**
         * Set the color of the background to blurr. Defaults to a translucent
         * grey.
         *
         * @param backgroundColor Color to use in blurring the background.
         */
        public Builder<T> setBackgroundColor(int backgroundColor)
        {
            this.backgroundColor = backgroundColor;
            this.backgroundColorSet = true;
            return this;
        }

        /**
         * Like set background color, but specifies an alpha and color resource
         * instead which will be used to generate the color to blurr the
         * background with.
         */
        public Builder<T> setBackgroundColorId(int backgroundAlpha,
                                               @ColorRes int backgroundColorId)
        {
            this.backgroundAlpha = backgroundAlpha;
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        /**
         * Set the color resource ID to be used for the status bar color.
         * By default this is set to the primary_dark color.
         */
        public Builder<T> setStatusBarColorId(@ColorRes int statusBarColorId)
        {
            this.statusBarColorId = statusBarColorId;
            return this;
        }

        /**
         * Appends a set of arguments to the metadata required to produce an
         * {@code OverlayFragment}. Can be used for specifying the underlying
         * content of an overlay.
         *
         * @param args {@code Bundle} containing arguments to used in the building
         *             of the {@code OverlayFragment}
         */
        public Builder<T> setArgs(@Nullable Bundle args)
        {
            this.args = args;
            return this;
        }

        /**
         * Specify that the generated {@code OverlayFragment} should apply a
         * BlurrrFrame to blurr the background.
         * <p>
         * <em>NOTE: It is up to the caller to make sure this fragment is used
         * safely i.e. the parent view is translucent, not opaque WITHIN the
         * activity.</em>
         *
         * @param rootId Resource id of the root of the view hierarchy to be blurrred.
         */
        public Builder<T> withBlurrr(int rootId)
        {
            this.rootId = rootId;
            this.blurrrEnabled = true;
            return this;
        }

        /**
         * Fills and returns the very Bundle given to setArgs, or a new one when none was set.
         * Calling it again reuses that Bundle and overwrites the four keys. The overlay keys are
         * written after the caller's entries, so same-named caller values are replaced.
         */
        public Bundle getArgs(Context context)
        {
            if (!backgroundColorSet)
            {
                backgroundColorSet = true;
                // The derived color is cached in the field, so setBackgroundColorId calls made
                // after the first getArgs no longer change the result.
                backgroundColor = ViewUtils.getColorWithAlpha(context, backgroundColorId, backgroundAlpha);
            }
            // The resource is resolved here, so the fragment receives a final color value, not a
            // resource id.
            int statusColor = context.getResources().getColor(statusBarColorId);
            args = args == null ? new Bundle() : args;
            args.putInt(ARG_OVERLAY_COLOR, backgroundColor);
            args.putInt(ARG_STATUS_BAR_COLOR, statusColor);
            args.putInt(ARG_ROOT_ID, rootId);
            args.putBoolean(ARG_BLURRR_ENABLED, blurrrEnabled);
            return args;
        }

        /**
         * Generates an OverlayFragment based on this {@code Builder} and its
         * set of arguments.
         */
        public T build(@NonNull Context context)
        {
            // Fragment.instantiate creates the class through its public no-argument constructor by
            // reflection and attaches the arguments; the cast to T is unchecked.
            return (T) Fragment.instantiate(context, clazz.getName(), getArgs(context));
        }
    }

    public static final int DEFAULT_ALPHA = 200;
    private static final String SAVE_IS_HIDDEN = "com.aa.android.overlay_hidden";
    private static final String ARG_OVERLAY_COLOR = "com.aa.android.overlay_color";
    private static final String ARG_STATUS_BAR_COLOR = "com.aa.android.status_bar_color";
    private static final String ARG_ROOT_ID = "com.aa.android.root_id";
    private static final String ARG_BLURRR_ENABLED = "com.aa.android.blurrr_enabled";
    private OverlayFragmentListener mListener;
    private OverlayFragmentOptions mOptions;
    private boolean mHidden;
    private int mBackgroundColor;
    private int mStatusBarColor;
    private boolean mBlurrrEnabled;
    private int mRootId;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // Fails with a ClassCastException naming the activity when it does not implement
            // OverlayFragmentListener. The options are read once here, not on every use.
            mListener = (OverlayFragmentListener) activity;
            mOptions = mListener.getOverlayFragmentOptions();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.getClass().getSimpleName()
                    + " must implement " + OverlayFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // After detach, dismiss() does nothing and getListener() returns null; mOptions is kept.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Builder.getArgs always writes all four keys together, so this check rejects fragments
        // that were instantiated without the Builder.
        if (args.containsKey(ARG_OVERLAY_COLOR) && args.containsKey(ARG_STATUS_BAR_COLOR) && args.containsKey(ARG_BLURRR_ENABLED) && args.containsKey(ARG_ROOT_ID))
        {
            mStatusBarColor = args.getInt(ARG_STATUS_BAR_COLOR);
            mBackgroundColor = args.getInt(ARG_OVERLAY_COLOR);
            mBlurrrEnabled = args.getBoolean(ARG_BLURRR_ENABLED);
            mRootId = args.getInt(ARG_ROOT_ID);
        }
        else
        {
            throw new IllegalStateException("Subclasses of OverlayFragment be " +
                    "created with OverlayFragment.Builder in order to be used properly");
        }
        // Only the flag is restored here; it is applied to the view in onActivityCreated, once the
        // view exists.
        if (savedInstanceState != null)
        {
            mHidden = savedInstanceState.getBoolean(SAVE_IS_HIDDEN);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        ViewGroup frame;
        if (mBlurrrEnabled)
        {
            // The root is looked up in the activity's whole hierarchy, so mRootId must name a view
            // already present there when this view is created.
            View root = getActivity().findViewById(mRootId);
            frame = new BlurrrFrame.Builder()
                    .setBackgroundColor(mBackgroundColor)
                    .setRoot(root)
                    .build(getActivity());
        }
        else
        {
            frame = new FrameLayout(getActivity());
            frame.setLayoutParams(new ViewGroup.LayoutParams
                                          (ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setBackgroundColor(mBackgroundColor);
        }
        // Both branches get the same id, so the frame can be found the same way whether or not it
        // blurs.
        frame.setId(R.id.overlay_frame);
        // The frame is passed as the container so inflation can use its layout params. The
        // returned view must not already have a parent, because it is added to the frame on the
        // next line.
        View content = onCreateContentView(inflater, frame, savedInstanceState);
        frame.addView(content);
        return frame;
    }

    @Override
    public void onViewCreated(
            View view, @Nullable
    Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the whole frame, so subclasses that override this must call super before
        // using bound views; the binding is released in onDestroyView.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Reapplies the saved hidden state now that getView() is non-null, and reports it to the
        // options.
        setHidden(mHidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_IS_HIDDEN, mHidden);
    }

    /**
     * Creates the actual contents of this "popup"-like fragment. The frame will be automatically created to contain the provided content.
     *
     * @param inflater           {@code LayoutInflater} that can be used to inflate views using the R.layout.* layout resources
     * @param container          {@code ViewGroup} which is the temporary parent of the resulting view
     * @param savedInstanceState Saved state of this fragment for recreating
     * @return {@code View} which is the topmost view of the inflated resource. This resource will become the child of the frame.
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                                Bundle savedInstanceState);

    @Nullable
    protected OverlayFragmentListener getListener()
    {
        return mListener;
    }

    protected OverlayFragmentOptions getOptions()
    {
        return mOptions;
    }

    /**
     * Sets whether this fragment is visible or not
     *
     * @param hidden True if should be hidden
     */
    public void setHidden(boolean hidden)
    {
        // The flag is stored even when there is no view yet, so onActivityCreated can apply it
        // later.
        mHidden = hidden;
        View view = getView();
        if (view != null)
        {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (mOptions != null)
        {
            mOptions.onVisibilityChanged(this, !hidden);
        }
    }

    /**
     * Hides the fragment.
     */
    public void hide()
    {
        setHidden(true);
    }

    /**
     * Shows the fragment.
     */
    public void show()
    {
        setHidden(false);
    }

    /**
     * Toggle the visibility state of the fragment
     */
    public void toggleVisibility()
    {
        setHidden(!mHidden);
    }

    /**
     * Show the fragment if it is not visible. If the fragment is visible, this
     * will have no effect.
     */
    public void showIfNotVisible()
    {
        if (mHidden)
        {
            // mHidden is true here, so this always shows the fragment.
            setHidden(!mHidden);
        }
    }

    /**
     * Returns true if this {@code OverlayFragment} has blurrr enabled.
     */
    @SuppressWarnings("unused")
    public boolean isBlurrrEnabled()
    {
        return mBlurrrEnabled;
    }

    /**
     * Returns the status bar color supplied to this {@code OverlayFragment}.
     */
    public int getStatusBarColor()
    {
        return mStatusBarColor;
    }

    /**
     * Returns the background color supplied to this {@code OverlayFragment}.
     */
    public int getBackgroundColor()
    {
        return mBackgroundColor;
    }

    /**
     * Dismiss this {@code OverlayFragment}.
     */
    public void dismiss()
    {
        if (mListener != null)
        {
            mListener.dismissOverlayFragment(this);
        }
    }
}
