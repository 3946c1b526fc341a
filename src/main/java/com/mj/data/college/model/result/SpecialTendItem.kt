/*
 * Holds one date's count and sort value and makes it Parcelable by hand. writeToParcel writes the
 * date, then each nullable Int as a presence flag plus value; createFromParcel reads in that same
 * order, so both must change together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 专业趋势
 */
data class SpecialTendItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("sort")
    val sort: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        // Parcel has no null Int, so a flag leads: null writes 0 alone, while 5 writes 1 then 5.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
    }

    class Creator : Parcelable.Creator<SpecialTendItem> {
        override fun createFromParcel(parcel: Parcel): SpecialTendItem {
            return SpecialTendItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpecialTendItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialTendItem> = Creator()
    }
}
