/*
 * Lists stored payments as radio-style rows and reports the chosen one to PurchaseHelper. setList
 * diffs the new list against the current one, replaces the contents, and attaches a logo to each
 * payment: a cached image if one is found, otherwise a bundled drawable. It then dispatches the
 * diff. Each bound row carries its payment id as a tag, and one shared check listener reads that
 * tag to call selectPayment.
 */
package com.aa.android.shopping.adapter

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.model.payment.Payment
import com.aa.android.model.payment.PaymentTypeInfo
import com.aa.android.network.api.appconfig.ResourceSetsApi
import com.aa.android.purchases.BR
import com.aa.android.purchases.R
import com.aa.android.databinding.ViewPaymentOptionBinding
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.util.ModelDiffCallBack
import com.aa.android.widget.RadioRelativeLayout

class PaymentAdapter(
  private val purchaseHelper: PurchaseHelper,
  objects: ArrayList<Payment>,
  private val editClickedListener: View.OnClickListener
) : RecyclerView.Adapter<PaymentAdapter.PaymentAdapterViewHolder>() {

  private val list: ArrayList<Payment> by lazy { arrayListOf<Payment>() }
  private val paymentCheckChangedListener: PaymentCheckChangedListener by lazy { PaymentCheckChangedListener() }

  /**
   * The lazy fields are declared above, so list exists here; the first list goes through the same
   * diff and logo path, dispatching inserts from empty.
   */
  init {
    setList(objects)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentAdapterViewHolder {

    val binding =
      ViewPaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return PaymentAdapterViewHolder(binding)
  }

  override fun onBindViewHolder(holder: PaymentAdapterViewHolder, position: Int) {
    val payment = list[position]
    holder.bind(position, payment, paymentCheckChangedListener, editClickedListener)
  }

  override fun getItemCount(): Int {
    return list.size
  }

  fun setList(payments: ArrayList<Payment>?) {
    // A null list leaves the current rows unchanged.
    if (payments == null) {
      return
    }
    // Computed before list is cleared, since the diff needs the old contents; it is dispatched
    // only after the logos are set.
    val diffResult = DiffUtil.calculateDiff(ModelDiffCallBack(list, payments))
    list.clear()
    list.addAll(payments)
    for (payment in list) {
      val paymentType = payment.paymentInfoType

      val context = AALibUtils.get().context
      val resources = context.getResources()
      try {
        val paymentTypeInfo =
          purchaseHelper.paymentTypeInfoList.getPaymentTypeInfo(payment)
        val name = paymentTypeInfo.paymentTypeImageName
        // A cache miss is turned into an exception, so a miss and any lookup failure both take the
        // bundled-logo path.
        val bitmap = ResourceSetsApi.getFromMemCache().getImageForKey(null, name)
          ?: throw Resources.NotFoundException()
        payment.paymentLogo = BitmapDrawable(resources, bitmap)
      } catch (e: Exception) {
        // Fall back to the bundled logo when no cached image is available
        payment.paymentLogo = resources.getDrawable(PaymentTypeInfo.getLogoResourceForPaymentType(paymentType))
      }
    }
    diffResult.dispatchUpdatesTo(this)
  }

  inner class PaymentAdapterViewHolder(
    private val binding: ViewPaymentOptionBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
      position: Int,
      payment: Payment,
      checkChangedListener: RadioRelativeLayout.OnCheckedChangeListener,
      editClickedListener: View.OnClickListener
    ) {
      binding.setVariable(BR.payment, payment)
      binding.executePendingBindings()
      // PaymentCheckChangedListener reads this tag back to learn which payment was checked.
      binding.storedCardLayout.tag = payment.paymentId
      binding.storedCardLayout.setOnCheckedChangeListener(checkChangedListener)
      // Profile payments get their edit listener cleared, because a recycled row may still hold
      // one.
      if (!payment.isInProfile) {
        binding.storedCardEdit.setOnClickListener(editClickedListener)
      } else {
        binding.storedCardEdit.setOnClickListener(null)
      }
      // Position-indexed tags give each row's views distinct values, e.g. stored_card_nick0,
      // stored_card_nick1.
      binding.storedCardNick.setTag(
        R.id.espresso,
        String.format("stored_card_nick%d", position)
      )
      binding.storedCardLastFour.setTag(
        R.id.espresso,
        String.format("stored_card_last_four%d", position)
      )
      binding.storedCardRadioButton.setTag(
        R.id.espresso,
        String.format("stored_card_radio_button%d", position)
      )
      binding.storedCardEdit.setTag(
        R.id.espresso,
        String.format("stored_card_edit%d", position)
      )
    }
  }

  inner class PaymentCheckChangedListener : RadioRelativeLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: RadioRelativeLayout, isChecked: Boolean) {

      val paymentId = buttonView.tag as String?

      if (isChecked && paymentId != null) {
        // Checking the payment already in use does nothing; paymentUse must be non-null here, as
        // !! throws otherwise.
        if (paymentId != purchaseHelper.paymentInfo.paymentUse!!.paymentId) {
          purchaseHelper.selectPayment(paymentId)
        }
      }
    }
  }
}
