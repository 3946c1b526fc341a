/*
 * Holds one career index detail (time, index, sort, trend and a list of CareerTendItem) that Gson
 * fills from the keys in SerializedName, and it can be passed as an Android Parcelable.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together. Nullable
 * ints and the list each carry a 0/1 presence flag, and list items are handled by CareerTendItem's
 * own writeToParcel and CREATOR.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 职位详情
 * @property time 时间段
 * @property index 求职指数
 * @property sort 排名
 * @property trend 趋势
 * @property tendList 求职指数详情列表
 */
data class GetCareerIndexDetailResult(
    @SerializedName("time")
    val time: String? = null,

    @SerializedName("index")
    val index: Int? = null,

    @SerializedName("sort")
    val sort: Int? = null,

    @SerializedName("trend")
    val trend: Int? = null,

    @SerializedName("tendList")
    val tendList: List<CareerTendItem>? = null,
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else kotlin.run { val size = parcel.readInt(); val tmpList = arrayListOf<CareerTendItem>(); for (i in 0..(size - 1)) tmpList.add(CareerTendItem.CREATOR.createFromParcel(parcel)); tmpList } }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        // When index is 5, this writes 1 and then 5. When index is null, it writes only 0, and the
        // constructor reads that as null without reading another int.
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (trend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trend)
        }
        // An empty list writes 1 and then 0, and it is read back as an empty list, not null,
        // because the loop over 0..-1 never runs. A list of two items writes 1, then 2, then each
        // item's fields in turn.
        if (tendList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tendList.size)
            tendList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetCareerIndexDetailResult> {
        override fun createFromParcel(parcel: Parcel): GetCareerIndexDetailResult {
            return GetCareerIndexDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<GetCareerIndexDetailResult?> {
            return arrayOfNulls(size)
        }
    }
}
