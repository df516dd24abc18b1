/*
 * Shows a seat map legend in a top-anchored dialog with no frame. newInstance stores the legend
 * entries in the arguments, and onCreate reads them back into entries. onCreateView inflates the
 * binding and onViewCreated clears the content frame and wires the close button. onActivityCreated
 * then asks the injected repository for this device's resource set and, on success, builds a
 * legend holder from it and the entries inside the content frame. The subscription lives from
 * onActivityCreated until onDestroyView.
 */
package com.aa.android.seats.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADrawUtils
import com.aa.android.databinding.ChangeseatLegendBinding
import com.aa.android.drawable.DrawerCloseDrawable
import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.model.resources.ResourceSetName
import com.aa.android.model.seats.LegendEntry
import com.aa.android.seats.ui.ChangeSeatLegendHolder
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.set.ResourcesForPhone
import com.aa.dataretrieval2.DataResponse
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ChangeSeatLegendFragment : DialogFragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is ready when onActivityCreated
     * subscribes.
     */
    @Inject
    lateinit var resourceRepository: ResourceRepository

    private lateinit var mBinding: ChangeseatLegendBinding
    /**
     * Starts as an empty list and is replaced in onCreate only when the arguments hold a non-empty
     * list; setup hands it to the holder.
     */
    private var entries: java.util.ArrayList<LegendEntry> = java.util.ArrayList()

    private var resourceSetsDisposable: Disposable? = null

    /**
     * Builds a legend holder from the resource set and the entries, inflated against contentFrame,
     * then appends it to that frame; each call adds one more holder.
     */
    private fun setup(set: ResourceSets) {
        val holder = ChangeSeatLegendHolder.create(
            set,
            entries,
            LayoutInflater.from(activity),
            mBinding.contentFrame,
            SeatInfoClickListener()
        )
        mBinding.contentFrame.addView(holder)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The set name comes from the device via the app context, in the form the server expects.
        val resourceSetName =
            ResourceSetName.getDeviceResourceSetName(AALibUtils.get().context).serverName()
        // Runs setup on each Success response. Any other response leaves the legend area empty.
        // The subscription is kept and disposed in onDestroyView.
        resourceSetsDisposable?.dispose()
        resourceSetsDisposable = resourceRepository.getResourceSets(resourceSetName).subscribe(
            Consumer<DataResponse<ResourcesForPhone>> {
                when (it) {
                    is DataResponse.Success -> {
                        // The repository's set is converted to the legacy ResourceSets type that
                        // ChangeSeatLegendHolder.create takes.
                        val set = ResourceSetUtil.convertToLegacy(it.value.resourceSet)
                        setup(set)
                    }
                    else -> {

                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        // Disposing here stops a late response from adding a holder to the content frame of a view
        // that is already gone.
        resourceSetsDisposable?.dispose()
        resourceSetsDisposable = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the repository field is set before any later
        // callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = getArguments()
        val entryList = bundle?.getParcelableArrayList<LegendEntry>(LEGEND_ENTRIES)
        // Elvis binds tighter than the comparison, so a null bundle or list counts as size 0 and
        // leaves entries as the empty default list.
        if (entryList?.size ?: 0 > 0) {
            // The cast only narrows the type; the list from the bundle itself becomes entries.
            entries = entryList as java.util.ArrayList<LegendEntry>
        }
        // Called in onCreate so the no-frame style with the default theme (0) is in place before
        // the dialog is built.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no dialog, the ?. calls skip window setup.
        val window = getDialog()?.window

        window?.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL)

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.changeseat_legend, container, false
        )

        // The top padding from the layout shrinks by 4dp in pixels, e.g. 8px at density 2.0,
        // truncated by toInt.
        val offset = AADrawUtils.convertDpToPixel(4.0f, getContext())
        mBinding.legendContainer.setPadding(
            mBinding.legendContainer.paddingLeft,
            mBinding.legendContainer.paddingTop - offset.toInt(),
            mBinding.legendContainer.paddingRight,
            mBinding.legendContainer.paddingBottom
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the frame empty so it only ever holds what setup adds.
        mBinding.contentFrame.removeAllViews()

        // setup X button
        val drawable = DrawerCloseDrawable(getResources())
        drawable.setStrokeColor(getResources().getColor(R.color.primary))
        drawable.setParameter(1.0f)
        val close = view.findViewById<ImageView>(R.id.x)
        close.setImageDrawable(drawable)
        // dismissAllowingStateLoss still dismisses after the host has saved its state.
        close.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Passed to every holder; its body is empty, so seat info clicks have no effect here.
     */
    private inner class SeatInfoClickListener : ChangeSeatLegendHolder.OnSeatInfoClickListener {
        override fun onSeatInfoClick(cabinClass: Int) {
        }
    }

    companion object {
        /**
         * Shared key under which newInstance writes the entries and onCreate reads them.
         */
        private const val LEGEND_ENTRIES = "com.aa.view.seats.legend.entries"

        @JvmStatic
        fun newInstance(entries: java.util.ArrayList<LegendEntry>): ChangeSeatLegendFragment {
            val fragment = ChangeSeatLegendFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(LEGEND_ENTRIES, entries)
            fragment.arguments = bundle
            return fragment
        }
    }
}
