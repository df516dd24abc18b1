package com.aa.android.ui.american.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * One page of a [CoachingDialogFragment]. Subclasses inflate their own layout in [loadLayout] and
 * bind it to [viewModel], which holds the page's [CoachItem].
 */
abstract class CoachScreenFragment : Fragment() {

    lateinit var viewModel: CoachScreenViewModel

    /**
     * Set by the dialog before the page is shown.
     */
    var item: CoachItem? = null

    abstract fun loadLayout(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CoachScreenViewModel::class.java)
        item?.let { viewModel.coachItem.value = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return loadLayout(inflater, container)
    }
}
