/*
 * Shows benefits through data binding and fills in a bundled icon by title when a benefit has no
 * image of its own. The map from title to drawable is built once in init. updateData swaps the
 * list contents in place and redraws every row.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.databinding.BenefitsListItemBinding
import com.aa.android.instantupsell.model.InstantUpsellBenefit

internal class IuBenefitsAdapter(private val mBenefits: MutableList<InstantUpsellBenefit>) : RecyclerView.Adapter<IuBenefitsAdapter.IuBenefitsBindingHolder>() {
    /**
     * Keys are exact benefit titles, so any difference in case or wording finds no icon.
     */
    private val localBenefitsImageList: HashMap<String, Int> = HashMap()

    init {
        loadBenefitsImageList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IuBenefitsBindingHolder {
        val mBinding = DataBindingUtil.inflate<BenefitsListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.benefits_list_item, parent, false)
        return IuBenefitsBindingHolder(mBinding)
    }

    override fun onBindViewHolder(holder: IuBenefitsBindingHolder, position: Int) {
        // Without an image from the model, use a bundled icon chosen by the benefit title
        if (mBenefits[position].image == null) {
            val dynamicImageName = mBenefits[position].title
            // For example, a benefit with a null image titled "Relax" gets R.drawable.ic_relax; a
            // title with no entry in the map passes 0.
            holder.mBinding.benefitsImage.setImageResource(localBenefitsImageList[mBenefits[position].title]
                    ?: 0)
        }
        holder.mBinding.benefitsModel = mBenefits[position]
    }

    override fun getItemCount() = mBenefits.size

    fun updateData(items: List<InstantUpsellBenefit>?) {
        // This clears the same MutableList the constructor received, not a copy, so a caller
        // holding that list sees the new contents too.
        mBenefits.clear()
        mBenefits.addAll(items as List<InstantUpsellBenefit>)
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    private fun loadBenefitsImageList() {
        localBenefitsImageList["At the airport"] = R.drawable.ic_pass
        localBenefitsImageList["Relax"] = R.drawable.ic_relax
        localBenefitsImageList["In the air"] = R.drawable.ic_cocktail
        localBenefitsImageList["Bags"] = R.drawable.ic_bag
    }

    inner class IuBenefitsBindingHolder(internal val mBinding: BenefitsListItemBinding) : RecyclerView.ViewHolder(mBinding.root)
}
