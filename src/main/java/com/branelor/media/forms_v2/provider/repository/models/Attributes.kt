/*
 * Groups the answers of one submission under the "answers" key.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

data class Attributes(
  @SerializedName("answers") val answers: ArrayList<Answer>
)
