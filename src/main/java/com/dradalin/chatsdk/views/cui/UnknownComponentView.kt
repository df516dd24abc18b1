package com.dradalin.chatsdk.views.cui

import android.view.View

/**
 * A [ComponentViewInterface] holding a [View].
 */
internal class UnknownComponentView(
    override val view: View
) : ComponentViewInterface
