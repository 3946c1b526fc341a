/*
 * Groups a province, a remark and a list of ExamIndexItem entries, which Gson fills and which is
 * passed as a Parcelable. The two strings go straight through writeString and readString. The list
 * is written as a 0/1 presence flag, a size and then each item through ExamIndexItem's own
 * writeToParcel, so both directions must keep the same order.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class ExamQsData(
    @SerializedName("province")
    val province: String? = null,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("list")
    val list: List<ExamIndexItem>? = null
) : Parcelable {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(remark)
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size lets createFromParcel rebuild the list with List(size); a list of two items
            // parcels as 1, 2, then each item's fields.
            dest.writeInt(list.size)
            for (t in list) {
                t.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExamQsData> {
        override fun createFromParcel(parcel: Parcel): ExamQsData {
            val province = parcel.readString()
            val remark = parcel.readString()
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) {
                    ExamIndexItem.createFromParcel(parcel)
                }
            }
            return ExamQsData(province, remark, list)
        }

        override fun newArray(size: Int): Array<ExamQsData?> {
            return arrayOfNulls(size)
        }
    }
}
