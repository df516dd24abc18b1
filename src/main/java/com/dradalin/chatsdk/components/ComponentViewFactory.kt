/*
 * Builds Android views for chat UI components. It picks a view class from each component's type
 * and stores the result on the component, so a later request for the same component returns the
 * view it already has. getView is the entry point. Buttons take a separate path that inflates a
 * layout, sends clicks to the chat repository and returns the layout root. Every newly built view
 * is styled, given its accessibility label and initial value, and then added to the container
 * passed in. Layout and container views receive this factory instance in their constructors.
 */
package com.dradalin.chatsdk.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.components.ComponentType.*
import com.dradalin.chatsdk.components.style.ComponentStyle
import com.dradalin.chatsdk.components.style.ComponentStyleInterface
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.ButtonType
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.Property.BUTTON_TYPE
import com.dradalin.chatsdk.databinding.AsappButtonBinding
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.srs.ASAPPInputViewInterface
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.dradalin.chatsdk.views.cui.ASAPPCheckBoxItemView
import com.dradalin.chatsdk.views.cui.ASAPPCheckboxView
import com.dradalin.chatsdk.views.cui.ASAPPDateInput
import com.dradalin.chatsdk.views.cui.ASAPPDrawerView
import com.dradalin.chatsdk.views.cui.ASAPPDropdownView
import com.dradalin.chatsdk.views.cui.ASAPPIconView
import com.dradalin.chatsdk.views.cui.ASAPPImageView
import com.dradalin.chatsdk.views.cui.ASAPPLabelView
import com.dradalin.chatsdk.views.cui.ASAPPProgressBarView
import com.dradalin.chatsdk.views.cui.ASAPPRadioButtonContainerView
import com.dradalin.chatsdk.views.cui.ASAPPRadioButtonItemView
import com.dradalin.chatsdk.views.cui.ASAPPRadioButtonView
import com.dradalin.chatsdk.views.cui.ASAPPScaleView
import com.dradalin.chatsdk.views.cui.ASAPPScrollView
import com.dradalin.chatsdk.views.cui.ASAPPSeparatorView
import com.dradalin.chatsdk.views.cui.ASAPPSliderViewContainer
import com.dradalin.chatsdk.views.cui.ASAPPStackView
import com.dradalin.chatsdk.views.cui.ASAPPTabView
import com.dradalin.chatsdk.views.cui.ASAPPTableView
import com.dradalin.chatsdk.views.cui.ASAPPTextInput
import com.dradalin.chatsdk.views.cui.ComponentViewInterface
import com.dradalin.chatsdk.views.cui.Container
import com.dradalin.chatsdk.views.cui.UnknownComponentView
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class ComponentViewFactory @Inject constructor(
    private val chatRepository: ChatRepository,
    private val gson: Gson,
    @Named("sdk") private var sdkMetricsManager: MetricsManager
) {

    /**
     * Returns the inflated root, which holds both the button and its progress bar. Only the
     * ASAPPButton itself is added to the container and recorded on the component.
     */
    private fun createASAPPButton(
        context: Context,
        component: Component,
        container: Container,
        isInsideInlineForm: Boolean
    ): View {
        val binding = AsappButtonBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        val asappButton: ASAPPButton = binding.button
        // A missing or unrecognised button type string falls back to PRIMARY through
        // ButtonType.fromString.
        val style = ButtonType.fromString(component.style.styleStringByType(BUTTON_TYPE))
        // The click callback gets a nullable action. A non-null action is dispatched as a
        // perform-action event, carrying the inline-form flag. A null action only logs a warning.
        asappButton.init(style, component, view, binding.progressBar) { action ->
            action?.let {
                chatRepository.dispatchPerformActionEvent(it, component, isInsideInlineForm)
            } ?: run {
                ASAPPLog.w(TAG, "Button clicked but there is no action to execute!")
            }

            // The explicit Unit makes the lambda return Unit, whatever the dispatch or log call
            // evaluates to.
            Unit
        }

        // No horizontal-layout flag is passed here, so buttons are always styled with the default
        // of false.
        setViewStyleAndAccessibility(component, asappButton, context)

        container.add(asappButton)
        return view
    }

    /**
     * Date-typed inputs get a date picker view. All other inputs get a single-line text input,
     * where the false flag contrasts with true for TEXT_AREA.
     */
    private fun getTextInputFor(context: Context, component: Component): ComponentViewInterface {
        return when  {
            component.isDateInputType -> {
                ASAPPDateInput(context, component)
            }
            else -> ASAPPTextInput(context, component, false, sdkMetricsManager)
        }
    }

    private fun setViewStyleAndAccessibility(
        component: Component,
        componentViewInterface: ComponentViewInterface,
        context: Context,
        isInsideHorizontalLayout: Boolean = false
    ) {
        // This must come first because getView's cache check reads this field. Once it is set,
        // repeated getView calls reuse the view instead of building a new one.
        component.componentViewInterface = componentViewInterface
        val view = componentViewInterface.view
        ComponentStyle.addStyleToView(view, component.style, context, isInsideHorizontalLayout)
        // A null accessibility label sets contentDescription to null.
        view.contentDescription = component.accessibility?.label
        (view as? ASAPPInputViewInterface)?.setValue(component.value)
        (view as? ComponentStyleInterface)?.onViewStyleUpdated()
    }

    fun getView(
        context: Context,
        component: Component,
        container: Container,
        isInsideInlineForm: Boolean = false,
        isInsideHorizontalLayout: Boolean = false
    ): View {
        // A cached view is returned as it is, with no restyling and no second add to the
        // container.
        return component.componentViewInterface?.view ?: run {
            val cvi = when (component.type) {
                // Layout
                STACK_VIEW -> ASAPPStackView(context, component, this, isInsideInlineForm)
                SEPARATOR -> ASAPPSeparatorView(context, component)
                SCROLL_VIEW -> ASAPPScrollView(context, component, this)
                TAB_VIEW -> ASAPPTabView(context, component, this)
                // Content
                LABEL -> ASAPPLabelView(context, component)
                IMAGE -> ASAPPImageView(context, component)
                ICON -> ASAPPIconView(context, component)
                TABLE_VIEW -> ASAPPTableView(context, component, this)
                // Feedback
                PROGRESS_BAR -> ASAPPProgressBarView(context, component)
                // Input
                TEXT_INPUT -> getTextInputFor(context, component)
                TEXT_AREA -> ASAPPTextInput(context, component, true, sdkMetricsManager)
                RADIO_BUTTON -> ASAPPRadioButtonView(context, component)
                RADIO_BUTTON_ITEM -> ASAPPRadioButtonItemView(context, component, this)
                RADIO_BUTTONS_CONTAINER -> ASAPPRadioButtonContainerView(context, component, this)
                SLIDER -> ASAPPSliderViewContainer(context, component, this)
                CHECK_BOX -> ASAPPCheckboxView(context, component)
                CHECK_BOX_ITEM -> ASAPPCheckBoxItemView(context, component, this)
                // BUTTON returns directly from getView because createASAPPButton has already
                // styled the view and added it to the container.
                BUTTON -> return createASAPPButton(context, component, container, isInsideInlineForm)
                SCALE -> ASAPPScaleView(context, component)
                DRAWER -> ASAPPDrawerView(context, component, this)
                DROPDOWN -> ASAPPDropdownView(context, component, gson)
                // Generic View for default
                else -> UnknownComponentView(View(context))
            }
            // Styling happens before the view is added, so the container receives a fully
            // configured view.
            setViewStyleAndAccessibility(component, cvi, context, isInsideHorizontalLayout)
            container.add(cvi)
            cvi.view
        }
    }

    companion object {
        /**
         * Tag for log lines written by this factory.
         */
        const val TAG = "ComponentViewFactory"
    }
}
