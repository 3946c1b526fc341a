/*
 * Holds one trend entry, a date string with optional count and sort numbers, filled by Gson from
 * the JSON keys date, count and sort and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order, since a Parcel stores no field names.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CareerTendItem(
    @SerializedName("date") val date: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("sort") val sort: Int? = null
) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(date)
            // A nullable Int is written as a flag and then the value only if present: count 7
            // writes 1 then 7, null writes just 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            if (sort == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sort)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareerTendItem> = object : Parcelable.Creator<CareerTendItem> {
            override fun createFromParcel(source: Parcel): CareerTendItem {
                // Reads follow the write order, flag first, so a 0 flag uses no value slot.
                return CareerTendItem(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() != 0)  source.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<CareerTendItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
