/*
 * Pairs a year with a numeric value num, which Gson fills from the "year" and "num" keys and which
 * is carried across Android components as a Parcelable. Each nullable field goes into the parcel
 * as a 0/1 presence flag followed by the value, and createFromParcel reads them back in the same
 * order.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class ExamIndexItem(
    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("num")
    val num: Double? = null
) : Parcelable {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (num == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written as a double, so createFromParcel must read it with readDouble; year 3 with
            // num null parcels as 1, 3, 0.
            dest.writeDouble(num)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExamIndexItem> {
        override fun createFromParcel(parcel: Parcel): ExamIndexItem {
            val year = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val num = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            return ExamIndexItem(
                year, num
            )
        }

        override fun newArray(size: Int): Array<ExamIndexItem?> {
            return arrayOfNulls(size)
        }
    }
}
