/*
 * Holds one version of submitted content with its feedback and attachments; times stay strings.
 */
package app.assignments

import com.branelor.attachments.provider.domain.Attachment

data class Content(
  val id: String = "",
  val content: String = "",
  val feedback: String = "",
  val version: String = "",
  val createdAt: String = "",
  val turnedAt: String = "",
  val attachments: List<Attachment> = emptyList()
)
