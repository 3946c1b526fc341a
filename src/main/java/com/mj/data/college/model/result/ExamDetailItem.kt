/*
 * Pairs a nullable year with a nullable count, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must agree on field
 * order.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class ExamDetailItem(
        @SerializedName("year")
        val year: Int? = null,

        @SerializedName("num")
        val num: Int? = null

) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Parcelable unmarshalling requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExamDetailItem> = Creator()
    }

    class Creator : Parcelable.Creator<ExamDetailItem> {
        override fun createFromParcel(parcel: Parcel) = ExamDetailItem(parcel)

        override fun newArray(size: Int): Array<ExamDetailItem?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each value is written as a presence flag followed by the value. For example,
            // year=2020 and num=null write 1, 2020, 0. On reading, flag 1 yields 2020 and flag 0
            // yields null.
            if (year == null) writeInt(0) else {
                writeInt(1)
                writeInt(year)
            }

            if (num == null) writeInt(0) else {
                writeInt(1)
                writeInt(num)
            }
        }
    }

    // Each value is preceded by a presence flag written in writeToParcel
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null
    )
}
