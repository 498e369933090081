/*
 * Gson wrapper whose only field reads MonitorIds from the monitorIDs key.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class  DataDTO (
    @SerializedName("monitorIDs")
    val monitorIds:MonitorIds? = null,
)
