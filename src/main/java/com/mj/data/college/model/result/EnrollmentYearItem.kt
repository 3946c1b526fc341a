/*
 * Models one enrollment record, keyed by province, year, subject type and batch, with counts and
 * an enrollment type, mapped from JSON through Gson field names. It also implements Parcelable by
 * hand: writeToParcel writes the fields in a fixed order, and the CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class EnrollmentYearItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("localProvince")//省份
    val localProvince: String? = null,

    @SerializedName("year")//年份
    val year: Int? = null,

    @SerializedName("subjectType")//科类
    val subjectType: String? = null,

    @SerializedName("batchNo")//批次
    val batchNo: String? = null,

    @SerializedName("num")
    val num: Int? = null,

    @SerializedName("totalNum")
    val totalNum: Int? = null,

    @SerializedName("enrollmentType")
    val enrollmentType: String? = null
) : Parcelable {
    override fun toString(): String {
        // Renders the record through GsonUtils.toJson instead of the data class default text.
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(localProvince)
        // Each nullable Int is written with a 0 or 1 flag first; for example, num 12 writes 1 and
        // then 12, while null writes only 0.
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        dest.writeString(subjectType)
        dest.writeString(batchNo)
        if (num == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(num)
        }
        if (totalNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalNum)
        }
        dest.writeString(enrollmentType)
    }

    companion object CREATOR : Parcelable.Creator<EnrollmentYearItem> {
        override fun createFromParcel(parcel: Parcel): EnrollmentYearItem {
            // Kotlin evaluates arguments left to right, so the reads follow the write order, and
            // each flag read decides whether the next Int is consumed.
            return EnrollmentYearItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EnrollmentYearItem?> {
            return arrayOfNulls(size)
        }
    }
}
