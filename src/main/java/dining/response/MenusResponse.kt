/*
 * Gson model of a dining response: a list of menus plus meta.
 */
package dining.response

import com.google.gson.annotations.SerializedName

data class MenusResponse(
  @SerializedName("menus")
  val menus: List<MenuResponse>? = null,
  @SerializedName("meta")
  val meta: DiningMetaResponse? = null
)
