/*
 * Loads the cabin-class choices for one slice of a trip change and turns the repository response
 * into state held in ChooseClassUiModel. retrieveClasses checks its inputs, resets the UI model
 * and subscribes to getCabins. A success fills in callouts, the slice summary and the cabin
 * groups, while popup content or a failure goes to errorDialogHelper instead.
 * setChangeTripSelections, errorDialogHelper and recordLocator are lateinit, so they must be set
 * before retrieveClasses or the analytics methods run. Every subscription goes into one
 * CompositeDisposable, which clear and onCleared empty.
 */
package com.aa.android.changetrip.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.changetrip.model.ChooseClassUiModel
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.changetrip.util.ChangeTripDataUtil
import com.aa.android.compose_ui.ui.booking.PriceStyle
import com.aa.android.compose_ui.ui.booking.PriceUiItem
import com.aa.android.compose_ui.ui.booking.PriceUiStyle
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.event.Screen
import com.aa.android.time.AATime
import com.aa.data2.entity.manage.changetrip.CabinClass
import com.aa.data2.entity.manage.changetrip.CabinInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsResponse
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class ChangeTripChooseClassViewModel @Inject constructor(private val repository: ManageTripRepository) : ViewModel() {
    /**
     * Reading this before setChangeTripSelections has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var changeTripSelections: ChangeTripSelections
    lateinit var errorDialogHelper: ErrorDialogHelper
    private val disposables = CompositeDisposable()
    val chooseClassUiModel = ChooseClassUiModel()
    var nativeFlowEligibilityCheck = true
    lateinit var recordLocator: String

    fun getAnalyticScreenType(index: Int): Screen {
        val details = changeTripSelections.getFlightSearchDetails(index)
        // A missing detail for the index falls back to MULTI_CITY, so an unknown slice is reported
        // as the multicity screen.
        return when (details?.type ?: FlightDetails.Type.MULTI_CITY) {
            FlightDetails.Type.DEPART -> Screen.CHANGE_TRIP_CHOOSE_CLASS_DEPART
            FlightDetails.Type.RETURN -> Screen.CHANGE_TRIP_CHOOSE_CLASS_RETURN
            FlightDetails.Type.MULTI_CITY -> Screen.CHANGE_TRIP_CHOOSE_CLASS_MULTICITY
        }
    }

    fun retrieveClasses(
        index: Int,
        fareBasisCode: String?,
        slices: List<ChangeTripCabinsRequest.CabinSolution>?
    ) {
        // When either input is null, no request is made and the model shows the unable-to-load
        // state. The loading flag and the earlier groups are left as they were.
        if (fareBasisCode == null || slices == null) {
            chooseClassUiModel.setUnableToLoad(true)
            return
        }
        chooseClassUiModel.setUnableToLoad(false)
        chooseClassUiModel.setLoading(true)
        // Clearing before the call keeps a previous slice's groups from showing while the new one
        // loads.
        chooseClassUiModel.clear()
        // With no signed-in user, the cobrand and status arguments are passed as null.
        val currentUser = UserManager.getCurrentUser()
        disposables.add(
            repository.getCabins(
                nativeFlowEligibilityCheck,
                recordLocator,
                index,
                ChangeTripCabinsRequest.CabinsSelectionInfo(fareBasisCode, slices),
                changeTripSelections.changeTripFlightDetails,
                currentUser?.isCobrandedCardMember,
                currentUser?.statusLevel
            )
                .subscribe({
                    // Loading emissions are ignored because setLoading(true) has already been
                    // called above.
                    when (it) {
                        is DataResponse.Success -> {
                            chooseClassUiModel.setLoading(false)
                            val error = it.value.errorPopUpContent
                            // Callouts are applied even when an error popup follows.
                            it.value.changeTripCabinInfo?.callouts?.let { calloutInfo ->
                                chooseClassUiModel.setCallouts(calloutInfo)
                            }
                            // Popup content takes precedence: no summary or groups are set, so the
                            // model stays in its cleared state.
                            if (error != null) {
                                errorDialogHelper.raisePopupDialog(error)
                            } else {
                                it.value.changeTripCabinInfo?.cabinsSolution?.let { solution ->
                                    chooseClassUiModel.setSliceSummaryUiModel(
                                        ChangeTripDataUtil.createUiModel(solution.sliceInfo))
                                    chooseClassUiModel.setGroups(
                                        createCabinGroupUiModels(it.value.changeTripCabinInfo?.cabinsSolution?.classList))
                                }
                            }
                        }
                        is DataResponse.Error -> {
                            // An error response can still carry a ChangeTripCabinsResponse with
                            // popup text, which is shown in place of the generic error dialog.
                            if (it.errorObject is ChangeTripCabinsResponse && (it.errorObject as ChangeTripCabinsResponse).errorPopUpContent != null) {
                                chooseClassUiModel.setLoading(false)
                                errorDialogHelper.raisePopupDialog((it.errorObject as ChangeTripCabinsResponse).errorPopUpContent!!)
                            } else {
                                chooseClassUiModel.setLoading(false)
                                errorDialogHelper.raiseErrorDialog()
                            }
                        }
                        is DataResponse.Loading -> {
                            // ignore
                        }
                    }
                }, {
                    // An error raised by the stream itself gets the same handling as an error
                    // response with no popup text: loading ends and the generic dialog is shown.
                    chooseClassUiModel.setLoading(false)
                    errorDialogHelper.raiseErrorDialog()
                })
        )
    }

    /**
     * Builds one group per CabinClass in list order, and a null list gives an empty result. A
     * group's key is its first cabin's cacheKey, or "" when it has no cabins.
     */
    private fun createCabinGroupUiModels(cabinClassList: List<CabinClass>?): List<CabinsGroupUiModel> {
        val groupList = mutableListOf<CabinsGroupUiModel>()
        cabinClassList?.forEach { cabinClass ->
            groupList.add(
                CabinsGroupUiModel(
                    cabinClass.cabinTabTitle,
                    cabinClass.cabinList?.firstOrNull()?.cacheKey ?: "",
                    cabinClass.cabinList?.mapNotNull {
                        // createPriceUiItem never returns null, so mapNotNull keeps every cabin.
                        createPriceUiItem(it)
                    } ?: emptyList(),
                    cabinClass.emptyCabinContent?.message
                )
            )
        }
        return groupList
    }

    fun clear() {
        // Lets the caller drop pending requests before the ViewModel is destroyed.
        // CompositeDisposable.clear, unlike dispose, leaves the container usable, so a later
        // retrieveClasses still works.
        onCleared()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun getChangeTripChooseClassAnalyticData(index: Int): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["amr.channel"] = AnalyticsUtil.AmrChannel.CHANGE_RES.value
        val details = changeTripSelections.getFlightSearchDetails(index)
        val type = details?.type ?: FlightDetails.Type.MULTI_CITY
        // Only DEPART gives the depart page name. RETURN and MULTI_CITY both report the return
        // page.
        map["amr.page_name"] = if (type == FlightDetails.Type.DEPART) {
            AnalyticsUtil.AmrPageName.CHOOSE_CLASS_DEPART.value
        } else {
            AnalyticsUtil.AmrPageName.CHOOSE_CLASS_RETURN.value
        }
        val allFlightDetails = changeTripSelections.newFlightDetails.map { it.value }
        var returnAdded = false
        var lastAddedDate: String? = null
        // Each entry overwrites the key for its type, so the last depart date and the last
        // non-depart date in map order win.
        allFlightDetails.forEach {
            val formattedDate = AATime.toPnrInfoDateFormat(it.departDate)
            if (it.type == FlightDetails.Type.DEPART) {
                map["amr.search_departure_date"] = formattedDate
            } else {
                map["amr.search_return_date"] = formattedDate
                returnAdded = true
            }
            lastAddedDate = formattedDate
        }

        // Without a return flight, the departure date is reported as the return date
        val lastDate = lastAddedDate
        // With only a depart flight on date D, search_return_date is also set to D. With no
        // flights at all, neither date key is written.
        if (!returnAdded && lastDate != null) {
            map["amr.search_return_date"] = lastDate
        }
        return map
    }

    fun setChangeTripSelections(changeTripSelections: ChangeTripSelections) {
        this.changeTripSelections = changeTripSelections
    }

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun createPriceUiItem(cabinInfo: CabinInfo): PriceUiItem {
            // The price shows the Refund style when netPrice is not positive. solutionIndex
            // becomes the string id, and disclosures have their nulls dropped before being joined
            // with newlines.
            return PriceUiItem(
                style = PriceUiStyle.Standard,
                cabinTitle = cabinInfo.cabinDisplayText,
                tripTypeTitle = cabinInfo.changeTripTypeText ?: "",
                productTitle = cabinInfo.cabinType,
                price = cabinInfo.netPrice.currencyText,
                priceSubtitle = null,
                solutionId = cabinInfo.solutionIndex.toString(),
                seatsRemaining = cabinInfo.seatsLeft,
                priceStyle = if (cabinInfo.netPrice.positiveValue) PriceStyle.Standard else PriceStyle.Refund,
                isFlagshipRiskyConnection = false,
                productBulletsUi = cabinInfo.businessBullets?.productBullets?.map {
                    // Bullet types other than "restriction" and "benefit" get a null type. A null
                    // bullet gives a null title and a null type.
                    ProductBulletUi(
                        it?.title,
                        when (it?.type) {
                            "restriction" -> ProductBulletUi.Type.Restriction
                            "benefit" -> ProductBulletUi.Type.Benefit
                            else -> null
                        }
                    )
                },
                disclosure = cabinInfo.businessBullets?.disclosures?.filterNotNull()?.joinToString("\n")
            )
        }
    }

}
