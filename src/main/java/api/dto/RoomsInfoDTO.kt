/*
 * Carries a record parsed by Gson where most fields accept either a snake_case key or its
 * camelCase alternate, so one class reads both spellings.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its snake_case value name and uses the alternates only when
 * reading; email has a single key. If a payload holds both spellings of one field, the last one
 * read wins. All fields are nullable strings, timestamps included, so no date parsing happens
 * here.
 */
data class RoomsInfoDTO(
    @SerializedName(value = "archived_at",alternate = ["archivedAt"])
    var archivedAt: String?,
    @SerializedName(value = "avatar_url",alternate = ["avatarUrl"])
    var avatarUrl: String?,
    @SerializedName(value = "client_id",alternate = ["clientId"])
    var clientId: String?,
    @SerializedName(value = "created_at",alternate = ["createdAt"])
    var createdAt: String?,
    @SerializedName(value = "district_id",alternate = ["districtId"])
    var districtId: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName(value = "entity_type",alternate = ["entityType"])
    var entityType: String?,
    @SerializedName(value = "first_name", alternate = ["firstName"])
    var firstName: String?,
    @SerializedName(value = "last_name", alternate = ["lastName"])
    var lastName: String?,
    @SerializedName(value = "person_id",alternate = ["personId"])
    var personId: String?,
    @SerializedName(value = "updated_at",alternate = ["updatedAt"])
    var updatedAt: String?,
    @SerializedName(value = "user_id",alternate = ["userId"])
    var userId: String?,
)
