package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Payload of a subscription "data" frame: data.onUpdateUserBadges with the changed badge type, its
 * class and the counts as a JSON string.
 */
@Keep
data class SubscriptionPayload(
    @SerializedName("data")
    val data: Data? = null,
) {
    @Keep
    data class Data(
        @SerializedName("onUpdateUserBadges")
        val userBadges: UserBadges? = null,
    )

    @Keep
    data class UserBadges(
        @SerializedName("badge_type")
        val badgeType: String? = null,
        @SerializedName("badges")
        val data: String? = null,
        @SerializedName("class_id")
        val classId: String? = null,
    )
}
