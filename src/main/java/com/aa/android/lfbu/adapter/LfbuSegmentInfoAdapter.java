/*
 * Shows one card per LfbuSegmentInfo in the view model's model list and binds each card to both
 * its segment and the view model. Tapping a card's benefits label toggles that segment's expanded
 * flag inside an animated transition of the whole window. On expand, it enables CHANGING layout
 * animations on the window's scroll_container and adds a listener that, after the animation ends,
 * asks the scroll view to bring the card into focus. The click handler finds its segment through
 * the adapter position that onBindViewHolder stores in the label's tag. So each card must be bound
 * before its label is clicked.
 */
package com.aa.android.lfbu.adapter;

import android.animation.LayoutTransition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.databinding.CardviewLfbuContainerBinding;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public class LfbuSegmentInfoAdapter extends RecyclerView.Adapter<LfbuSegmentInfoAdapter.CardViewHolder> {
    /**
     * Every bind and item count reads viewModel.getModel().list afresh, so the list must be in
     * place before the adapter is queried.
     */
    private LfbuViewModel viewModel;
    private final static String TAG = "LfbuSegmentInfoAdapter";

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardviewLfbuContainerBinding binder;

        public CardViewHolder(View itemView) {
            super(itemView);
            binder = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_lfbu_container, parent, false);
        // Nested scrolling is turned off for the inner benefits list so it does not take part in
        // nested scrolling with the outer scroll container.
        RecyclerView benefitsRecyclerView = view.findViewById(R.id.activity_lfbu_benefits_recyclerview);
        benefitsRecyclerView.setNestedScrollingEnabled(false);

        ViewGroup benefitsContainer = view.findViewById(R.id.lfbu_benefits_label);
        // The listener is set once per created holder, not per bind. It learns which segment it
        // belongs to only from the tag at click time.
        benefitsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup root = (ViewGroup)v.getRootView();
                // A NestedScrollView with id scroll_container must be in the same window as the
                // card, because its LayoutTransition is used without a null check.
                NestedScrollView scrollContainer = root.findViewById(R.id.scroll_container);
                LayoutTransition layoutTransition = scrollContainer.getLayoutTransition();
                Integer position = (Integer)v.getTag();
                LfbuSegmentInfo info = viewModel.getInfo(position);
                // A position with no segment is logged and the click is ignored, so nothing is
                // toggled.
                if (info == null) {
                    DebugLog.e(TAG, "LfbuSegmentInfo was null for benefits label click, position = " + position);
                    return;
                }
                // Runs only when the card is about to expand; collapsing goes to the else branch
                // and adds no listener.
                if(!info.expanded.get()) {
                    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
                    // The first argument 0 is the value of LayoutTransition.CHANGE_APPEARING, so
                    // that transition type starts with no delay.
                    layoutTransition.setStartDelay(0, 0);
                    LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {
                        private NestedScrollView scrollContainer;
                        private View viewToFocus;

                        // An anonymous class cannot declare a constructor, so init stores the
                        // scroll view and focus target and returns this for use in one expression.
                        private LayoutTransition.TransitionListener init(NestedScrollView scrollContainer,
                                                                         View viewToFocus) {
                            this.scrollContainer = scrollContainer;
                            this.viewToFocus = viewToFocus;
                            return this;
                        }

                        @Override
                        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

                        }

                        @Override
                        public void endTransition(LayoutTransition transition, ViewGroup container,
                                                  final View view, int transitionType) {
                            // endTransition can run once per animated child. Each call posts its
                            // own runnable that, 300 ms later, clears the scroll container's
                            // transition listeners and requests focus for the card so the scroll
                            // view brings it into view.
                            scrollContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollContainer.getLayoutTransition().getTransitionListeners().clear();
                                    scrollContainer.requestChildFocus(viewToFocus, viewToFocus);
                                }
                            }, 300);
                        }
                    }.init(scrollContainer, (View)v.getParent().getParent());
                    layoutTransition.addTransitionListener(transitionListener);

                } else {
                    // On collapse, CHANGING animations are switched off and no scroll-into-view
                    // listener is added.
                    layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
                }

                // The transition is begun before the flag flips, so the layout changes that follow
                // the toggle animate under root.
                TransitionManager.beginDelayedTransition(root);
                info.expanded.set(!info.expanded.get());
            }
        });
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        LfbuSegmentInfo info = viewModel.getModel().list.get(position);
        holder.binder.setSegment(info);
        holder.binder.setViewModel(viewModel);
        // The benefits label click listener reads the position back from this tag
        ViewGroup benefitsContainer = holder.binder.getRoot().findViewById(R.id.lfbu_benefits_label);
        benefitsContainer.setTag(position);

        // Applies the new segment and view model at once, so the card is laid out with current
        // values when it is recycled.
        holder.binder.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the model list, so the adapter shows as many cards as that
        // list has entries.
        return viewModel.getModel().list.size();
    }

    /**
     * The adapter holds the view model by reference and does not copy its list.
     */
    public LfbuSegmentInfoAdapter(LfbuViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
