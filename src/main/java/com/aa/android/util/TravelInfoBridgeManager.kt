/*
 * Lets travel info code have a TerminalMapPresenter injected through the application's services
 * component.
 */
package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.travelinfo.viewmodel.TerminalMapPresenter

class TravelInfoBridgeManager : TravelInfoBridgeInterface {
    override fun inject(target: TerminalMapPresenter) {
        AApplication.getApplication().servicesComponent.inject(target)
    }
}
