/*
 * Holds one day's menu as parsed by Gson, with each meal as a string, and makes it Parcelable so
 * Android can pass it between components. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, since a Parcel is read back by position. Android rebuilds
 * instances through the CREATOR field.
 */
package dining.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuResponse(
  @SerializedName("id")
  var id: Long? = 0L,
  @SerializedName("name")
  var name: String? = null,
  @SerializedName("breakfast")
  var breakfast: String? = null,
  @SerializedName("lunch")
  var lunch: String? = null,
  @SerializedName("dinner")
  var dinner: String? = null,
  @SerializedName("date")
  var date: String? = null,
  @SerializedName("month")
  var month: String? = null,
  @SerializedName("dayOfWeek")
  var dayOfWeek: String? = null,
  @SerializedName("dayOfMonth")
  var dayOfMonth: String? = null
) : Parcelable {
  /**
   * A 0/1 flag comes before id so that a null Long survives the round trip; a 0 flag restores
   * null.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readLong(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The property is copied to a local so the null check can smart-cast a mutable var.
    val id = this.id
    if (null == id) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(id)
    }
    out.writeString(name)
    out.writeString(breakfast)
    out.writeString(lunch)
    out.writeString(dinner)
    out.writeString(date)
    out.writeString(month)
    out.writeString(dayOfWeek)
    out.writeString(dayOfMonth)
  }

  override fun describeContents(): Int {
    return 0
  }

  class MenuResponseCreator : Parcelable.Creator<MenuResponse> {
    override fun createFromParcel(parcel: Parcel): MenuResponse {
      return MenuResponse(parcel)
    }

    override fun newArray(size: Int): Array<MenuResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuResponse> = MenuResponseCreator()
  }
}
