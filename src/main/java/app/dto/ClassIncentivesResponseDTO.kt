/*
 * Gson response holding a class's incentives in three separate lists: positive, negative and
 * reward. Each list accepts camelCase or snake_case keys and is null, not empty, when missing.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ClassIncentivesResponseDTO(
    @SerializedName(value = "positiveIncentives", alternate = ["positive_incentives"])
    val positiveIncentives: List<IncentiveDTO>? = null,

    @SerializedName(value = "negativeIncentives", alternate = ["negative_incentives"])
    val negativeIncentives: List<IncentiveDTO>? = null,

    @SerializedName(value = "rewardIncentives", alternate = ["reward_incentives"])
    val rewardIncentives: List<IncentiveDTO>? = null
)
