package com.aa.android.tools.view

// Every item shares the same (null) content type.
private object ItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
