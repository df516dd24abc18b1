package com.aa.android.international.view

import android.os.Bundle
import androidx.activity.compose.setContent
import com.aa.android.compose_ui.ui.activity.AActivity

class PassportDialog : AActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires this super call; skipping it throws at runtime.
        super.onCreate(savedInstanceState)
        setContent {
        }
    }

}
