package com.aa.android.overlay.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAParcelUtils;

/**
 * Implementation of OverlayFragment that expands and contracts on a single axis.  This view is intended to be a
 * pull-down style that switches between an open view and a closed view, with a handle view shown while open.
 *
 */
public abstract class PulldownFragment extends OverlayFragment {
	
	public static class Builder<T extends PulldownFragment> extends OverlayFragment.Builder<T> {

		public Builder(@NonNull Class<T> clazz) {
			super(clazz);
		}

		@Override
		public Builder<T> setBackgroundColor(int color) {
			// The cast keeps the chained calls typed as this Builder, so subclass-specific setters
			// stay reachable.
			return (Builder<T>) super.setBackgroundColor(color);
		}

		@Override
		public Builder<T> setBackgroundColorId(int colorResId, @ColorRes int backgroundColorId) {
			return (Builder<T>) super.setBackgroundColorId(colorResId, backgroundColorId);
		}

		@Override
		public Builder<T> setStatusBarColorId(@ColorRes int statusBarColorId) {
			return (Builder<T>) super.setStatusBarColorId(statusBarColorId);
		}

		@Override
		public Builder<T> withBlurrr(int blurrrRadius) {
			return (Builder<T>) super.withBlurrr(blurrrRadius);
		}

		@Override
		public Builder<T> setArgs(Bundle args) {
			return (Builder<T>) super.setArgs(args);
		}
	}
	
	private static final String SAVE_OPEN = "com.aa.android.view.fragments.overlay.OPEN";
	
	// Views
	private Holder mContentView;
	private View mOpenView;
	private View mClosedView;
	private View mHandleView;
	
	// Listeners
	private OnOpenChangedListener mListener;

	// Misc.
	private boolean mOpen;


	@Override
	protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restore the open-state
		if (savedInstanceState != null) {
			// A bundle without the key restores as open. With no bundle at all, any value set
			// through setOpen before the view existed is kept.
			mOpen = savedInstanceState.getBoolean(SAVE_OPEN, true);
		}

		// Create the inner content view switcher
		ViewSwitcher content = new ViewSwitcher(getActivity());
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Only the displayed child is measured, so the switcher's height follows the open or
		// closed view rather than the larger of the two.
		content.setMeasureAllChildren(false);

		// Add the open and closed content views to the switcher
		mOpenView = onCreateOpenView(inflater, container, savedInstanceState);
		mClosedView = onCreateClosedView(inflater, container, savedInstanceState);
		// These indices are fixed: Holder.onMeasure treats 0 as open and 1 as closed.
		content.addView(mOpenView, 0);
		content.addView(mClosedView, 1);

		// Add the handle view below the switcher
		mHandleView = onCreateHandleView(inflater, container, savedInstanceState);
		mContentView = new Holder(getActivity());
		mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The switcher must be added before the handle. Holder.addView rejects a non-switcher
		// second child while no content is set.
		mContentView.addView(content);
		mContentView.addView(mHandleView);

		// Make the closed view and handle view clickable to toggle
		View.OnClickListener toggleClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContentView.toggleOpen();
			}
		};
		mClosedView.setOnClickListener(toggleClick);
		mHandleView.setOnClickListener(toggleClick);

		// Set the listener to track open state changes
		mContentView.setOnOpenChangedListener(new PulldownFragment.OnOpenChangedListener() {
			@Override
			public void onOpenChanged(boolean open) {
				// This keeps the fragment's flag in step with clicks made directly on the holder.
				mOpen = open;
				if (mListener != null) {
					mListener.onOpenChanged(open);
				}
			}
		});

		// Open or closed
		mContentView.setOpen(mOpen);

		return mContentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mContentView = null;
		mOpenView = null;
		mClosedView = null;
		mHandleView = null;
		// The external listener is dropped along with the view, so it has to be registered again
		// after the view is recreated.
		mListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(SAVE_OPEN, mOpen);
	}

	/**
	 * Sets the open state to contract or expand the view.
	 * @param open Determines the open state of the view, true for open, false for closed 
	 */
	public void setOpen(boolean open) {
		if (mOpen != open) {
			// The flag is stored before the holder is updated. The holder's callback then sets it
			// again and forwards the change to mListener. Without a view, only the flag changes
			// and no listener is called.
			mOpen = open;
			if (mContentView != null) {
				mContentView.setOpen(open);
			}
		}
	}

	/**
	 * Determines if the container is expanded or closed
	 * @return true if the container is open, false if closed
	 */
	public boolean isOpen() {
		return mOpen;
	}


	/** Called when creating the view to display when the pulldown is open */
	protected abstract View onCreateOpenView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState);


	/** Called when creating the view to display when the pulldown is closed */
	protected abstract View onCreateClosedView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState);


	/** Called when creating the handle view displayed when the pulldown is open */
	protected abstract View onCreateHandleView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState);


	/**
	 * Register a callback to be notified when the open state changes.
	 * @param listener Listener to receive open state callbacks
	 */
	public void setOnOpenChangedListener(OnOpenChangedListener listener) {
		mListener = listener;
	}

	/**
	 * Interface definition for listening to the open state changes
	 */
	public interface OnOpenChangedListener {
		/**
		 * Called whenever the open state changes
		 * @param open 'open' state to contract or expand the view
		 */
		public void onOpenChanged(boolean open);
	}

	/**
	 * Container holding the content ViewSwitcher and the handle view, sizing itself by the current open state
	 */
	private static class Holder extends ViewGroup {
		private ViewSwitcher mContent;
		private View mHandle;

		private OnOpenChangedListener mListener;
		private boolean mOpen;

		private static void layoutContent(@Nullable View view, int parentLeft, int parentTop) {
			if (view == null) { return; }

			// This cast holds because checkLayoutParams rejects anything but MarginLayoutParams.
			// Plain LayoutParams are converted through generateLayoutParams(LayoutParams) when the
			// child is added.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			int left = parentLeft + lp.leftMargin;
			int top = parentTop + lp.topMargin;
			int right = left + width;
			int bottom = top + height;

			view.layout(left, top, right, bottom);
		}

		private static void layoutHandle(@Nullable View view, int parentLeft, int parentBottom) {
			if (view == null) { return; }

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			int left = parentLeft + lp.leftMargin;
			// The handle's bottom edge sits on the padded bottom, less its margin. For example,
			// with a height of 300, bottom padding 10, margin 5 and a handle of 40, top = 300 - 10
			// - 5 - 40 = 245.
			int top = parentBottom - lp.bottomMargin - height;
			int right = left + width;
			int bottom = top + height;

			view.layout(left, top, right, bottom);
		}


		@Override
		public void addView(View child, int index, LayoutParams params) {
			// At most two children are allowed. Any ViewSwitcher becomes the content; any other
			// child becomes the handle.
			if (getChildCount() >= 2) {
				throw new IllegalStateException("Holder cannot have more than two views");
			} else if (child instanceof ViewSwitcher) {
				mContent = (ViewSwitcher) child;
			} else if (mContent == null && getChildCount() >= 1) {
				throw new IllegalStateException("One child must be the content and an instance of ViewSwitcher");
			} else {
				mHandle = child;
			}
			super.addView(child, index, params);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Content pinned to top
			int paddingLeft = getPaddingLeft();
			int paddingTop = getPaddingTop();
			layoutContent(mContent, paddingLeft, paddingTop);

			// Handle pinned to bottom
			if (mHandle.getVisibility() != GONE) {
				// Uses the measured height, so a closed content area shrinks the whole holder and
				// the handle stays at its bottom.
				int parentBottom = getMeasuredHeight() - getPaddingBottom();
				layoutHandle(mHandle, paddingLeft, parentBottom);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Index 0 of the switcher is the open view and index 1 is the closed view. With two
			// children, showNext from 1 and showPrevious from 0 both wrap, so each branch lands on
			// the other view. The switch happens here, during measure, so setOpen only needs to
			// call requestLayout.
			if (mOpen && (mContent.getDisplayedChild() != 0)) {
				mContent.showNext();
			} else if (!mOpen && (mContent.getDisplayedChild() == 0)) {
				mContent.showPrevious();
			}

			// Measure handle first
			int contentWidth = 0;
			int contentHeight = 0;
			int state = 0;
			{
				View child = mHandle;
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
				contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
				state = combineMeasuredStates(state, child.getMeasuredState());
				// The handle is measured before it is hidden, so its size is still known while
				// closed and can bound the closed content.
				mHandle.setVisibility(mOpen ? VISIBLE : GONE);

				// When closed, constrain the content to the handle's measured size
				int childWidthMeasureSpec = widthMeasureSpec;
				int childHeightMeasureSpec = heightMeasureSpec;
				// When closed, the content is forced to the handle's footprint, margins included.
				// For example, a 320x48 handle with no margins makes the closed view exactly
				// 320x48.
				if (!mOpen) {
					childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
					childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
				}

				//  Measure content
				child = mContent;
				measureChildWithMargins(child, childWidthMeasureSpec, 0, childHeightMeasureSpec, 0);
				lp = (MarginLayoutParams) child.getLayoutParams();
				contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
				contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
				state = combineMeasuredStates(state, child.getMeasuredState());
			}

			// Calculate total size including parent padding
			int width = getPaddingLeft() + getPaddingRight() + contentWidth;
			int height = getPaddingTop() + getPaddingBottom() + contentHeight;

			// Set minimum values
			width = Math.max(width, getSuggestedMinimumWidth());
			height = Math.max(height, getSuggestedMinimumHeight());

			// Resolve the sizes and set
			width = resolveSizeAndState(width, widthMeasureSpec, state);
			// The child states are in width-state bits, so they are shifted into the height-state
			// position for the height.
			height = resolveSizeAndState(height, heightMeasureSpec, state << MEASURED_HEIGHT_STATE_SHIFT);
			setMeasuredDimension(width, height);
		}


		@Override
		public void onRestoreInstanceState(Parcelable state) {
			if (!(state instanceof SavedState)) {
				super.onRestoreInstanceState(state);
				return;
			}

			SavedState ss = (SavedState) state;
			super.onRestoreInstanceState(ss.getSuperState());
			mOpen = ss.open;
		}

		@Override
		public Parcelable onSaveInstanceState() {
			Parcelable superState = super.onSaveInstanceState();
			SavedState ss = new SavedState(superState);
			ss.open = mOpen;
			return ss;
		}


		public void setOpen(boolean open) {
			// Listeners fire only on a real change. Setting the current state again neither
			// relayouts nor notifies.
			if (mOpen != open) {
				mOpen = open;

				// Request an updated layout
				requestLayout();

				// Notify listeners
				if (mListener != null) {
					mListener.onOpenChanged(open);
				}
			}
		}

		private Holder(Context context) {
			super(context);
		}

		@Override
		protected MarginLayoutParams generateDefaultLayoutParams() {
			return new MarginLayoutParams(super.generateDefaultLayoutParams());
		}

		@Override
		public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
			return new MarginLayoutParams(getContext(), attrs);
		}

		@Override
		protected MarginLayoutParams generateLayoutParams(LayoutParams p) {
			return new MarginLayoutParams(p);
		}

		@Override
		protected boolean checkLayoutParams(LayoutParams p) {
			return p != null && (p instanceof MarginLayoutParams);
		}

		public boolean isOpen() {
			return mOpen;
		}

		public void setOnOpenChangedListener(OnOpenChangedListener listener) {
			mListener = listener;
		}

		public void toggleOpen() {
			setOpen(!mOpen);
		}
	}

	/**
	 * Implementation of BaseSavedState for saving/restoring the instance state.
	 */
	private static class SavedState extends View.BaseSavedState {
		private boolean open;

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// The read order in the Parcel constructor must match this write order: super state
			// first, then open.
			AAParcelUtils.writeBoolean(open, out);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}
			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			open = AAParcelUtils.readBoolean(in);
		}
	}
}
