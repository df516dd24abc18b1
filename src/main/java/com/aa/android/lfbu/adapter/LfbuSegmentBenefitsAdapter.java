/*
 * Shows one flight segment's benefits in a RecyclerView, one row per Benefit, ordered by
 * orderIndex. The constructor copies the segment's benefits into a SortedList, whose callback
 * turns each insert, remove, move or change into the matching adapter notification. Each bound row
 * gets its Benefit through data binding and an icon resolved from the benefit's icon key through
 * iconMapper.
 */
package com.aa.android.lfbu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.aa.android.aabase.Objects;
import com.aa.android.lfbu.R;
import com.aa.android.databinding.ListitemLfbuBenefitBinding;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.model.Benefit;

import java.util.HashMap;
import java.util.Map;

public class LfbuSegmentBenefitsAdapter extends RecyclerView.Adapter<LfbuSegmentBenefitsAdapter.BenefitsViewHolder>{
    /**
     * Kept in ascending orderIndex order by the SortedList callback and filled only in the
     * constructor.
     */
    private SortedList<Benefit> benefits;

    /**
     * Keys must equal getIconKey() exactly, including case. Any other key leads to resource 0 in
     * onBindViewHolder.
     */
    static final Map<String, Integer> iconMapper = new HashMap<>();
    static {
        iconMapper.put("airportIcon", R.drawable.ic_lfbu_at_airport);
        iconMapper.put("relaxIcon", R.drawable.ic_lfbu_relax);
        iconMapper.put("inTheAirIcon", R.drawable.ic_lfbu_drink);
        iconMapper.put("WhenYouLandIcon", R.drawable.icon_lfbu_bag);
    }



    public class BenefitsViewHolder extends RecyclerView.ViewHolder {
        public ListitemLfbuBenefitBinding binder;

        public BenefitsViewHolder(View itemView) {
            super(itemView);
            // The row root was inflated from listitem_lfbu_benefit in onCreateViewHolder, so the
            // binding is bound to that layout.
            binder = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public BenefitsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_lfbu_benefit, parent, false);
        return new BenefitsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BenefitsViewHolder holder, int position) {
        Benefit benefit = benefits.get(position);
        Integer iconId;

        holder.binder.setBenefit(benefit);

        iconId = iconMapper.get(benefit.getIconKey());

        // An unknown icon key sets resource 0, which leaves the ImageView with no drawable, so a
        // recycled row does not keep the previous benefit's icon.
        holder.binder.iconView.setImageResource(iconId != null ? iconId : 0);
        // Applies the binding now, so the row has the new benefit's values before it is laid out.
        holder.binder.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    public LfbuSegmentBenefitsAdapter(LfbuSegmentInfo segment) {
        super();

        benefits = new SortedList<>(Benefit.class, new SortedList.Callback<Benefit>() {
            @Override
            public int compare(Benefit o1, Benefit o2) {
                // Sorts ascending by orderIndex; benefits with orderIndex 3, 1, 2 are shown as 1,
                // 2, 3.
                return Integer.compare(o1.getOrderIndex(), o2.getOrderIndex());
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(Benefit oldItem, Benefit newItem) {
                // Used when an item with the same orderIndex replaces another. Any difference in
                // description, icon key or icon type leads to onChanged and a row rebind.
                return oldItem.getOrderIndex() == newItem.getOrderIndex() &&
                        Objects.equal(oldItem.getDescription(), newItem.getDescription()) &&
                        Objects.equal(oldItem.getIconKey(), newItem.getIconKey()) &&
                        Objects.equal(oldItem.getIconType(), newItem.getIconType());
            }

            @Override
            public boolean areItemsTheSame(Benefit item1, Benefit item2) {
                // Identity is the orderIndex alone, so two benefits that share an orderIndex count
                // as one item and only one of them is kept.
                return item1.getOrderIndex() == item2.getOrderIndex();
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });

        // SortedList copies the items into its own storage, so later changes to the segment's
        // benefit list are not shown by this adapter.
        benefits.addAll(segment.getBenefits());
    }
}
