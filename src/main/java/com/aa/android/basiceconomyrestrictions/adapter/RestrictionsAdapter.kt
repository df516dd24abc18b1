package com.aa.android.basiceconomyrestrictions.adapter

import androidx.annotation.LayoutRes
import com.aa.android.basiceconomyrestrictions.databinding.RestrictionsListItemBinding
import com.aa.android.basiceconomyrestrictions.model.RestrictionsModel
import com.aa.android.checkin.binding.BindingAdapter

/**
 * One row per restriction line; footer rows show the plain text view, the others the icon row.
 */
class RestrictionsAdapter(
    private val lines: List<String>,
    @LayoutRes layoutId: Int,
    private val isFooter: Boolean
) : BindingAdapter<RestrictionsListItemBinding>(layoutId) {

    override fun getItemCount(): Int = lines.size

    override fun updateBinding(binding: RestrictionsListItemBinding, position: Int) {
        binding.restrictionsModel = RestrictionsModel(isFooter = isFooter, lineText = lines[position])
    }
}
