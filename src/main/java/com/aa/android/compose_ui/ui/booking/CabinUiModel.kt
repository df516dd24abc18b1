package com.aa.android.compose_ui.ui.booking

/**
 * One cabin of a leg as the slice details list it (CabinDetails): its name, the meal line (title
 * and values), the booking code and the class description.
 */
data class CabinUiModel(
    val name: String? = null,
    val mealTitle: String? = null,
    val mealValues: List<String?>? = null,
    val classDescription: String? = null,
    val bookingCode: String? = null,
)
