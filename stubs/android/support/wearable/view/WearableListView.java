/*
 * A vertical RecyclerView that passes each tapped row's holder to ai and, after each layout or
 * scroll, tells ak rows whether they are nearest the middle.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the wearable support library's WearableListView (com.google.android.support:wearable
 * is not served): a vertical RecyclerView that reports row clicks to its {@link ai} and tells the
 * rows that implement {@link ak} whether they are the one nearest the centre.
 */
public class WearableListView extends RecyclerView {
    private ai clickListener;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        if (clickListener != null) {
                            clickListener.a((aq) getChildViewHolder(row));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void setClickListener(ai listener) {
        clickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateCenterRow();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateCenterRow();
    }

    private void updateCenterRow() {
        final int center = getHeight() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            final int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            if (child instanceof ak) {
                // Always passes false for animate, and nothing ever calls the listener's a() for a
                // tap above the first row, which the library class reports.
                if (child == nearest) {
                    ((ak) child).a(false);
                } else {
                    ((ak) child).b(false);
                }
            }
        }
    }

    /**
     * Adapter of the list's rows, which are held in {@link aq}.
     */
    public abstract static class Adapter extends RecyclerView.Adapter<aq> {
    }
}
