/*
 * Holds an owner's arn, avatar, email and name, all defaulting to empty strings.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
data class Owner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
