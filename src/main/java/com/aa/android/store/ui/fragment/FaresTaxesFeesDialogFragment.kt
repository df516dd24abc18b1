/*
 * Shows a modal dialog listing the tax and fee entries of every product in a shopping cart passed
 * through the fragment arguments, with an optional header title and total. newInstance packs the
 * cart, total and title into a Bundle under the companion keys. onCreateView reads them back,
 * flattens each product's tax list into one list for FareTaxFeeAdapter, and wires the OK button to
 * close the dialog. onResume records a screen-view event.
 */
package com.aa.android.store.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.R
import com.aa.android.databinding.FragmentFareTaxesFeesBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.store.ui.FareDividerItemDecoration
import com.aa.android.store.ui.FareTaxFeeAdapter
import com.aa.android.store.ui.model.ShoppingCart
import com.aa.android.store.ui.model.TaxDisplay
import java.util.Currency
import java.util.Locale

/**
 * Displays a dialog that shows the fare taxes and fees
 * NOTE:
 * - Title is sent if the header is to be modified,
 * - Total is shown, and hidden when no amount passed.
 */
class FaresTaxesFeesDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the modal theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AAModalDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentFareTaxesFeesBinding>(
            inflater,
            R.layout.fragment_fare_taxes_fees,
            container,
            true,
        )

        // When no cart was passed, an empty cart built from the US currency symbol is used, so the
        // list renders empty.
        val shoppingCart = arguments?.getParcelable<ShoppingCart>(SHOPPING_CART)
            ?: ShoppingCart(Currency.getInstance(Locale.US).symbol, "")
        // Bundle.getDouble returns 0.0 for a missing key, so a dialog opened without a total hides
        // the total line below.
        val total = arguments?.getDouble(SHOPPING_CART_TOTAL) ?: 0.0
        val headerTitle = arguments?.getString(SHOPPING_CART_TITLE) ?: getString(R.string.tax_info_link)

        val taxDisplays = ArrayList<TaxDisplay>()
        // Product order is kept: all taxes of the first product come before those of the second in
        // the single adapter list.
        shoppingCart.productList.forEach { taxDisplays.addAll(it.taxDisplayList) }

        val layoutManager = LinearLayoutManager(binding.root.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.items.layoutManager = layoutManager

        val adapter = FareTaxFeeAdapter(taxDisplays)
        binding.items.adapter = adapter

        // A total of zero or less counts as no amount. For example, 0.0 hides the view, while 12.5
        // shows "Total: " followed by the formatted amount.
        if (total > 0.0) {
            binding.total.visibility = View.VISIBLE
            binding.total.text = "Total: ${TaxDisplay.formatDoubleAmountForCurrency(total)}"
        } else {
            binding.total.visibility = View.GONE
        }

        binding.title.text = headerTitle

        // The divider is built from the host activity, so it is skipped when the fragment has no
        // activity.
        activity?.let {
            val divider = FareDividerItemDecoration(it, adapter)
            binding.items.addItemDecoration(divider)
        }

        binding.ok.setOnClickListener { dialog?.dismiss() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog logs another screen view.
        EventUtils.trackEvent(Event.ScreenView(Screen.FARES_TAXES_FEES))
    }

    companion object {
        @JvmStatic
        fun newInstance(kart: ShoppingCart, total: Double, shoppingCartTitle: String): FaresTaxesFeesDialogFragment {
            val faresTaxesFeesDialogFragment = FaresTaxesFeesDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(SHOPPING_CART, kart)
            bundle.putDouble(SHOPPING_CART_TOTAL, total)
            bundle.putString(SHOPPING_CART_TITLE, shoppingCartTitle)
            faresTaxesFeesDialogFragment.arguments = bundle
            return faresTaxesFeesDialogFragment
        }

        val TAG = "FaresTaxesFeesDialogFragment"

        @JvmStatic
        val SHOPPING_CART = "com.aa.android.shopping.view.TaxBreakoutDialogFragment.shopping_cart"

        @JvmStatic
        val SHOPPING_CART_TOTAL =
            "com.aa.android.shopping.view.TaxBreakoutDialogFragment.shopping_cart_total"

        @JvmStatic
        val SHOPPING_CART_TITLE =
            "com.aa.android.shopping.view.TaxBreakoutDialogFragment.shopping_cart_title"
    }
}
