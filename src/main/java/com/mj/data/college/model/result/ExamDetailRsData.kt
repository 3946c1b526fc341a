/*
 * Holds one exam's detail, a year plus two lists of ExamDetailItem, which Gson fills through the
 * SerializedName keys and which is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay mirror images. Each nullable field is
 * written as a 0/1 presence flag and then its value, and each list also carries its size before
 * its items.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 描述 ：考试详情
 */
data class ExamDetailRsData(
    /**
     * 年份
     */
    @SerializedName("year")
    val year: Int? = null,

    /**
     * 高考列表
     */
    @SerializedName("gkList")
    val gkList: List<ExamDetailItem>? = null,

    /**
     * 本硕连读
     */
    @SerializedName("byList")
    val byList: List<ExamDetailItem>? = null
) : Parcelable {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is year, gkList, byList: for year null, two gkList items and byList null, the
     * parcel gets 0, 1, 2, item, item, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (gkList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gkList.size)
            for (t in gkList) {
                t.writeToParcel(dest, flags)
            }
        }
        if (byList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(byList.size)
            for (t in byList) {
                t.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExamDetailRsData> {
        override fun createFromParcel(parcel: Parcel): ExamDetailRsData {
            // Reads the flags in the same order writeToParcel wrote them, and a flag of 0 yields
            // null, so an empty list comes back as an empty list rather than null.
            val year = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val gkList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) {
                    ExamDetailItem.CREATOR.createFromParcel(parcel)
                }
            }
            val byList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) {
                    ExamDetailItem.CREATOR.createFromParcel(parcel)
                }
            }
            return ExamDetailRsData(year, gkList, byList)
        }

        override fun newArray(size: Int): Array<ExamDetailRsData?> {
            return arrayOfNulls(size)
        }
    }
}
