package com.aa.android.readytotravelhub.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import com.aa.android.databinding.UploadListItemBinding
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.UploadItem

/**
 * Rows of the upload menu (camera, photos, files, QR code) that the upload screen shows for the
 * document type being uploaded: each row shows the item's name and icon.
 */
class ReadyToTravelHubPopUpAdapter(
    context: Context,
    private val items: List<UploadItem>,
    val scannerType: ScannerType,
    @LayoutRes private val layoutId: Int
) : ArrayAdapter<UploadItem>(context, layoutId, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val binding = UploadListItemBinding.bind(view)
        val item = items[position]
        binding.itemName.text = item.itemType
        binding.statusIcon.setImageResource(item.itemIcon)
        return view
    }
}
