/*
 * Shows one card per segment in the view model's model list and lets the user expand or collapse
 * each card's benefits section by clicking its label. onCreateViewHolder attaches one click
 * listener per card. onBindViewHolder stores the current adapter position in the label's tag, and
 * the listener uses that tag to look up the segment through the view model's getInfo. A click
 * flips the segment's expanded flag. When expanding, it also arms a layout transition on the
 * enclosing scroll container that scrolls the card into view after the animation ends. Item count
 * and bound data read the same list, so the model must exist before the adapter is first queried.
 */
package com.aa.android.lfbu;

import android.animation.LayoutTransition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.databinding.CardviewLfbuContainerBinding;

public class LfbuSegmentInfoAdapter extends RecyclerView.Adapter<LfbuSegmentInfoAdapter.CardViewHolder> {
    private static final String TAG = LfbuSegmentInfoAdapter.class.getSimpleName();

    /**
     * Shared by every card: it supplies the segment list, resolves clicked positions, and is also
     * set on each card's binding.
     */
    private LfbuViewModel viewModel;
    public LfbuSegmentInfoAdapter(LfbuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // The position indexes straight into the model list, and getItemCount reports that same
        // list's size, so the index is in range during a bind.
        final LfbuSegmentInfo si = viewModel.getModel().list.get(position);
        final View view = holder.itemView;
        // Origin and destination are joined with a space. For example, "DFW" and "LAX" give
        // "DFW LAX".
        String contentDescription = String.format("%s %s", si.getSegmentOrig(), si.getSegmentDest());

        view.setContentDescription(contentDescription);
        holder.binder.setSegment(si);
        holder.binder.setViewModel(viewModel);

        // The tag carries this position to the click listener created in onCreateViewHolder; it is
        // set on every bind because a recycled card may now show a different position.
        ViewGroup label = holder.binder.getRoot().findViewById(R.id.lfbu_benefits_label);
        label.setTag(position);
        // Applies the new segment and view model immediately instead of on the next frame, so a
        // reused card does not briefly show the previous segment's values.
        holder.binder.executePendingBindings();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CardViewHolder viewHolder;

        View itemView = layoutInflater.inflate(R.layout.cardview_lfbu_container, parent, false);
        RecyclerView recyclerView = itemView.findViewById(R.id.activity_lfbu_benefits_recyclerview);
        // The inner benefits list sits inside the outer scroll container, so its own nested
        // scrolling is turned off and the outer container does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        ViewGroup label = itemView.findViewById(R.id.lfbu_benefits_label);

        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll container is found from the window's root view, not from this card,
                // so the hosting layout must contain a NestedScrollView with id scroll_container
                // that has a LayoutTransition set.
                ViewGroup rootView = (ViewGroup) v.getRootView();
                final NestedScrollView scrollContainer = rootView.findViewById(R.id.scroll_container);
                LayoutTransition transition = scrollContainer.getLayoutTransition();
                // Reads the position written by the latest bind; getInfo returns null for a
                // position outside the list, which is logged and ignored below.
                Integer position = (Integer)v.getTag();
                final LfbuSegmentInfo si = viewModel.getInfo(position);

                if (si == null) {
                    DebugLog.e(TAG, "LfbuSegmentInfo was null for benefits label click, " + "position = " + position);
                    return;
                }

                // Expanding: size changes are animated, and a listener is registered to scroll the
                // card into view once the transition finishes.
                if (! si.expanded.get()) {
                    transition.enableTransitionType(LayoutTransition.CHANGING);
                    transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
                    // The anonymous listener receives its container and target through init, which
                    // returns the listener itself so it can be built and registered in one
                    // expression; the target is the label's parent's parent.
                    transition.addTransitionListener(new LayoutTransition.TransitionListener() {
                        View viewToFocus;
                        NestedScrollView scrollContainer;
                        LayoutTransition.TransitionListener init(NestedScrollView scrollContainer, View viewToFocus) {
                            this.scrollContainer = scrollContainer;
                            this.viewToFocus = viewToFocus;
                            return this;
                        }

                        @Override
                        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                        }

                        @Override
                        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                            // Waits 300 ms after the transition ends, then clears every listener
                            // on the container's transition, this one included, so it acts only
                            // once, and asks the container to bring the target view into view.
                            scrollContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollContainer.getLayoutTransition().getTransitionListeners().clear();
                                    scrollContainer.requestChildFocus(viewToFocus, viewToFocus);
                                }
                            }, 300);
                        }
                    }.init(scrollContainer, (View) v.getParent().getParent()));
                } else {
                    // Collapsing: CHANGING animations are switched off on the layout transition,
                    // leaving the shrink to the TransitionManager transition started below.
                    transition.disableTransitionType(LayoutTransition.CHANGING);
                }

                // This must come before the flag flip, because beginDelayedTransition records the
                // current layout and animates the changes made after it.
                TransitionManager.beginDelayedTransition(rootView);

                // The next click reads this flag again to choose between the expand and collapse
                // branches above.
                si.expanded.set(!si.expanded.get());
            }
        });

        // instantiate view holder
        viewHolder = new CardViewHolder(itemView);

        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // The model is created in the view model once flight data arrives; before that there is no
        // list to count.
        return viewModel.getModel().list.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardviewLfbuContainerBinding binder;

        public CardViewHolder(View itemView) {
            super(itemView);

            // Attaches the generated binding to the card that is already inflated; the holder
            // keeps it so each bind can reuse it instead of looking views up again.
            binder = DataBindingUtil.bind(itemView);
        }
    }
}
