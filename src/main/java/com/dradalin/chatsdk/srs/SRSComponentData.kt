package com.dradalin.chatsdk.srs

import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * A component view (form): its title, root component, buttons and metadata. The components built
 * for it register here, so the form can tell what the user entered and whether every required
 * input is filled. An API action may replace the content ([refreshWithNewContent]).
 */
class SRSComponentData private constructor() : SRSAttachmentInterface {

    fun interface Listener {
        fun onRefreshData(srsComponentData: SRSComponentData?)
    }

    var title: String? = null
        private set
    internal var rootComponent: Component? = null
        private set
    var buttons: List<ASAPPButtonItem> = emptyList()
        private set
    var metadata: JsonObject? = null
        private set
    private var animate: Boolean = false

    private val components = mutableListOf<Component>()
    private var listener: Listener? = null

    override val shouldAnimate: Boolean get() = animate

    /**
     * Called by [Component.fromJSON] for each component of this form.
     */
    internal fun register(component: Component) {
        components.add(component)
    }

    fun setOnRefreshDataListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The entered value of every named input that has one, by input name.
     */
    val inputFieldsWithNameAndValue: Map<String, Any>
        get() = components.mapNotNull { component ->
            val input = component.componentViewInterface as? ASAPPInputViewInterface ?: return@mapNotNull null
            val name = input.name ?: component.name ?: return@mapNotNull null
            input.value?.let { name to it }
        }.toMap()

    /**
     * False when a required input is shown and not filled.
     */
    val areAllRequiredInputsFilled: Boolean
        get() = components.filter { it.isRequired }.all { component ->
            (component.componentViewInterface as? ASAPPInputViewInterface)?.isValueFilled() ?: true
        }

    /**
     * Replaces the form with the one in [view] and tells the listener; a missing view changes
     * nothing.
     */
    fun refreshWithNewContent(view: JSONObject?) {
        view ?: return
        components.clear()
        load(view)
        listener?.onRefreshData(this)
    }

    private fun load(json: JSONObject) {
        title = json.optString("title").takeIf { it.isNotEmpty() }
        metadata = ASAPPUtil.orgJSONObjectToJsonObject(json.optJSONObject("metadata"))
        animate = json.optBoolean("shouldAnimate", false)
        buttons = json.optJSONArray("buttons").toButtons()
        rootComponent = Component.fromJSON(json.optJSONObject("root"), this)
    }

    private fun JSONArray?.toButtons(): List<ASAPPButtonItem> {
        this ?: return emptyList()
        return (0 until length()).mapNotNull { ASAPPButtonItem.fromJSON(optJSONObject(it)) }
    }

    companion object {
        /**
         * Null for a missing json or one without a root component.
         */
        internal fun fromJSON(json: JSONObject?): SRSComponentData? {

            json ?: return null
            if (json.optJSONObject("root") == null) return null
            return SRSComponentData().apply { load(json) }
        }
    }
}
