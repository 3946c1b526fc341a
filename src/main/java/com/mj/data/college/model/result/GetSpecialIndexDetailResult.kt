/*
 * Holds one parsed detail record with a list of trend items, and defines by hand how it is written
 * to and read back from an Android Parcel. The companion Parceler writes the two strings first,
 * then each nullable number and the list as a presence flag followed by the value. create reads
 * the same sequence in the same order, so the two methods must change together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * 专业detail
 */
@Parcelize
data class GetSpecialIndexDetailResult(
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("specialName")
    val specialName: String? = null,
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("change")
    val change: Int? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("trend")
    val trend: Int? = null,
    @SerializedName("tendList")
    val tendList: List<SpecialTendItem>? = null
) : Parcelable {
    private companion object : Parceler<GetSpecialIndexDetailResult> {
        override fun GetSpecialIndexDetailResult.write(parcel: Parcel, flags: Int) {
            parcel.writeString(time)
            parcel.writeString(specialName)
            // A flag of 0 marks null and 1 marks a following value: index = 5 writes 1 then 5, and
            // null writes only 0.
            if (index == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(index)
            }
            if (change == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(change)
            }
            if (sort == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(sort)
            }
            if (trend == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(trend)
            }
            // The list is written as flag, count, then each item through its own writeToParcel, so
            // a two-item list writes 1, 2, then both items.
            if (tendList == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(tendList.size)
                tendList.forEach { item -> item.writeToParcel(parcel, flags) }
            }
        }

        override fun create(parcel: Parcel) = GetSpecialIndexDetailResult(
            time = parcel.readString(),
            specialName = parcel.readString(),
            index = if (parcel.readInt() == 0) null else parcel.readInt(),
            change = if (parcel.readInt() == 0) null else parcel.readInt(),
            sort = if (parcel.readInt() == 0) null else parcel.readInt(),
            trend = if (parcel.readInt() == 0) null else parcel.readInt(),
            tendList = if (0 == parcel.readInt()) null else parcel.readInt().let { count ->
                ArrayList<SpecialTendItem>(count).apply {
                    // Each item is rebuilt by SpecialTendItem.CREATOR, which must read exactly
                    // what writeToParcel wrote or every later read shifts.
                    for (i in 0 until count) {
                        add(SpecialTendItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )
    }
}
