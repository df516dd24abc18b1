/*
 * Shows the signed-in member's club card as a compose screen and can save a picture of it.
 * onCreate builds the view model with viewModelFactory and gives the screen a close callback and a
 * save callback. onResume ends the activity whenever nobody is signed in, including on a return
 * after sign-out. saveImage draws the whole window into a bitmap, inserts it into the media store
 * and reports the outcome in a toast.
 */
package com.aa.android.account.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.account.R
import com.aa.android.account.ui.compose.AdmiralsClubCardScreen
import com.aa.android.account.viewModel.AdmiralsClubCardViewModel
import com.aa.android.authentication.UserManager
import com.aa.android.ui.american.view.AmericanActivity

/**
 * Shows the club membership card of the signed-in member; the card can be saved to the gallery.
 */
class AdmiralsClubCardActivity : AmericanActivity(), Injectable {

    lateinit var viewModel: AdmiralsClubCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same view model instance across configuration changes of
        // this activity.
        viewModel = ViewModelProvider(this, viewModelFactory)[AdmiralsClubCardViewModel::class.java]
        setContent {
            AdmiralsClubCardScreen(viewModel, { finish() }, { saveImage() })
        }
    }

    override fun onResume() {
        super.onResume()
        // A signed-out user has no card to show.
        if (!UserManager.isLoggedIn()) {
            finish()
        }
    }

    private fun saveImage() {
        val view = window.decorView.rootView
        val saved = try {
            // The bitmap takes the view's current size. A view not yet laid out has width 0,
            // createBitmap throws, and the catch turns that into the failure toast.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // insertImage returns null on failure, so only a non-null result counts as saved. The
            // millisecond timestamp gives each save its own title.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "admirals_club_card_${System.currentTimeMillis()}",
                null
            ) != null
        } catch (e: Exception) {
            false
        }
        Toast.makeText(
            this,
            getString(if (saved) R.string.image_saved else R.string.image_not_saved),
            Toast.LENGTH_SHORT
        ).show()
    }
}
