/*
 * Carries a province, an enrollment year and an optional list of EduItem entries, mapped from JSON
 * by the SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same order, two strings and then the list block, or
 * every later value is misread.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class ExamZlData(
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("enrollmentYear")
    val enrollmentYear: String? = null,
    @SerializedName("eduList")
    val eduList: MutableList<EduItem>? = null
) : Parcelable {
    override fun toString(): String = GsonUtils.toJson(this)

    // The list is stored as a presence flag, then its size and the items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<EduItem>(size)
            for (i in 0 until size) {
                list.add(EduItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(province)
        parcel.writeString(enrollmentYear)
        val list = eduList
        if (list == null) {
            parcel.writeInt(0)
            // A null list writes only the 0 flag, so it reads back as null, not as an empty list.
            return
        }
        parcel.writeInt(1)
        // An empty list writes the flag 1 and then size 0, so it reads back as an empty list.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamZlData> {
        override fun createFromParcel(parcel: Parcel): ExamZlData {
            return ExamZlData(parcel)
        }

        override fun newArray(size: Int): Array<ExamZlData?> {
            return arrayOfNulls(size)
        }
    }

}
