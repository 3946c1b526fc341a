/*
 * Wraps one optional ExamDetailRsData and makes it Parcelable. A presence flag is written before
 * the nested object, so a null rs comes back as null.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class GetExamDetailResult(
    @SerializedName("rs") val rs: ExamDetailRsData? = null,
) : Parcelable {
    override fun toString(): String = GsonUtils.toJson(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means null and nothing more is written. Flag 1 is followed by rs's own parcel
        // data, which CREATOR must read in the same order.
        if (rs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rs.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetExamDetailResult> =
            object : Parcelable.Creator<GetExamDetailResult> {
                override fun createFromParcel(parcel: Parcel): GetExamDetailResult =
                    GetExamDetailResult(
                        if (parcel.readInt() == 0) null else ExamDetailRsData.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<GetExamDetailResult?> = arrayOfNulls(size)
            }
    }
}
