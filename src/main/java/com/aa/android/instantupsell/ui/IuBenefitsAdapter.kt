/*
 * Shows a list of upsell benefits in a RecyclerView, binding each one to a data-bound list item.
 * The list passed in is the adapter's only storage: updateData empties it, refills it and redraws
 * every row. When a benefit has no image, its title is looked up in a local map of drawables that
 * is filled at construction.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.databinding.BenefitsListItemBinding
import com.aa.android.instantupsell.model.InstantUpsellBenefit

class IuBenefitsAdapter(private val mBenefits: MutableList<InstantUpsellBenefit>) :
    RecyclerView.Adapter<IuBenefitsAdapter.IuBenefitsBindingHolder>() {
    /**
     * Maps exact benefit titles to local drawable ids and is never changed after init.
     */
    private val localBenefitsImageList: HashMap<String, Int> = HashMap()

    /**
     * Filled during construction, so the map is ready before the first bind.
     */
    init {
        loadBenefitsImageList()
    }

    /**
     * When a benefit comes without an image, its title is matched against this list
     * of local benefit images to populate the image
     */
    private fun loadBenefitsImageList() {
        localBenefitsImageList["At the airport"] = R.drawable.ic_pass
        localBenefitsImageList["Relax"] = R.drawable.ic_relax
        localBenefitsImageList["In the air"] = R.drawable.ic_cocktail
        localBenefitsImageList["Bags"] = R.drawable.ic_bag
    }

    fun updateData(benefitsList: List<InstantUpsellBenefit>?) {
        mBenefits.clear()
        mBenefits.addAll(benefitsList as List<InstantUpsellBenefit>)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IuBenefitsBindingHolder, counter: Int) {
        // The lookup is exact and case-sensitive, so "Bags" gets ic_bag while "bags" or any
        // unknown title gets 0.
        if (mBenefits[counter].image == null) {
            mBenefits[counter].title
            holder.mBinding.benefitsImage.setImageResource(
                localBenefitsImageList[mBenefits[counter].title] ?: 0
            )
        }
        holder.mBinding.benefitsModel = mBenefits[counter]
    }

    /**
     * The second parameter is RecyclerView's view type and is ignored, because every row uses the
     * same benefits layout.
     */
    override fun onCreateViewHolder(container: ViewGroup, counter: Int): IuBenefitsBindingHolder {
        val dataBinding1 = DataBindingUtil.inflate<BenefitsListItemBinding>(
            LayoutInflater.from(container.context),
            R.layout.benefits_list_item, container, false
        )
        return IuBenefitsBindingHolder(dataBinding1)
    }

    override fun getItemCount(): Int {
        return mBenefits.size
    }

    /**
     * Holds the generated binding so that onBindViewHolder can set the image and the model without
     * looking up views.
     */
    inner class IuBenefitsBindingHolder(internal val mBinding: BenefitsListItemBinding) :
        RecyclerView.ViewHolder(mBinding.getRoot())
}
