package com.dradalin.chatsdk.views

import android.view.View

/**
 * A [ComponentViewInterface] holding a [View].
 */
internal class UnknownComponentView(
    override val view: View
) : ComponentViewInterface
