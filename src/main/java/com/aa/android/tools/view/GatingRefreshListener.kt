package com.aa.android.tools.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Swipe-to-refresh listener that wraps a function (lambda).
 */
class GatingRefreshListener(private val function: () -> Unit) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Runs the wrapped lambda on every swipe-to-refresh.
     */
    override fun onRefresh() {
        function.invoke()
    }
}
