/*
 * Holds which location field search results fill, origin by default.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationInputViewModel : ViewModel() {
    var locationFieldToPopulate: LocationFieldToPopulate = LocationFieldToPopulate.Origin
}
