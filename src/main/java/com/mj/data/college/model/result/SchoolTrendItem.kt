/*
 * Holds one year/value pair as nullable strings and implements Parcelable by hand. writeToParcel
 * and Creator.createFromParcel must handle the two strings in the same order: year, then value.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SchoolTrendItem(
    @SerializedName("year")
    val year: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    // Parcelable 接口实现
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(year)
        dest.writeString(value)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    // CREATOR 需要反序列化能力
    class Creator : Parcelable.Creator<SchoolTrendItem> {
        override fun createFromParcel(parcel: Parcel): SchoolTrendItem {
            // Reads the fields positionally as year, then value, matching the writes above;
            // swapping them would silently exchange the two fields.
            return SchoolTrendItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SchoolTrendItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolTrendItem> = Creator()
    }
}
