/*
 * Holds one province's count and rate for the province major overview and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, with an int flag written ahead of each nullable number.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 认识本省专业返回数据实体类
 */
data class ProvinceIndexItem(
    @SerializedName("province") val province: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("rateStr") val rateStr: String? = null
) : Parcelable {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProvinceIndexItem> {
            // Reads the fields in the exact order writeToParcel wrote them. A 0 flag yields null
            // and reads no value slot, so a null count takes up only the single 0.
            override fun createFromParcel(parcel: Parcel) = ProvinceIndexItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ProvinceIndexItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        // A 0 or 1 marker goes before each nullable number because Parcel has no null for
        // primitives.
        if (count == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (rate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(rate)
        }

        dest.writeString(rateStr)
    }
}
