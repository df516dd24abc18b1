/*
 * Declares an injectable boarding pass screen that keeps a view model reference; its onCreate only
 * defers to the base activity's setup.
 */
package com.aa.android.boardingpass.v2.view

import android.os.Bundle
import com.aa.android.aabase.di.Injectable
import com.aa.android.boardingpass.v2.viewmodel.BoardingPassViewModel
import com.aa.android.boardingpass.view.BoardingPassBaseActivity

class BoardingPassActivity : BoardingPassBaseActivity(), Injectable {

    lateinit var viewModel: BoardingPassViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
