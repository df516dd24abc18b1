package com.aa.android.auction.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.aa.android.auction.databinding.AuctionConfirmDialogBinding

/**
 * Shown after the traveler volunteered in the denied boarding auction: confirms that the answer
 * was saved. The OK button closes it.
 */
class AuctionConfirmDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AuctionConfirmDialogBinding.inflate(inflater, container, false)
        binding.auctionConfirmOkButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
