/*
 * Builds the review-and-pay screen: it hands the store's current catalog items to a CartAdapter,
 * binds that adapter to the cart list, and sets the cart total text once from the view model.
 */
package com.aa.android.store.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityReviewAndPayBinding
import com.aa.android.store.AAStore
import com.aa.android.store.ui.viewmodel.ReviewAndPayViewModel
import com.aa.android.ui.american.view.AmericanActivity

class ReviewAndPayActivity : AmericanActivity(), Injectable {

    private lateinit var viewModel: ReviewAndPayViewModel

    private lateinit var binding: ActivityReviewAndPayBinding

    private val cartAdapter = CartAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cartAdapter.catalogItems = AAStore.catalogItems

        // Inflated without a parent and attached only by setContentView at the end, after the list
        // and total are wired up.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_review_and_pay, null, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReviewAndPayViewModel::class.java)
        binding.cartItems.adapter = cartAdapter
        // Computed once here, so later cart changes do not update this text.
        binding.cartTotal.text = viewModel.cartTotalFormatted()

        setContentView(binding.root)
    }
}
