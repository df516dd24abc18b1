package com.dradalin.chatsdk.views.cui

import android.view.View

/**
 * This is a general interface that SRS Components can decide to implement.
 */
internal interface ComponentViewInterface {

    /**
     * Returns `this` for most views.
     */
    val view: View
}
