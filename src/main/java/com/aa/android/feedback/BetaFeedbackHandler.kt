package com.aa.android.feedback

/**
 * A screen that lets beta testers attach photos to their feedback: it opens the photo picker.
 */
interface BetaFeedbackHandler {
    fun launchFeedbackPhotoSelectionFlow()
}
