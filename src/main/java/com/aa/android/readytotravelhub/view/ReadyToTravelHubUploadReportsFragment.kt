/*
 * Lets a traveller supply a vaccination card, a test result or a QR code, taken from the camera, a
 * file picker, a photo picker or the QR scan and upload screens, and passes the result to a view
 * model shared with the host activity. Tapping an upload button stores that button's scanner type
 * in the view model and opens a popup list. The chosen item either starts an activity at once or
 * first checks runtime permissions. The request codes are 102 for the camera, 101 for files, 103
 * for photos, 1 for QR scanning and 2 for QR upload. onActivityResult turns returned images into a
 * Base64 string or reads a token, stores it on the view model according to the scanner type, and
 * then opens a bottom sheet or posts the token. Observers on the upload tokens recompute whether
 * submit is enabled, and permission results reach this fragment through view model fields.
 */
package com.aa.android.readytotravelhub.view

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.databinding.FragmentReadytotravelhubUploadReportsBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.readytotravelhub.fragment.ReadyToTravelHubTestResultsBottomSheet
import com.aa.android.readytotravelhub.util.FileUtils
import com.aa.android.readytotravelhub.util.ReadyToFlyHubStringProvider
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.readytotravelhub.view.qrcode.QRCodeCamActivity
import com.aa.android.readytotravelhub.view.qrcode.QRCodeUploadActivity
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType
import com.aa.android.ui.american.view.AmericanFragment
import com.aa.android.util.PermissionUtils
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse
import java.io.File
import javax.inject.Inject

/**
 * Hosts the upload screen; the layout is bound with this fragment as "fragment", so binding
 * expressions can call its public methods.
 */
class ReadyToTravelHubUploadReportsFragment : AmericanFragment(), Injectable {
    /**
     * Assigned in onCreateView; the openOrHide methods read it, so they only work once the view
     * exists.
     */
    private lateinit var binding: FragmentReadytotravelhubUploadReportsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained with requireActivity() as the owner, so scannerType, the upload strings and the
     * tokens are shared at activity scope and outlive this fragment's view.
     */
    private lateinit var viewModel: ReadyToFlyHubPassengerStatusViewModel
    private lateinit var contentResolver: ContentResolver

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must already be held. If either is missing, both are
     * requested under code 102, and a later grant reopens the camera through
     * handlePermissionResult. With no activity attached, nothing happens.
     */
    private fun checkPermissionAndLaunchCamera() {
        activity?.let {
            if (PermissionUtils.hasAllRequiredPermissions(
                    it,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                launchCamera()
            } else {
                ActivityCompat.requestPermissions(
                    it,
                    arrayListOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray(),
                    102
                )
            }
        }
    }

    /**
     * Needs READ_EXTERNAL_STORAGE. It requests under code 101, which is the fallback branch of
     * handlePermissionResult and so reopens the file picker after a grant.
     */
    private fun checkPermissionAndLaunchFile() {
        activity?.let {
            if (PermissionUtils.hasAllRequiredPermissions(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchFileGallery()
            } else {
                ActivityCompat.requestPermissions(
                    it,
                    arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE).toTypedArray(),
                    101
                )
            }
        }
    }

    /**
     * Checks the same permission as the file path, but requests under code 103 so that a later
     * grant opens the photo picker rather than the file picker.
     */
    private fun checkPermissionAndLaunchGallery() {
        activity?.let {
            if (PermissionUtils.hasAllRequiredPermissions(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchPhotoGallery()
            } else {
                ActivityCompat.requestPermissions(
                    it,
                    arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE).toTypedArray(),
                    103
                )
            }
        }
    }

    /**
     * Fed by the permissionsRequestCode observer. It acts only when every permission was granted.
     * Any code other than 102 or 103, including 101 or null, opens the file picker. Example: code
     * 103 with all grants opens the photo picker, while code 103 with one denial does nothing.
     */
    private fun handlePermissionResult(requestCode: Int?, permissions: Array<out String>, grantResults: IntArray) {
        if (PermissionUtils.areAllPermissionsGranted(requireActivity(), permissions, grantResults, false)) {
            when (requestCode) {
                102 -> {
                    launchCamera()
                }
                103 -> {
                    launchPhotoGallery()
                }
                else -> launchFileGallery()
            }
        }
    }

    /**
     * Builds a comma-joined status string for analytics before looking at the button. Example:
     * attestation "COMPLETE", an empty vaccine token, a set QR token and an empty test token give
     * "attestation-complete,vaccination-complete,testresult-incomplete".
     */
    private fun onBackButtonDialogClick(dialog: DialogInterface?, which: Int) {
        val travellerStatusMap = ReadyToTravelHubManager.travellerStatusMap
        val passengerStatus =
            travellerStatusMap[viewModel.travellerId]

        // Anything other than exactly "COMPLETE", including a traveller missing from the map,
        // counts as incomplete.
        val attestationStatus =
            if (passengerStatus?.attestationStatus != "COMPLETE") {
                "attestation-incomplete"
            } else {
                "attestation-complete"
            }

        // Vaccination counts as complete when either the document token or the QR code token is
        // non-empty.
        val vaccinationStatus =
            if (TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.value)
                && TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.value)) {
                "vaccination-incomplete"
            } else {
                "vaccination-complete"
            }

        val testResultsStatus =
            if (TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.value)) {
                "testresult-incomplete"
            } else {
                "testresult-complete"
            }

        val allPrerequisitesText =
            "$attestationStatus,$vaccinationStatus,$testResultsStatus"

        // Any button value other than positive or negative is ignored.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog?.dismiss()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                // Only the negative button leaves the screen, and it is also the only path that
                // records the back-press event.
                activity?.finish()
                EventUtils.trackEvent(
                    Event.UserAction(
                        ReadyToTravelHubUtil.getUploadFilesUserActionType(),
                        ReadyToTravelHubUtil.createTravelHubUploadFilesBackPressData(
                            allPrerequisitesText
                        )
                    )
                )
            }
        }
    }

    /**
     * Uses the same code, 102, as the camera permission request; the 102 branch of
     * onActivityResult reads the returned bitmap.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intent, 102)
    }

    private fun launchFileGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
        if (viewModel.scannerType == ReadyToFlyHubPassengerStatusViewModel.ScannerType.VACCINATION_SCANNER) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(intent, 101)
    }

    /**
     * Picks images only. Code 103 shares the 101 branch in onActivityResult, so multi-selected
     * photos are combined in the same way as files.
     */
    private fun launchPhotoGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        if (viewModel.scannerType == ReadyToFlyHubPassengerStatusViewModel.ScannerType.VACCINATION_SCANNER) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(intent, 103)
    }

    /**
     * QR items start their activities without a permission check, while camera, file and photo
     * items go through the permission helpers. The QR file upload passes 2 and the QR photos
     * passes 1 as the upload type, and both come back under request code 2. Unlisted items do
     * nothing.
     */
    private fun launchScreen(type: ReadyToFlyHubPassengerStatusViewModel.UploadItem) {
        when (type) {
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.QR_CODE_FILE_UPLOAD -> {
                startQRCodeUploadActivity(2)
            }
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.QR_CODE_PHOTOS -> {
                startQRCodeUploadActivity(1)
            }
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.QR_CODE -> {
                startQRCodeCamActivity()
            }
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.CAMERA -> {
                checkPermissionAndLaunchCamera()
            }
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.FILE_UPLOAD -> {
                checkPermissionAndLaunchFile()
            }
            ReadyToFlyHubPassengerStatusViewModel.UploadItem.PHOTOS -> {
                checkPermissionAndLaunchGallery()
            }
            else -> {
            }
        }
    }

    /**
     * Shows nothing unless both the encoded test result and the traveller id are non-empty. The
     * sheet is added by tag without a container view.
     */
    private fun launchTestResultsInfoBottomSheet() {
        if (!TextUtils.isEmpty(viewModel.testResultString)) {
            if (!TextUtils.isEmpty(viewModel.travellerId)) {
                val bottomSheetFragment =
                    ReadyToTravelHubTestResultsBottomSheet.newInstance(
                        viewModel.travellerId,
                        viewModel.testResultString
                    )
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(bottomSheetFragment, "Test results")?.commit()
            }
        }
    }

    /**
     * Follows the same rule as the test sheet: both vaccinationCardString and travellerId must be
     * non-empty.
     */
    private fun launchVaccineResultsInfoBottomSheet() {
        if (!TextUtils.isEmpty(viewModel.vaccinationCardString)) {
            if (!TextUtils.isEmpty(viewModel.travellerId)) {
                val bottomSheetFragment =
                    VaccineInfoBottomSheet.newInstance(viewModel.travellerId, viewModel.vaccinationCardString)
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(bottomSheetFragment, "Vaccine results")?.commit()
            }
        }
    }

    /**
     * Must run after viewModel is set. Every observer is bound to viewLifecycleOwner, so it stops
     * when the view is destroyed and is registered again on the next onCreateView.
     */
    private fun setListeners() {
        viewModel.showLoadingSpinner.observe(
            viewLifecycleOwner,
            { loadingVisible ->
                activity?.let {
                    // The isAdded checks stop a second show of an already visible spinner and a
                    // dismiss of one that is not shown. dismissAllowingStateLoss lets hiding
                    // succeed even after state has been saved.
                    if (loadingVisible) {
                        if (!viewModel.loadingSpinner.isAdded) {
                            viewModel.loadingSpinner.show(it.supportFragmentManager, TAG)
                        }
                    } else {
                        if (viewModel.loadingSpinner.isAdded) {
                            viewModel.loadingSpinner.dismissAllowingStateLoss()
                        }
                    }
                }
            }
        )

        // Each emission opens a new MultiMessageDialog in a fresh transaction under the tag
        // "upload-documents-error-dialog".
        viewModel.genericErrorMessageModel.observe(
            viewLifecycleOwner,
            { data ->
                activity?.let { act ->
                    val ft = act.supportFragmentManager.beginTransaction()
                    MultiMessageDialog.Companion.createAndShowDialog(ft, data, "upload-documents-error-dialog")
                }
            }
        )

        // The button labels come from the optional primary and then secondary buttons, and missing
        // names are skipped, so the list holds zero to two labels. Clicks go to onErrorDialogClick
        // with the original response.
        viewModel.apiFailureVaccineQRCodeFailure.observe(
            viewLifecycleOwner,
            { response ->
                if (activity != null) {
                    val buttonList = ArrayList<String>()
                    response?.primaryButton?.name?.let { buttonList.add(it) }
                    response?.secondaryButton?.name?.let { buttonList.add(it) }
                    dialogs.show(
                        MwsIconType.ALERT,
                        response.title,
                        response.message,
                        null,
                        false,
                        buttonList
                    ) { dialog, which ->
                        onErrorDialogClick(
                            response,
                            dialog,
                            which
                        )
                    }
                }
            }
        )

        // The request code is the trigger, and the permission and grant arrays are read from the
        // view model at that moment. If either array is null, nothing happens, so the arrays have
        // to be set before the code is posted.
        viewModel.permissionsRequestCode.observe(
            viewLifecycleOwner,
            { requestCode ->
                viewModel.permissionsArray?.let { permission ->
                    viewModel.permissionsGrantResults?.let { grantResult ->
                        handlePermissionResult(requestCode, permission, grantResult)
                    }
                }
            }
        )

        // A non-null vaccine token enables submit when the test section is hidden, or when it is
        // shown and a test token exists. Example: test section shown and test token empty gives
        // false. A null value leaves enableSubmitButton unchanged.
        viewModel.vaccineDocumentsUploadedToken.observe(
            viewLifecycleOwner,
            { vaccineUploadedToken: String? ->
                vaccineUploadedToken?.let {
                    viewModel.enableSubmitButton.value =
                        viewModel.displayTestSection.value != true
                                || (viewModel.displayTestSection.value == true
                                && !TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.value))
                }
            }
        )

        // Applies the same rule to the QR code token, so either vaccine route can satisfy the
        // vaccine half.
        viewModel.vaccineQRCodeDocumentsUploadedToken.observe(
            viewLifecycleOwner,
            { vaccineUploadedToken: String? ->
                vaccineUploadedToken?.let {
                    viewModel.enableSubmitButton.value =
                        viewModel.displayTestSection.value != true
                                || (viewModel.displayTestSection.value == true
                                && !TextUtils.isEmpty(viewModel.testDocumentsUploadedToken.value))
                }
            }
        )

        // Mirror of the vaccine rule: it enables submit when the vaccine section is hidden, or
        // when it is shown and either vaccine token is set. Example: vaccine section shown and
        // only the QR token set gives true.
        viewModel.testDocumentsUploadedToken.observe(
            viewLifecycleOwner,
            { testUploadedToken: String? ->
                testUploadedToken?.let {
                    viewModel.enableSubmitButton.value =
                        viewModel.displayVaccineSection.value != true
                                || (viewModel.displayVaccineSection.value == true
                                && (!TextUtils.isEmpty(viewModel.vaccineDocumentsUploadedToken.value)
                                || !TextUtils.isEmpty(viewModel.vaccineQRCodeDocumentsUploadedToken.value)))
                }
            }
        )
    }

    /**
     * Asks for confirmation before leaving. The click goes to onBackButtonDialogClick, where only
     * the negative button finishes the activity.
     */
    fun launchBackButtonDialog() {
        dialogs.showFormattedModalDialog(
            activity,
            resources.getString(R.string.are_you_sure),
            resources.getString(R.string.rtf_cancel_upload_file_screen),
            R.string.no,
            R.string.yes,
            DialogInterface.OnClickListener { dialog, which ->
                onBackButtonDialogClick(
                    dialog,
                    which
                )
            }
        )
    }

    /**
     * The dialog's activity is set before showing, and any click dismisses it. The title and
     * pageID are sent to analytics as the error title and error code.
     */
    private fun showErrorModal(title: String, message: String, pageID: String) {
        dialogs.setActivity(activity)
        dialogs.show(
            MwsIconType.ALERT,
            title,
            message
        ) { dialog, _ -> dialog.dismiss() }
        EventUtils.trackEvent(
            Event.UserAction(
                ReadyToTravelHubUtil.getUploadFilesUserActionType(),
                ReadyToTravelHubUtil.createTravelHubErrorModalData(
                    errorTitle = title,
                    errorCode = pageID,
                    pageName = ReadyToTravelHubUtil.getUploadFilesPageName()
                )
            )
        )
    }

    /**
     * The list from getUploadList backs both the adapter and the click handler, so a click
     * position indexes it directly.
     */
    private fun showListPopUpWindow(anchor: View, scannerType: ReadyToFlyHubPassengerStatusViewModel.ScannerType) {
        activity?.let { activity ->

            val arrayList = viewModel.getUploadList(scannerType)

            val popupWindow = ListPopupWindow(activity)

            // Below Android R, only the popup's soft input mode is set. From R on,
            // setDecorFitsSystemWindows(false) is applied to the whole activity window instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            } else {
                activity.window.setDecorFitsSystemWindows(false)
            }

            popupWindow.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW

            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.rounded_corner_white_filled
                )
            )

            popupWindow.setListSelector(ColorDrawable(ContextCompat.getColor(activity, R.color.dropdown_selector)))
            popupWindow.width = resources.getDimension(R.dimen.upload_drop_down_width).toInt()
            popupWindow.height = ListPopupWindow.WRAP_CONTENT
            popupWindow.anchorView = anchor

            // Launches the chosen action and then dismisses the popup; the position matches the
            // arrayList given to the adapter.
            popupWindow.setOnItemClickListener { _, _, position, _ ->
                launchScreen(arrayList[position])
                popupWindow.dismiss()
            }
            popupWindow.setAdapter(ReadyToTravelHubPopUpAdapter(activity, arrayList, scannerType, R.layout.upload_list_item))
            popupWindow.show()
        }
    }

    /**
     * Shown when an OK result yields neither a file string nor a token, or when the QR upload
     * screen returns result code 2. "AI42" is reported as the error code.
     */
    private fun showUploadFileErrorAI42() {
        val title = resources.getString(R.string.error_file_upload_title_AI42)
        val message = resources.getString(R.string.error_file_upload_msg_AI42)
        val pageId = "AI42"
        showErrorModal(title, message, pageId)
    }

    /**
     * INVISIBLE is treated like GONE, so the next tap shows the tips. The caret always flips to
     * match the new state.
     */
    fun openOrHideCovid19UploadTips() {
        when (binding.covid19MessageUploadTips.visibility) {
            View.VISIBLE -> {
                binding.covid19MessageUploadTips.visibility = View.GONE
                binding.testResultsArrow.setImageResource(R.drawable.ic_down_caret_blue)
            }
            View.INVISIBLE, View.GONE -> {
                binding.covid19MessageUploadTips.visibility = View.VISIBLE
                binding.testResultsArrow.setImageResource(R.drawable.ic_up_caret_blue)
            }
        }
    }

    /**
     * Toggles the QR code tips in the same way, with INVISIBLE counting as hidden.
     */
    fun openOrHideQrCodeLearnMoreTips() {
        when (binding.messageQrCodeUploadTips.visibility) {
            View.VISIBLE -> {
                binding.messageQrCodeUploadTips.visibility = View.GONE
                binding.qrCodeResultsArrow.setImageResource(R.drawable.ic_down_caret_blue)
            }
            View.INVISIBLE, View.GONE -> {
                binding.messageQrCodeUploadTips.visibility = View.VISIBLE
                binding.qrCodeResultsArrow.setImageResource(R.drawable.ic_up_caret_blue)
            }
        }
    }

    /**
     * Toggles the tips view and the vaccination caret with the same visible and hidden rule.
     */
    fun openOrHideVaccinationUploadTips() {
        when (binding.messageNoQrCodeUploadTips.visibility) {
            View.VISIBLE -> {
                binding.messageNoQrCodeUploadTips.visibility = View.GONE
                binding.vaccinationResultsArrow.setImageResource(R.drawable.ic_down_caret_blue)
            }
            View.INVISIBLE, View.GONE -> {
                binding.messageNoQrCodeUploadTips.visibility = View.VISIBLE
                binding.vaccinationResultsArrow.setImageResource(R.drawable.ic_up_caret_blue)
            }
        }
    }

    /**
     * view.tag must hold a ScannerType, or the cast throws. The type is stored before the popup
     * opens, because onActivityResult later routes the result by viewModel.scannerType.
     */
    fun processUploadButton(view: View) {
        activity?.let {
            viewModel.scannerType = view.tag as ScannerType
            showListPopUpWindow(view, view.tag as ScannerType)
        }
    }

    /**
     * Request code 1; onActivityResult reads a "token" string extra for it.
     */
    private fun startQRCodeCamActivity() {
        val intent = Intent(context, QRCodeCamActivity::class.java)
        startActivityForResult(intent, 1)
    }

    /**
     * Both QR upload variants use request code 2 and differ only in "extraUploadType", so
     * onActivityResult handles them the same way.
     */
    private fun startQRCodeUploadActivity(selectItem: Int) {
        val intent = Intent(context, QRCodeUploadActivity::class.java)
        intent.putExtra("extraUploadType", selectItem)
        startActivityForResult(intent, 2)
    }

    /**
     * Acts only when which is 0 and the primary button's navigationType is "playStore", opening
     * the Play Store with that button's action. Any other click does nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onErrorDialogClick(response: DocumentsErrorResponse, dialog: DialogInterface, which: Int) {
        if (which == 0 && response.primaryButton?.navigationType == "playStore") {
            response.primaryButton?.action?.let { action ->
                ReadyToTravelHubUtil.goToPlayStore(action)
            }
        }
    }

    /**
     * Only RESULT_OK results are decoded. uploadableFile starts as "" and uploadableToken as null,
     * so an unhandled request code ends in the AI42 error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var uploadableFile: String? = ""
            var uploadableToken: String? = null
            when (requestCode) {
                102 -> {
                    // The camera returns its picture as a bitmap in the "data" extra
                    val imageBitmap = data?.extras?.get("data") as Bitmap
                    // The bitmap is turned into bytes and then Base64, giving the string form used
                    // for vaccinationCardString or testResultString.
                    val imageBytes = FileUtils().getByteArrayFromBitmap(imageBitmap)
                    uploadableFile = FileUtils().encodeToBase64(imageBytes)
                }
                101, 103 -> {
                    data?.let {
                        val filesList = ArrayList<File>()
                        var bitmaps: ArrayList<Bitmap>
                        var imageBitmap: Bitmap
                        var compressedImage: ByteArray
                        // clipData is present when several items were chosen under
                        // EXTRA_ALLOW_MULTIPLE. Example: three photos become three files, then
                        // three bitmaps, then one combined image, then one Base64 string.
                        val clipData = data.clipData
                        if (clipData != null) {
                            // Several files were picked: combine them into a single image
                            val totalFiles = clipData.itemCount
                            for (currentFile in 0 until totalFiles) {
                                val clipDataUri = clipData.getItemAt(currentFile).uri
                                filesList.add(FileUtils().from(requireContext(), clipDataUri))
                            }
                            bitmaps = FileUtils().covertByteArrayListToBitmapList(
                                filesList,
                                requireContext()
                            )
                            imageBitmap = FileUtils().combineImagesIntoOne(bitmaps)
                            uploadableFile = FileUtils().encodeToBase64(imageBitmap)
                        }
                        // For a single selection, the URI is copied to a file, decoded to a
                        // bitmap, turned into bytes and then encoded.
                        if (data.clipData == null) {
                            val uri = data.data as Uri
                            val file = FileUtils().from(requireContext(), uri)
                            imageBitmap = FileUtils().convertByteToBitmap(file, requireContext())
                            compressedImage = FileUtils().getByteArrayFromBitmap(imageBitmap)
                            uploadableFile = FileUtils().encodeToBase64(compressedImage)
                        }
                    }
                }
                // The QR code scan and upload screens return a token instead of a file
                1, 2 -> {
                    uploadableToken = data?.extras?.get("token") as String
                }
            }

            // A file string is routed by the scanner type stored in processUploadButton; any other
            // scanner type drops it.
            uploadableFile?.let {
                when (viewModel.scannerType) {
                    ReadyToFlyHubPassengerStatusViewModel.ScannerType.VACCINATION_SCANNER -> {
                        viewModel.vaccinationCardString = it
                        launchVaccineResultsInfoBottomSheet()
                    }
                    ReadyToFlyHubPassengerStatusViewModel.ScannerType.VERIFY_TEST_RESULTS -> {
                        viewModel.testResultString = it
                        launchTestResultsInfoBottomSheet()
                    }
                    else -> {
                    }
                }
            }

            // A token is used only for the QR code scanner. It is stored in vaccinationCardString
            // and then posted.
            uploadableToken?.let {
                if (viewModel.scannerType == ReadyToFlyHubPassengerStatusViewModel.ScannerType.QRCODE_SCANNER) {
                    viewModel.vaccinationCardString = it
                    viewModel.postVaccineQRCodeDoc()
                }
            }

            // Example: a picker that returns OK but yields an empty encoding leaves both values
            // empty and shows AI42.
            if (uploadableFile.isNullOrEmpty() && uploadableToken.isNullOrEmpty()) {
                showUploadFileErrorAI42()
            }
        }

        // Sits outside the OK block; result code 2 from the QR upload screen is its own failure
        // signal and shows AI42.
        if (resultCode == 2 && requestCode == 2) {
            showUploadFileErrorAI42()
        }
    }

    /**
     * viewModel is fetched before it is bound and before setInitialViews, and observers are
     * registered only after the initial views are set up. The screen view is tracked on each view
     * creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            ReadyToFlyHubPassengerStatusViewModel::class.java
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_readytotravelhub_upload_reports, container, false)
        binding.viewModel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rtfStringProvider = ReadyToFlyHubStringProvider.getInstance()
        binding.rtfHubManager = ReadyToTravelHubManager.getInstance()
        viewModel.setInitialViews()
        setListeners()
        contentResolver = requireContext().contentResolver
        analyticsTrackState()
        return binding.root
    }

    companion object {

        /**
         * The title goes in the arguments under "com.aa.android.title", resolved through the
         * AALibUtils context rather than a fragment context, because no fragment context exists
         * yet.
         */
        fun newInstance(): ReadyToTravelHubUploadReportsFragment {
            val fragment = ReadyToTravelHubUploadReportsFragment()
            val args = Bundle().apply {
                putString("com.aa.android.title", AALibUtils.get().context.resources.getString(R.string.upload_files))
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Sends a ScreenView event with the upload screen name; onCreateView calls it, so a
         * recreated view sends it again.
         */
        fun analyticsTrackState() {
            EventUtils.trackEvent(Event.ScreenView(ReadyToTravelHubUtil.getUploadFilesScreenName()))
        }

        const val MAX_FILE_SIZE_IN_BYES = 1500000
        /**
         * The tag under which the loading spinner is shown in setListeners.
         */
        private const val TAG = "ReadyToTravelHubUploadReportsFragment"
    }
}
