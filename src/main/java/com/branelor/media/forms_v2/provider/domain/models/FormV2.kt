/*
 * Holds one form's details and is passed between Android components as a Parcelable, with
 * @Parcelize generating the parcel code from the constructor properties.
 */
package com.branelor.media.forms_v2.provider.domain.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FormV2(
    val id: String,
    val name: String? = null,
    val status: String? = null,
    val secondaryOrganizationId: String? = null,
    val closeDate: String? = null,
    val url: String? = null,
    val createdAt: String? = null,
    val uniqueId: String? = null,
    val schoolAppMenuVisibility: Boolean? = false,
    val formWhiteIcon: String? = null
) : Parcelable
