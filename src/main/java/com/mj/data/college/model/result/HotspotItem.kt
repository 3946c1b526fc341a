/*
 * Carries one hotspot record that Gson fills from JSON keys matching each property name, and that
 * can pass between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must keep the same field order, so the two change together. toString renders the item through
 * GsonUtils instead of the generated data-class form.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class HotspotItem(
    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "img")
    val img: String? = null,
    @SerializedName(value = "type")
    val type: String? = null,
    @SerializedName(value = "content")
    val content: String? = null,
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "num")
    val num: Int? = null,
    @SerializedName(value = "comeFrom")
    val comeFrom: String? = null,
    @SerializedName(value = "sort")
    val sort: Int? = null,
    @SerializedName(value = "createBy")
    val createBy: String? = null,
    @SerializedName(value = "createTime")
    val createTime: String? = null,
    @SerializedName(value = "updateBy")
    val updateBy: String? = null,
    @SerializedName(value = "updateTime")
    val updateTime: String? = null,
    @SerializedName("remark")
    val remark: String? = null
): Parcelable {
    override fun toString(): String = GsonUtils.toJson(this)

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format, and each write matches an argument position read in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(img)
        dest.writeString(type)
        dest.writeString(content)
        dest.writeString(status)
        // Nullable ints are written as a presence flag followed by the value
        if (num == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: num = 5 writes 1 then 5; num = null writes only 0, and the reader then
            // skips the second read.
            dest.writeInt(num)
        }
        dest.writeString(comeFrom)
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        dest.writeString(createBy)
        dest.writeString(createTime)
        dest.writeString(updateBy)
        dest.writeString(updateTime)
        dest.writeString(remark)
    }

    class Creator : Parcelable.Creator<HotspotItem> {
        override fun createFromParcel(parcel: Parcel): HotspotItem {
            // Kotlin evaluates arguments left to right, so each flag check runs before its value
            // read and stays aligned with writeToParcel.
            return HotspotItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<HotspotItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotspotItem> = Creator()
    }
}
