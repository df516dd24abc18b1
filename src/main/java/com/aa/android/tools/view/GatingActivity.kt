/*
 * Shows a GatingView as its content, building it after the base onCreate and calling its onDestroy
 * before the superclass's.
 */
package com.aa.android.tools.view

import android.os.Bundle

/**
 * Simple activity for debugging feature toggle use.
 */
class GatingActivity : ToolsActivity() {

    private lateinit var view: GatingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = GatingView(this)
        setContentView(view.binding.root)
    }

    override fun onDestroy() {
        view.onDestroy()
        super.onDestroy()
    }
}
