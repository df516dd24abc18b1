package com.dradalin.chatsdk.components.style

/**
 * Implemented by component views that restyle themselves once the component's style has been
 * applied to them.
 */
internal interface ComponentStyleInterface {
    fun onViewStyleUpdated()
}
