/*
 * Lists the available payment options and gives each Payment a logo. The logo is the cached image
 * of the matching credit card or, failing that, a default for its type. setList diffs the new list
 * against the current one, copies it in, sets the logos, then sends the changes to the
 * RecyclerView. One listener receives both selection changes and edit clicks.
 */
package com.aa.android.store.ui

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.databinding.ViewPaymentOptionBinding
import com.aa.android.store.ui.model.Payment
import com.aa.android.store.ui.model.PaymentType
import com.aa.android.util.ModelDiffCallBack
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.android.widget.RadioRelativeLayout
import com.aa.data2.store.model.CreditCard

/**
 * Adapter listing the available payment options
 */
class PaymentAdapter(
    private val validPaymentTypes: List<CreditCard>,
    objects: ArrayList<Payment>,
    private val paymentListListener: PaymentListListener
) : RecyclerView.Adapter<PaymentAdapter.PaymentAdapterViewHolder>() {

    private val list: ArrayList<Payment> by lazy { ArrayList<Payment>() }

    init {
        setList(objects)
    }

    private fun getCreditCardForPaymentType(paymentInfoType : PaymentType, validPaymentTypes : List<CreditCard>) : CreditCard?{
        // Returns the first card whose cardType parses to the same PaymentType, or null when none
        // matches.
        for (creditCard in validPaymentTypes) {
            if (paymentInfoType == PaymentType.fromString(creditCard.cardType)) {
                return creditCard
            }
        }
        return null
    }

    fun setList(list: ArrayList<Payment>?) {
        if (list == null) {
            return
        }

        // The diff must be computed before the old contents are cleared, since it compares them
        // with the new list.
        val paymentInfoResult = DiffUtil.calculateDiff(
            ModelDiffCallBack(
                this.list,
                list
            )
        )
        // The list holds the caller's Payment objects, so the logos set below are seen through the
        // caller's list too.
        this.list.clear()
        this.list.addAll(list)
        // Use the cached card image as logo, falling back to the default logo for the payment type
        for (payment in this.list) {
            val paymentInfoType = payment.paymentInfoType
            val resources = AALibUtils.get().context.resources
            try {
                val creditCard = getCreditCardForPaymentType(paymentInfoType, validPaymentTypes)
                val img = ResourceSetCacheManager.getImageForKey(null, creditCard?.imageName)
                if (img == null) {
                    // A missing card or cached image is raised as NotFoundException so it shares
                    // the catch below; any other exception in the lookup also falls back to the
                    // default logo.
                    throw Resources.NotFoundException()
                } else {
                    payment.paymentLogo = BitmapDrawable(resources, img)
                }
            } catch (e: Exception) {
                payment.paymentLogo =
                    resources.getDrawable(PaymentType.getDefaultLogoResourceForPaymentType(paymentInfoType))
            }
        }
        // Changes are dispatched last, so rebound rows already have their data and logos.
        paymentInfoResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: PaymentAdapterViewHolder, position: Int) {
        val payment = list[position]
        // The same listener is passed twice, so PaymentListListener must be both a
        // RadioRelativeLayout.OnCheckedChangeListener and a View.OnClickListener.
        holder.bind(position, payment, paymentListListener, paymentListListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentAdapterViewHolder {
        val binding = ViewPaymentOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentAdapterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class PaymentAdapterViewHolder(private val binding: ViewPaymentOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int, payment: Payment, checkChangedListener: RadioRelativeLayout.OnCheckedChangeListener,
            paymentListListener: View.OnClickListener
        ) {
            // 129 is the data binding variable id of the payment
            binding.setVariable(129, payment)
            // Runs the pending binding at once rather than on the next frame, so the row shows
            // this payment before it is measured.
            binding.executePendingBindings()

            // Set the stored card layout values
            binding.storedCardLayout.id = ViewCompat.generateViewId()
            binding.storedCardLayout.tag = payment.paymentId
            binding.storedCardLayout.contentDescription = payment.paymentLastFour

            // Set listener for selection changes
            binding.storedCardLayout.setOnCheckedChangeListener(checkChangedListener)

            // Only payments not stored in the profile get the edit click listener
            if (!payment.getIsInProfile()) {
                binding.storedCardEdit.setOnClickListener(paymentListListener)
            } else {
                // Clearing the listener matters because holders are recycled; a profile payment
                // could otherwise keep the edit listener from an earlier row.
                binding.storedCardEdit.setOnClickListener(null)
            }
            // The nickname is kept as a tag under R.id.foo.
            binding.storedCardNick.setTag(R.id.foo, payment.paymentNickname)
        }
    }
}
