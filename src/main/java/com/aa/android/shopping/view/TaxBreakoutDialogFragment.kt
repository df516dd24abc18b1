/*
 * Shows a dialog that breaks down the price and taxes of a shopping cart. newInstance puts the
 * cart into the fragment arguments, and onCreate reads it back. onCreateView then uses it to fill
 * the total line and gives it to TaxBreakoutProductAdapter for the product list. Each time the
 * dialog resumes, onResume reports the screen to analytics.
 */
package com.aa.android.shopping.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.aa.android.analytics.AAnalytics
import com.aa.android.databinding.FragmentTaxBreakoutBinding
import com.aa.android.model.shoppingcart.ShoppingCart
import com.aa.android.shopping.R
import com.aa.android.shopping.adapter.TaxBreakoutProductAdapter
import java.util.Currency
import java.util.Locale
import kotlin.jvm.JvmStatic

class TaxBreakoutDialogFragment : DialogFragment() {

    override fun onResume() {
        super.onResume()
        AAnalytics.trackState(activity as Context, R.string.screen_ReviewPriceAndTaxInfo)
    }

    /**
     * onCreate sets kart before onCreateView reads it, and touching it any earlier throws.
     */
    private lateinit var kart: ShoppingCart
    private lateinit var mBinding: FragmentTaxBreakoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no cart argument was given, a fallback cart using the US currency symbol is built
        // so the view still has a cart to render.
        kart = arguments?.getParcelable(SHOPPING_CART) ?: ShoppingCart(
            Currency.getInstance(Locale.US).symbol,
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            com.aa.android.R.layout.fragment_tax_breakout, container, true
        )
        val v = mBinding.root

        // The amount is formatted with Locale.US to two decimals, so 123.456 shows as 123.46
        // whatever the device locale.
        mBinding.purchaseTotal.text = getString(
            R.string.total_colon_currency_symbol_amount_currency_code, kart.currencySymbol,
            String.format(Locale.US, "%.2f", kart.totalPriceOfCart), ""
        )


        val adapter = TaxBreakoutProductAdapter(kart)

        val productRecyclerView = mBinding.purchaseList
        productRecyclerView.adapter = adapter

        mBinding.closeTaxBreakoutButton.setOnClickListener { dialog.dismiss() }

        return v
    }

    companion object {

        val TAG = TaxBreakoutDialogFragment::class.java.simpleName

        @JvmStatic
        val SHOPPING_CART =
            "com.aa.android.shopping.view.TaxBreakoutDialogFragment.shopping_cart"

        @JvmStatic
        fun newInstance(kart: ShoppingCart): TaxBreakoutDialogFragment {
            val fragment = TaxBreakoutDialogFragment()
            val args = Bundle()
            // The cart goes into the arguments bundle, which the framework restores when it
            // recreates the fragment.
            args.putParcelable(SHOPPING_CART, kart)
            fragment.arguments = args
            return fragment
        }

    }
}
