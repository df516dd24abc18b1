/*
 * Shows a seat legend in a frameless dialog pinned to the top of the screen. The legend entries
 * arrive through the arguments bundle set by newInstance and are copied in onCreate. onCreateView
 * inflates the binding and trims the legend container's top padding, and onViewCreated clears the
 * content frame and wires the close icon. onActivityCreated then gets ResourceSets from the memory
 * cache, or requests them if the cache is empty. setup builds a ChangeSeatLegendHolder from those
 * sets and the entries and adds it to the content frame, so it relies on mBinding already being
 * inflated.
 */
package com.aa.android.seats.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.drawable.DrawerCloseDrawable
import com.aa.android.model.AAError
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.seats.LegendEntry
import com.aa.android.network.AASpicyUtils
import com.aa.android.network.api.appconfig.ResourceSetsApi
import com.aa.android.network.listeners.AARequestListener
import com.aa.android.seats.R
import com.aa.android.seats.databinding.ChangeseatLegendBinding

class ChangeSeatLegendFragment : DialogFragment() {

    private lateinit var mBinding: ChangeseatLegendBinding
    private lateinit var entries: ArrayList<LegendEntry>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, a missing list or an empty list all leave entries as an empty
        // ArrayList, so later code never sees null.
        var entries: ArrayList<LegendEntry>? = arguments?.getParcelableArrayList(LEGEND_ENTRIES)
        if (entries != null && entries!!.size > 0) {
            this.entries = ArrayList(entries)
        } else {
            this.entries = ArrayList()
        }
        // A theme of 0 keeps the default dialog theme and changes only the frame style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FILL_HORIZONTAL combined with TOP stretches the window across the screen and attaches it
        // to the top edge.
        dialog?.window?.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP)
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.changeseat_legend,
            container, false
        )
        //make the top padding of the legend icon container smaller by 4dp
        val delta = AADrawUtils.convertDpToPixel(4f, context)
        val legendContainer: FrameLayout = mBinding.legendContainer
        val paddingLeft = legendContainer.paddingLeft
        // Only the top padding shrinks, by the pixel value truncated to an Int; the other three
        // sides are set back to their current values.
        val paddingTop = legendContainer.paddingTop - delta.toInt()
        val paddingRight = legendContainer.paddingRight
        val paddingBottom = legendContainer.paddingBottom
        legendContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the frame so that setup adds its holder to an empty container.
        mBinding.contentFrame.removeAllViews()

        val dcb = DrawerCloseDrawable(getResources())
        dcb.setStrokeColor(getResources().getColor(R.color.primary))
        dcb.setParameter(1f)
        val x = view.findViewById<ImageView>(R.id.x)
        x.setImageDrawable(dcb)
        // dismissAllowingStateLoss does not throw if the click comes after the fragment's state
        // has been saved.
        x.setOnClickListener { view -> dismissAllowingStateLoss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // get the res set
        val resourceSets = ResourceSetsApi.getFromMemCache()
        // A cache hit builds the legend at once; otherwise it is built only when the request
        // succeeds.
        if (resourceSets != null) {
            setup(resourceSets)
        } else {
            val api = ResourceSetsApi.create(context).withStore(context)
            api.execute(AASpicyUtils.getSpicy(activity), Listener())
        }
    }

    private fun setup(resourceSets: ResourceSets) {
        val inflater = LayoutInflater.from(activity)
        val legendHolder = ChangeSeatLegendHolder.create(
            resourceSets, entries, inflater,
            mBinding.contentFrame, SeatInfoClickListener()
        )
        mBinding.contentFrame.addView(legendHolder)
    }

    private inner class Listener : AARequestListener<ResourceSets>() {

        override fun onAARequestSuccess(result: ResourceSets) {
            // The response can arrive after the fragment is detached or its view is gone, and
            // setup would then touch a dead binding.
            if (isAdded && view != null) {
                setup(result)
            }
        }

        /**
         * On failure, the content frame stays empty and only the close icon is shown.
         */
        override fun onAARequestFailure(error: AAError) {

        }

        override fun onLoginRequired(error: AAError) {

        }
    }

    private inner class SeatInfoClickListener : ChangeSeatLegendHolder.OnSeatInfoClickListener {

        override fun onSeatInfoClick(legendIndex: Int) {

        }
    }

    companion object {

        private val LEGEND_ENTRIES = "com.aa.view.seats.legend.entries"

        @JvmStatic
        fun newInstance(entries: ArrayList<LegendEntry>): ChangeSeatLegendFragment {
            val args = Bundle()
            // entries goes into the bundle under LEGEND_ENTRIES, the key that onCreate reads back.
            args.putParcelableArrayList(LEGEND_ENTRIES, entries)

            val fragment = ChangeSeatLegendFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

}
