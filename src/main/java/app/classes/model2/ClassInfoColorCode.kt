/*
 * Holds one Gson-mapped color code and its selected flag; either stays null when its JSON key is
 * missing.
 */
package app.classes.model2

import com.google.gson.annotations.SerializedName

data class ClassInfoColorCode(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("selected")
    val selected: Boolean? = null
) {
    override fun toString(): String {
        return "ClassInfoColorCode" + "(code=" + this.code + ", selected=" + this.selected + ")"
    }
}
