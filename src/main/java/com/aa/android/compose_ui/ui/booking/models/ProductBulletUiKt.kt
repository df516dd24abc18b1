/*
 * Converts loaded product bullets into display models and joins a string list into one
 * newline-separated text.
 */
@file:JvmName("ProductBulletUiKt")

package com.aa.android.compose_ui.ui.booking.models

import com.aa.data2.booking.model.ProductBenefits

/**
 * A null list gives null, and a null element becomes an entry with null title and type. Only
 * "restriction" and "benefit" are recognized here, so "fee" maps to null.
 */
fun List<ProductBenefits.ProductBullet?>?.mapToProductBulletsUi(): List<ProductBulletUi>? = this?.map{ productBullet ->
    ProductBulletUi(
        title = productBullet?.title,
        type = if (productBullet?.type == "restriction") {
            ProductBulletUi.Type.Restriction
        } else if (productBullet?.type == "benefit") {
            ProductBulletUi.Type.Benefit
        } else {
            null
        }
    )
}


fun List<String?>?.toStringWithLineSeparator(): String? {
    // Null or empty input gives null. A list of only nulls gives an empty string.
    return if (!this.isNullOrEmpty()) {
        this.filterNotNull().joinToString ("\n")
    } else {
        null
    }
}
