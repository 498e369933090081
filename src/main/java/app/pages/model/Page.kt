/*
 * Holds a named page and its content, both non-null and empty by default.
 */
package app.pages.model

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("content")
    val content: String = ""
) {
    override fun toString(): String {
        return "Page(name=$name, content=$content)"
    }
}
