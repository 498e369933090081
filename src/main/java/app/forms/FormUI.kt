/*
 * Parcelable form record whose writeToParcel writes its five strings in field order, while the
 * creator reads them back in that same order to rebuild an equal instance.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable

data class FormUI (
  val id: String,
  val uniqueId: String,
  val title: String,
  val status: String,
  val closeDate: String
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(uniqueId)
    out.writeString(title)
    out.writeString(status)
    out.writeString(closeDate)
  }

  class FormUICreator : Parcelable.Creator<FormUI> {
    override fun newArray(size: Int): Array<FormUI?> = arrayOfNulls(size)
    /**
     * The reads must stay in write order; each !! throws if a string read back is null.
     */
    override fun createFromParcel(parcel: Parcel) = parcel.run {
      FormUI(
              readString()!!, readString()!!, readString()!!, readString()!!, readString()!!
      )
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormUI> = FormUICreator()
  }

  override fun describeContents() = 0
}
