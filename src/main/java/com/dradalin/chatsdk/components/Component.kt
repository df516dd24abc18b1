package com.dradalin.chatsdk.components

import android.text.InputType
import com.dradalin.chatsdk.components.style.ComponentStyle
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.views.cui.ComponentViewInterface
import org.json.JSONObject

/**
 * One element of a component view (form), as the server describes it: its type, style, content
 * and, for inputs, name and value. [container] is the form it belongs to, which collects the
 * values of its inputs.
 */
internal class Component private constructor(
    val id: String?,
    val name: String?,
    val type: ComponentType,
    val style: ComponentStyle,
    val content: JSONObject?,
    val accessibility: Accessibility?,
    val isRequired: Boolean,
    val container: SRSComponentData?,
) {
    /** The current value of an input; starts as the server's value. */
    var value: Any? = null

    /** Whether a check box or radio item is selected. */
    var isChecked: Boolean? = null

    /** The view built for this component, once built. */
    var componentViewInterface: ComponentViewInterface? = null

    /**
     * Accessibility texts: the label read for the view, whether it is decorative only, and the
     * texts of a scale's ends.
     */
    class Accessibility(
        val label: String?,
        val isDecorative: Boolean,
        val firstScaleLabel: String?,
        val lastScaleLabel: String?,
    )

    /** A text input that asks for a date. */
    val isDateInputType: Boolean
        get() = type == ComponentType.TEXT_INPUT && content?.optString("inputType") == INPUT_DATE

    /** The keyboard a text input asks for. */
    val inputType: Int
        get() = when (content?.optString("inputType")) {
            "number" -> InputType.TYPE_CLASS_NUMBER
            "decimal" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            "phone" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            "url" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

    override fun toString(): String = "Component(type=$type, id=$id, name=$name)"

    companion object {
        private const val INPUT_DATE = "date"

        /**
         * The component [json] describes, registered with the form [container]; null for a
         * missing json.
         */
        fun fromJSON(json: JSONObject?, container: SRSComponentData?): Component? {
            json ?: return null
            val accessibility = json.optJSONObject("accessibility")?.let {
                Accessibility(
                    label = it.optString("label").takeIf { label -> label.isNotEmpty() },
                    isDecorative = it.optBoolean("isDecorative", false),
                    firstScaleLabel = it.optString("firstScaleLabel").takeIf { label -> label.isNotEmpty() },
                    lastScaleLabel = it.optString("lastScaleLabel").takeIf { label -> label.isNotEmpty() },
                )
            }
            val component = Component(
                id = json.optString("id").takeIf { it.isNotEmpty() },
                name = json.optString("name").takeIf { it.isNotEmpty() },
                type = ComponentType.fromJsonValue(json.optString("type")),
                style = ComponentStyle.fromJSON(json.optJSONObject("style") ?: JSONObject()),
                content = json.optJSONObject("content"),
                accessibility = accessibility,
                isRequired = json.optBoolean("isRequired", false),
                container = container,
            )
            component.value = json.opt("value")?.takeIf { it != JSONObject.NULL }
            if (json.has("isChecked")) component.isChecked = json.optBoolean("isChecked")
            container?.register(component)
            return component
        }
    }
}
