/*
 * Shows one image, loaded with Picasso from the URI in the launching intent's data, in a screen
 * with a back button and an inflated menu. Selecting any menu item closes the screen with a fade
 * animation.
 */
package com.dradalin.chatsdk.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.databinding.AsappActivityImageViewerBinding
import com.squareup.picasso.Picasso

class ASAPPImageViewerActivity : BaseASAPPActivity() {

    private lateinit var binding: AsappActivityImageViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AsappActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableBackButton(true)
        intent?.let {
            val imageUrl = it.data
            val imageHolder = binding.imageView
            // With no data URI, nothing is loaded and the image view keeps its layout default.
            if (imageUrl != null) {
                Picasso.get().load(imageUrl).into(imageHolder)
            }
        }
    }

    /**
     * Every item, including home, finishes the activity and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        overridePendingTransition(R.anim.asapp_animation_fade_in, R.anim.asapp_animation_fade_out)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.asapp_menu_image_viewer, menu)
        return true
    }
}
