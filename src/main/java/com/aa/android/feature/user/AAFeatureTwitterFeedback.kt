/*
 * A singleton feature whose relevancy is 0 for every user, whatever user is passed in.
 */
package com.aa.android.feature.user

import com.aa.android.feature.AAFeature2
import com.aa.android.model.user.AAUser

object AAFeatureTwitterFeedback : AAFeature2<AAUser>() {

    override fun getRelevancy(params: AAUser): Int {
        return 0
    }
}
