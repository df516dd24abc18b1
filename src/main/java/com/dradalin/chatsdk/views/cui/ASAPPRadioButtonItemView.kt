/*
 * Represents one option, either a radio item or a check box item, whose content is built from the
 * component's "root" JSON through the factory. Clicking a radio item hands its value to the
 * nearest ancestor container, which then calls setChecked on every item. Clicking a check box item
 * flips its own component flag and toggles its nested Checkable views. Both paths end in an
 * accessibility announcement naming the option by the label text that the state walk stores in the
 * view's tag.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.components.ComponentType
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.srs.ASAPPViewChildrenAdapter
import com.dradalin.chatsdk.srs.ASAPPViewGroupInterface
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal open class ASAPPRadioButtonItemView : LinearLayout,
		ASAPPViewGroupInterface,
		Container {
	override var childrenAdapter: ASAPPViewChildrenAdapter? = null
	/**
	 * The three-argument constructor fixes this to RADIO_BUTTON_ITEM; any type other than the two
	 * item types makes clicks do nothing.
	 */
	private var type: ComponentType? = null
	/**
	 * The container compares this component's value with the selected one. It is set before the
	 * "root" check, so an item without root still has a component but no adapter or click
	 * listener.
	 */
	var component: Component? = null
		private set

	override val view: View = this
	override val childrenComponentViews: MutableList<ComponentViewInterface> = mutableListOf()

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	constructor(
			context: Context,
			component: Component,
			componentViewFactory: ComponentViewFactory
	) : super(context) {
		this.type = ComponentType.RADIO_BUTTON_ITEM
		init(component, componentViewFactory)
	}

	constructor(
			context: Context,
			component: Component,
			type: ComponentType,
			componentViewFactory: ComponentViewFactory
	) : super(context) {
		this.type = type
		init(component, componentViewFactory)
	}

	private fun init(component: Component, componentViewFactory: ComponentViewFactory) {
		val content = component.content ?: return
		this.component = component

		val rootJSONObject = content.optJSONObject("root") ?: return
		this.childrenAdapter = ASAPPViewChildrenAdapter()
		Component.fromJSON(rootJSONObject, component.container)?.let {
			childrenAdapter!!.add(it)
			addView(componentViewFactory.getView(context, it, this@ASAPPRadioButtonItemView))
		}
		// Registered only after the adapter exists, so items built from incomplete content ignore
		// clicks.
		setOnClickListener { handleItemClick(this, it) }
	}

	private fun handleItemClick(item: ASAPPRadioButtonItemView, view: View) {
		item.childrenAdapter ?: return
		when (item.type) {
			ComponentType.RADIO_BUTTON_ITEM -> {
				item.processRadioButtonItemClicked()
				// Announced after the state change because setCheckableState is what copies the
				// label text into tag.
				item.announceSelected()
			}
			ComponentType.CHECK_BOX_ITEM -> {
				item.toggleChecked()
				item.announceToggled()
			}
			else -> {}
		}
	}

	private fun announceToggled() {
		val messageId = if (component?.isChecked == true) {
			R.string.asapp_accessibility_radio_button_checked
		} else {
			R.string.asapp_accessibility_radio_button_unchecked
		}

		AccessibilityUtil.requestAnnouncement(this, this, context.getString(messageId, tag?.toString() ?: ""))
	}

	private fun announceSelected() {
		AccessibilityUtil.requestAnnouncement(this, this, context.getString(R.string.asapp_accessibility_radio_button_selected, tag?.toString()))
	}

	/**
	 * Hook for subclasses, called after each check box toggle; it does nothing here.
	 */
	open protected fun hideError() {}

	private fun toggleChecked() {
		val checked = component?.isChecked == true
		component?.isChecked = !checked
		// For CHECK_BOX_ITEM the checked argument is not read: each nested Checkable is flipped
		// with toggle().
		setCheckableState(this, true, ComponentType.CHECK_BOX_ITEM)
		hideError()
	}

	fun setChecked(checked: Boolean) {
		component?.isChecked = checked
		// RADIO_BUTTON makes setCheckableState assign the value directly, so calling this twice
		// with the same value leaves the views unchanged.
		setCheckableState(this, checked, ComponentType.RADIO_BUTTON)

	}

	/**
	 * Recurses through nested layouts. Each label found overwrites tag, so the last label in
	 * traversal order names the option.
	 */
	private fun setCheckableState(vg: ViewGroup, checked: Boolean, componentType: ComponentType?) {
		(0 until vg.childCount).map { vg.getChildAt(it) }.forEach {
			when (it) {
				is Checkable -> {
					if (componentType == ComponentType.RADIO_BUTTON) {
						it.isChecked = checked
					} else {
						it.toggle()
					}
				}
				// The label text becomes the tag used in accessibility announcements
				is ASAPPLabelView -> tag = it.text
				is ViewGroup -> setCheckableState(it, checked, componentType)
			}
		}
	}

	/**
	 * Climbs the parent chain and returns the nearest ancestor container, or null when the item is
	 * not inside one.
	 */
	private fun getContainerView(): ASAPPRadioButtonContainerView? {
		var containerView: ASAPPRadioButtonContainerView?
		var candidate = parent
		while (candidate != null) {
			containerView = candidate as? ASAPPRadioButtonContainerView
			if (containerView != null)
				return containerView
			candidate = candidate.parent
		}
		return null
	}

	private fun processRadioButtonItemClicked() {
		val component = component ?: return
		val containerView = getContainerView() ?: return ASAPPLog.d("ASAPPRadioButtonItemView",
				"Unable to fetch container.")
		// The container stores this value and re-checks every item, which also unchecks the
		// previously selected sibling.
		containerView.setValue(component.value)
	}
}
