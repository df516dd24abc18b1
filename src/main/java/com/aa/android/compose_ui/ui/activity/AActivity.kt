package com.aa.android.compose_ui.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import javax.inject.Inject

/**
 * Base of the Compose screens. Being Injectable, it is injected by the app's activity lifecycle
 * injector during super.onCreate, so subclasses use [viewModelFactory] after that call.
 */
abstract class AActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
