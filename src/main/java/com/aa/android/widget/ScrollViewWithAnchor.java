package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A view that extends the {@link ScrollView} in order to keep two separate views synchronized when
 * scrolling. Given the view reference and the indicator point reference, as the user scrolls the
 * view the syncViews() methods will be called in order to synchronize the two views.
 */
public class ScrollViewWithAnchor extends ScrollView {

   private View placeholderView;
   private View view;

   public View getPlaceholderView() {
      return placeholderView;
   }

   public void setPlaceholderView(View placeholderView) {
      this.placeholderView = placeholderView;
      syncViews();
   }

   public View getView() {
      return view;
   }

   public void setView(View view) {
      this.view = view;
      syncViews();
   }

   public ScrollViewWithAnchor(Context context) {
      super(context);
   }

   public ScrollViewWithAnchor(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ScrollViewWithAnchor(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   /**
    * Sync the two views by moving the view to align with the placeholderView.
    */
   private void syncViews() {
      if (placeholderView != null && view != null) {
         // offsetTopAndBottom moves by a delta, so subtracting the current top aligns the two. For
         // example, a placeholder top of 400 and a view top of 150 shift the view by 250. Both
         // tops must be relative to the same parent.
         view.offsetTopAndBottom(placeholderView.getTop() - view.getTop());
      }
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      // A layout pass repositions the children, so the alignment is reapplied after every layout.
      syncViews();
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      if (placeholderView != null && view != null) {

         //check if the  placeholder view's top is scrolled off screen
         int indicatorViewOffset = placeholderView.getTop() - getScrollY();

         //determine the new offset of the view based on current scroll position
         int searchHeaderOffset = getScrollY() - view.getTop();

         // While the placeholder is scrolled past, the view stays pinned to the top edge.
         // Otherwise it returns to the placeholder.
         if (indicatorViewOffset < 0) {
            view.offsetTopAndBottom(searchHeaderOffset);
         } else {
            //true state of relative heights -- we can resync here
            syncViews();
         }
      }
   }
}
