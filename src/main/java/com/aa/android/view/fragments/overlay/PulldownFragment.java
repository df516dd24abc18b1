/*
 * Builds a pull-down overlay whose content switches between an open view and a compact closed
 * view, with a handle the user taps to collapse it. onCreateContentView puts the subclass's open
 * and closed views in a ViewSwitcher and wraps that, together with the handle view, in a private
 * Holder layout that picks which child shows and how big it is. Taps on the closed view or the
 * handle toggle the Holder, whose change callback updates the fragment's mOpen and then notifies
 * the client's OnOpenChangedListener. The open flag survives recreation through the fragment's
 * saved Bundle, and the nested Builder only narrows the parent builder's return types so chained
 * calls keep the subclass type.
 */
package com.aa.android.view.fragments.overlay;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.aa.android.util.AAUtils;

public abstract class PulldownFragment extends OverlayFragment
{
    private static final String SAVE_OPEN = "com.aa.android.view.fragments.overlay.OPEN";
    private Holder mContentView;
    /**
     * Mirrors the Holder's open flag; starts false, so a fragment built fresh shows the closed
     * view until setOpen(true) or a tap opens it.
     */
    private boolean mOpen;
    private View mOpenView;
    private View mClosedView;
    private View mHandleView;
    /**
     * Client callback for open changes; cleared in onDestroyView, so a listener set before the
     * view is torn down must be set again afterwards.
     */
    private OnOpenChangedListener mListener;

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // A restored fragment takes the saved flag, and defaults to open if the Bundle lacks
            // the key.
            mOpen = savedInstanceState.getBoolean(SAVE_OPEN, true);
        }
        ViewSwitcher content = new ViewSwitcher(getActivity());
        content.setLayoutParams(new ViewGroup.LayoutParams
                                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT));
        // With this off, only the displayed child is measured, so the hidden open or closed view
        // doesn't inflate the switcher's size.
        content.setMeasureAllChildren(false);
        mOpenView = onCreateOpenView(inflater, container, savedInstanceState);
        mClosedView = onCreateClosedView(inflater, container, savedInstanceState);
        // Index order matters: Holder.onMeasure treats child 0 as the open view and any other
        // index as the closed view.
        content.addView(mOpenView, 0);
        content.addView(mClosedView, 1);

        mHandleView = onCreateHandleView(inflater, container, savedInstanceState);
        mContentView = new Holder(getActivity());
        mContentView.setLayoutParams(new ViewGroup.LayoutParams
                                             (ViewGroup.LayoutParams.MATCH_PARENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT));
        // The ViewSwitcher must be added before the handle; Holder.addView throws if a second
        // non-switcher child arrives while no switcher is present.
        mContentView.addView(content);
        mContentView.addView(mHandleView);

        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mContentView.toggleOpen();
            }
        };
        // The handle is GONE while closed, so a closed overlay opens by tapping the closed view
        // and an open one closes by tapping the handle.
        mClosedView.setOnClickListener(clickListener);
        mHandleView.setOnClickListener(clickListener);

        mContentView.setOnOpenChangedListener(new OnOpenChangedListener()
        {
            @Override
            public void onOpenChanged(boolean open)
            {
                // Keeps the fragment's flag in step with changes made inside the Holder, such as
                // taps, before passing the new state on.
                mOpen = open;
                if (mListener != null)
                {
                    mListener.onOpenChanged(open);
                }
            }
        });

        // Holder starts closed, so passing false changes nothing and fires no callback, while
        // passing true fires the callback above once.
        mContentView.setOpen(mOpen);
        return mContentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping these references lets the old view tree be collected; setOpen checks
        // mContentView for null, so it still works with no view.
        mContentView = null;
        mOpenView = null;
        mClosedView = null;
        mHandleView = null;
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Read back at the start of onCreateContentView when the view is rebuilt.
        outState.putBoolean(SAVE_OPEN, mOpen);
    }

    /**
     * Returns true if the content is "open"
     *
     * @return True if the content is "open"
     */
    public boolean isOpen()
    {
        return mOpen;
    }

    /**
     * Sets the "open" state of the content
     *
     * @param open New "open" state
     */
    public void setOpen(boolean open)
    {
        // Setting the current value does nothing and notifies nobody.
        if (mOpen != open)
        {
            mOpen = open;
            if (mContentView != null)
            {
                // The Holder's callback then re-stores the same value and notifies mListener; with
                // no view the flag is only stored and applied at the next view build.
                mContentView.setOpen(open);
            }
        }
    }

    /**
     * Sets the open change listener
     *
     * @param listener Listener to set
     */
    public void setOnOpenChangedListener(OnOpenChangedListener listener)
    {
        mListener = listener;
    }

    /**
     * Create the view that will appear in content when closed.
     *
     * @param inflater           {@code LayoutInflater} to inflate the contents of this view
     * @param container          {@code ViewGroup} parent used to instantiate the view but whose layout params will be ignored
     * @param savedInstanceState Saved state of this fragment for recreating
     */
    protected abstract View onCreateClosedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Create the view that will appear in content when open.
     *
     * @param inflater           {@code LayoutInflater} to inflate the contents of this view
     * @param container          {@code ViewGroup} parent used to instantiate the view but whose layout params will be ignored
     * @param savedInstanceState Saved state of this fragment for recreating
     */
    protected abstract View onCreateOpenView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Create the view that allows the user to pull down content
     *
     * @param inflater           {@code LayoutInflater} to inflate the contents of this view
     * @param container          {@code ViewGroup} parent used to instantiate the view but whose layout params will be ignored
     * @param savedInstanceState Saved state of this fragment for recreating
     */
    protected abstract View onCreateHandleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Each override returns the parent's result cast to this type; the cast holds because the
     * parent setters return this, which is a PulldownFragment.Builder.
     */
    public static class Builder<T extends PulldownFragment> extends OverlayFragment.Builder<T>
    {

        /**
         * Create a new {@code Builder}.
         *
         * @param clazz Class of the {@code OverlayFragment} (or
         *              {@code OverlayFragment} subclass) to create. This class must
         *              have an empty constructor, i.e.
         *              {@code public {ClassName}() { super(); } }
         */
        public Builder(@NonNull Class<T> clazz)
        {
            super(clazz);
        }

        @Override
        public Builder<T> setBackgroundColorId(int backgroundAlpha, @ColorRes int backgroundColorId)
        {
            return (PulldownFragment.Builder<T>) super
                    .setBackgroundColorId(backgroundAlpha, backgroundColorId);
        }

        @Override
        public Builder<T> setBackgroundColor(int backgroundColor)
        {
            return (PulldownFragment.Builder<T>) super.setBackgroundColor(backgroundColor);
        }

        @Override
        public Builder<T> setStatusBarColorId(@ColorRes int statusBarColorId)
        {
            return (PulldownFragment.Builder<T>) super.setStatusBarColorId(statusBarColorId);
        }

        @Override
        public Builder<T> setArgs(Bundle args)
        {
            return (PulldownFragment.Builder<T>) super.setArgs(args);
        }

        @Override
        public Builder<T> withBlurrr(int rootId)
        {
            return (PulldownFragment.Builder<T>) super.withBlurrr(rootId);
        }
    }

    /**
     * Lays out exactly two children: a ViewSwitcher as the content at the top and a handle pinned
     * to the bottom edge, overlapping the content's lower part when both show.
     */
    private static class Holder extends ViewGroup
    {
        private ViewSwitcher mContent;
        private View mHandle;
        private boolean mOpen;
        private OnOpenChangedListener mListener;

        private Holder(Context context)
        {
            super(context);
        }

        private static void layoutContent(@Nullable View content, int x, int y)
        {
            if (content != null)
            {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                int width = content.getMeasuredWidth();
                int height = content.getMeasuredHeight();

                // Only left and top margins are applied; right and bottom margins count only in
                // measurement.
                int childLeft = x + lp.leftMargin;
                int childTop = y + lp.topMargin;
                content.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }

        private static void layoutHandle(@Nullable View handle, int x, int y)
        {
            if (handle != null)
            {
                MarginLayoutParams lp = (MarginLayoutParams) handle.getLayoutParams();
                int width = handle.getMeasuredWidth();
                int height = handle.getMeasuredHeight();
                int childLeft = x + lp.leftMargin;
                // Bottom-aligns the handle: for a holder 400 tall with no padding and a 48-tall
                // handle with no margin, y is 400 and the handle spans 352 to 400.
                int childTop = y - lp.bottomMargin - height;
                handle.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Keeps the displayed switcher child in step with mOpen before measuring: open shows
            // child 0, closed shows child 1; with two children showNext and showPrevious just swap
            // them.
            if (mOpen && mContent.getDisplayedChild() != 0)
            {
                mContent.showNext();
            }
            else if (!mOpen && mContent.getDisplayedChild() == 0)
            {
                mContent.showPrevious();
            }
            View handle = mHandle;
            // The handle is measured even when it will be hidden, since its size sets the closed
            // content's size below.
            measureChildWithMargins(handle, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) handle.getLayoutParams();

            int maxWidth = Math.max(0, handle.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            int maxHeight = Math.max(0, handle.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            int childState = combineMeasuredStates(0, handle.getMeasuredState());
            // Visibility is set here rather than in setOpen; setOpen calls requestLayout, which
            // brings the holder back to this pass.
            mHandle.setVisibility(mOpen ? View.VISIBLE : View.GONE);

            // When closed, the content is sized exactly to the handle's bounds
            int contentWidthMeasureSpec = widthMeasureSpec;
            int contentHeightMeasureSpec = heightMeasureSpec;
            if (!mOpen)
            {
                // Example: a 300 by 48 handle with no margins makes the closed content exactly 300
                // by 48, however large the closed view wants to be.
                contentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                contentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            }

            View content = mContent;
            measureChildWithMargins(content, contentWidthMeasureSpec, 0, contentHeightMeasureSpec, 0);
            lp = (MarginLayoutParams) content.getLayoutParams();
            maxWidth = Math.max(maxWidth, content.getMeasuredWidth() + lp.leftMargin +
                    lp.rightMargin);
            maxHeight = Math.max(maxHeight, content.getMeasuredHeight() + lp.topMargin +
                    lp.bottomMargin);
            childState = combineMeasuredStates(childState, content.getMeasuredState());

            maxWidth += getPaddingLeft() + getPaddingRight();
            maxHeight += getPaddingTop() + getPaddingBottom();
            maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
            maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
            // Sizes resolve against the original specs, not the exact closed specs, so the holder
            // still respects its parent's limits.
            setMeasuredDimension(
                    resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                    resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT)
            );
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b)
        {
            final int paddingLeft = getPaddingLeft();

            int contentX = paddingLeft;
            int handleX = paddingLeft;
            int contentY = getPaddingTop();
            // Handle anchor is the bottom inner edge, taken from the measured height so it tracks
            // the open or closed size.
            int handleY = getMeasuredHeight() - getPaddingBottom();

            layoutContent(mContent, contentX, contentY);
            // Skipped when closed, because onMeasure set the handle to GONE.
            if (mHandle.getVisibility() != View.GONE)
            {
                layoutHandle(mHandle, handleX, handleY);
            }
        }

        @Override
        public void addView(View child, int index, ViewGroup.LayoutParams params)
        {
            // A third child is rejected even if it is a ViewSwitcher.
            if (getChildCount() >= 2)
            {
                throw new IllegalStateException("Holder cannot have more than two views");
            }
            else
            {
                if (child instanceof ViewSwitcher)
                {
                    // A later ViewSwitcher replaces mContent; a non-switcher child becomes mHandle
                    // only if it arrives first or after the switcher.
                    mContent = (ViewSwitcher) child;
                }
                else if (mContent == null && getChildCount() >= 1)
                {
                    throw new IllegalStateException("One child must be the content and an " +
                            "instance of ViewSwitcher");
                }
                else
                {
                    mHandle = child;
                }
                // The framework runs checkLayoutParams here and converts plain LayoutParams
                // through generateLayoutParams, which makes the MarginLayoutParams casts in
                // measure and layout hold.
                super.addView(child, index, params);
            }
        }

        @Override
        public MarginLayoutParams generateLayoutParams(AttributeSet attrs)
        {
            return new MarginLayoutParams(getContext(), attrs);
        }

        @Override
        protected MarginLayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
        {
            return new MarginLayoutParams(p);
        }

        @Override
        protected MarginLayoutParams generateDefaultLayoutParams()
        {
            // Wraps the default wrap-content params so children added without params still carry
            // margins.
            return new MarginLayoutParams(super.generateDefaultLayoutParams());
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
        {
            return p != null && p instanceof MarginLayoutParams;
        }

        @Override
        public Parcelable onSaveInstanceState()
        {
            Parcelable superState = super.onSaveInstanceState();

            SavedState ss = new SavedState(superState);
            // Stores only the open flag on top of the base view state.
            ss.open = mOpen;

            return ss;
        }

        @Override
        public void onRestoreInstanceState(Parcelable state)
        {
            if (!(state instanceof SavedState))
            {
                super.onRestoreInstanceState(state);
            }
            else
            {
                SavedState ss = (SavedState) state;
                super.onRestoreInstanceState(ss.getSuperState());

                // Restores the flag without requestLayout or notifying the listener; the next
                // measure pass applies it.
                mOpen = ss.open;
            }
        }

        /**
         * Changes the open state of the presented content
         *
         * @param open True to open the content, false otherwise
         */
        public void setOpen(boolean open)
        {
            // A repeated value triggers neither relayout nor callback.
            if (mOpen != open)
            {
                mOpen = open;
                requestLayout();

                if (mListener != null)
                {
                    mListener.onOpenChanged(open);
                }
            }
        }

        /**
         * Toggles the open state of the presented content
         */
        public void toggleOpen()
        {
            setOpen(!mOpen);
        }

        /**
         * Returns true if the holder is open, false otherwise
         *
         * @return True if the holder is open, false otherwise
         */
        public boolean isOpen()
        {
            return mOpen;
        }

        /**
         * Sets the open change listener
         *
         * @param listener Listener to set
         */
        public void setOnOpenChangedListener(OnOpenChangedListener listener)
        {
            mListener = listener;
        }
    }

    private static class SavedState extends View.BaseSavedState
    {
        /**
         * Parcelable factory the framework uses to rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
        private boolean open;

        SavedState(Parcelable parcelable)
        {
            super(parcelable);
        }

        private SavedState(Parcel in)
        {
            super(in);
            // Must be read in the same order writeToParcel writes it, right after the base state.
            open = AAUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            AAUtils.writeBoolean(open, out);
        }
    }

    public interface OnOpenChangedListener
    {
        /**
         * Called when the open state changes
         *
         * @param open The new open state
         */
        void onOpenChanged(boolean open);
    }
}
