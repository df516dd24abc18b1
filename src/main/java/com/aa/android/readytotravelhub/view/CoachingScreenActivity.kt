/*
 * Shows a coaching screen whose title, image URL and card name come from the launching intent
 * through the view model. The image is loaded with Glide into the bound image view, and one
 * screen-view analytics event is picked from the card name and image URL. The two buttons close
 * the screen, and only the boarding-pass button also returns RESULT_OK to the caller. parseExtras
 * must run before the title, image load and analytics read the view model's values.
 */
package com.aa.android.readytotravelhub.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityCoachingScreenBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.readytotravelhub.viewmodel.CoachingScreenViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * These three names are matched as substrings anywhere in the image URL, not as whole file names.
 */
private const val BOARDING_PASS_RESOURCE_NAME = "boarding_pass_coaching"
private const val BAGS_RESOURCE_NAME = "bags_coaching"
private const val NO_BAGS_RESOURCE_NAME = "no_bags_coaching"
/**
 * These two names are compared by exact equality with the view model's card name.
 */
private const val CHECK_IN_CARD = "checkineligibility"
private const val BAGS_CARD = "bagseligibility"

class CoachingScreenActivity : AmericanActivity(), Injectable {

    private lateinit var binding: ActivityCoachingScreenBinding
    private lateinit var viewModel: CoachingScreenViewModel

    private fun analyticsTrackState() {
        // The first matching branch wins, so the no-bags check must stay ahead of the bags check:
        // "no_bags_coaching" contains "bags_coaching". A bags card with the URL
        // ".../no_bags_coaching.png" logs carry-on; swapped, it would log airport bags. A null URL
        // makes the safe call yield null, which is not true, so no event is sent and unmatched
        // cases send none.
        when {

            // Checkin Eligibility - Boarding Pass Coaching
            viewModel.cardName.value == CHECK_IN_CARD && viewModel.imageUrl.value?.contains(
                BOARDING_PASS_RESOURCE_NAME
            ) == true -> {
                    EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_COACH_WALLET))
                }
            // Carry On Coaching Screen
            viewModel.cardName.value == BAGS_CARD && viewModel.imageUrl.value?.contains(
                NO_BAGS_RESOURCE_NAME
            ) == true -> {
                    EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_COACH_CARRY_ON))
                }
            // Check Baggage Coaching Screen
            viewModel.cardName.value == BAGS_CARD && viewModel.imageUrl.value?.contains(
                BAGS_RESOURCE_NAME
            ) == true -> {
                    EventUtils.trackEvent(Event.ScreenView(Screen.READY_TO_FLY_COACH_AIRPORT_BAGS))
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[CoachingScreenViewModel::class.java]
        viewModel.parseExtras(intent)
        // The title is read once here, so later changes to the view model's title do not update
        // it.
        title = viewModel.title.value
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_coaching_screen,
            null,
            false
        )
        binding.viewModel = viewModel
        // Without a lifecycle owner, observable values used in the layout would not refresh the
        // views.
        binding.lifecycleOwner = this

        setContentView(binding.root)

        Glide.with(this)
            .load(viewModel.imageUrl.value)
            .listener(object :
                RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its own failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the drawable into the image view itself.
                    return false
                }
            })
            .into(binding.coachingImageView)

        // This runs after parseExtras, so the card name and URL it checks are already set.
        analyticsTrackState()

        binding.closeButton.setOnClickListener {
            finishActivity()
        }

        binding.getBoardingPassButton.setOnClickListener {
            resultOkAndFinish()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun resultOkAndFinish() {
        // The close button sets no result, so the caller gets the default result instead of
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
