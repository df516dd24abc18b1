package com.dradalin.chatsdk.views.cui

import android.content.Context
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentType
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface

/**
 * A check box row: tapping it toggles the component's checked state (see
 * [ASAPPRadioButtonItemView]). As a form input it submits the component's value (or true) under
 * its name while checked, and nothing while unchecked.
 */
internal class ASAPPCheckBoxItemView(
    context: Context,
    component: Component,
    componentViewFactory: ComponentViewFactory,
) : ASAPPRadioButtonItemView(context, component, ComponentType.CHECK_BOX_ITEM, componentViewFactory),
    ASAPPInputViewInterface {

    override val asappId: String? get() = component?.id

    override val name: String? get() = component?.name

    override val value: Any?
        get() = if (component?.isChecked == true) component?.value ?: true else null

    override fun isValueFilled(): Boolean = component?.isChecked == true
}
