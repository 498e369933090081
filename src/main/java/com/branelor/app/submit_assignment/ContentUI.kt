/*
 * Holds one version of submitted content with its feedback, timestamps and attachments; every
 * field defaults to empty, and being Parcelable lets it travel in bundles.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.AttachmentUI
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = emptyList()
) : Parcelable
