/*
 * Returns an EditedRequest's id, suitable as a stable per-item key.
 */
package com.aa.android.tools.view

import com.aa.android.tools.proto.EditedRequest

private object EditedRequestIdKey : (EditedRequest) -> String {
    override fun invoke(request: EditedRequest): String {
        return request.getId()
    }
}
