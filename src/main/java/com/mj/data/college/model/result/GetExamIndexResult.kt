/*
 * Pairs an optional ExamQsData and an optional ExamZlData in one Parcelable. For each field in
 * turn, writeToParcel emits an int flag and then the nested object, and CREATOR reads them back in
 * that same order.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class GetExamIndexResult(
    @SerializedName("qs") val qs: ExamQsData? = null,
    @SerializedName("zl") val zl: ExamZlData? = null,
) : Parcelable {
    override fun toString(): String = GsonUtils.toJson(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (qs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            qs.writeToParcel(dest, flags)
        }
        // zl is written after qs, so swapping these steps without also swapping the reads in
        // createFromParcel would misread the parcel.
        if (zl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            zl.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetExamIndexResult> =
            object : Parcelable.Creator<GetExamIndexResult> {
                override fun createFromParcel(parcel: Parcel): GetExamIndexResult =
                    GetExamIndexResult(
                        if (parcel.readInt() == 0) null else ExamQsData.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ExamZlData.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<GetExamIndexResult?> = arrayOfNulls(size)
            }
    }
}
