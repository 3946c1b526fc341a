/*
 * Describes one career index entry whose fields map by name from JSON and can be passed between
 * Android components as a Parcelable. writeToParcel and the nested Creator must handle fields in
 * the same order. Each nullable Int is stored as a presence flag, followed by its value only when
 * present.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class CareerIndexItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("careerName")
    val careerName: String? = null,
    @SerializedName("careerId")
    val careerId: String? = null,
    @SerializedName("careerParentName")
    val careerParentName: String? = null,
    @SerializedName("countTotal")
    val countTotal: Int? = null,
    @SerializedName("countNow")
    val countNow: Int? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("sortNow")
    val sortNow: Int? = null,
    @SerializedName("sortTotal")
    val sortTotal: Int? = null,
    @SerializedName("gkCount")
    val gkCount: Int? = null,
    @SerializedName("ssCount")
    val ssCount: Int? = null,
    @SerializedName("gkCountNow")
    val gkCountNow: Int? = null,
    @SerializedName("ssCountToal")
    val ssCountToal: Int? = null
) : Parcelable {
    /**
     * Delegates to GsonUtils.toJson instead of the data-class default string form.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here defines the parcel layout, so any reordering or new field needs the same
     * change in Creator.createFromParcel, or later values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.careerName)
        dest.writeString(this.careerId)
        dest.writeString(this.careerParentName)
        // A null Int cannot be written directly, so a flag goes first: countTotal = 42 writes 1
        // then 42, while null writes only 0.
        if (this.countTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.countTotal)
        }
        if (this.countNow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.countNow)
        }
        // createTime sits between countNow and sortNow, so the reader must read a string at that
        // same point.
        dest.writeString(this.createTime)
        if (this.sortNow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.sortNow)
        }
        if (this.sortTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.sortTotal)
        }
        if (this.gkCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.gkCount)
        }
        if (this.ssCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.ssCount)
        }
        if (this.gkCountNow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.gkCountNow)
        }
        if (this.ssCountToal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.ssCountToal)
        }
    }

    class Creator : Parcelable.Creator<CareerIndexItem> {
        override fun createFromParcel(source: Parcel): CareerIndexItem {
            // Arguments are evaluated top to bottom, so each flag read decides whether the next
            // readInt is taken as the value; a flag of 0 yields null and consumes nothing more.
            return CareerIndexItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        /**
         * Supplies an empty array of the requested length.
         */
        override fun newArray(size: Int): Array<CareerIndexItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CareerIndexItem> = CareerIndexItem.Creator()
    }
}
