package com.aa.android.dynamic.interfaces

import android.view.ViewGroup
import com.aa.data2.entity.dynamic.DynamicContent

/**
 * Shows one kind of dynamic (server-driven) content. Returns true when it took the content and put
 * its view into [container]; false leaves the content to the next handler.
 */
interface DynamicContentHandlerInterface {
    fun handleContent(container: ViewGroup, dynamicContent: DynamicContent): Boolean
}
