/*
 * Holds one ranked major entry that Gson builds from JSON by the listed keys and that Android
 * passes between components as a Parcelable. writeToParcel writes the fourteen fields in
 * constructor order, and CREATOR reads them back in that same order, so the two lists must change
 * together. toString renders the item as JSON through GsonUtils.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * Every field is nullable and defaults to null, so an item can be built from any subset of values.
 */
data class MajorRankItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("majorId")
    val majorId: String? = null,
    @SerializedName("majorName")
    val majorName: String? = null,
    @SerializedName("schoolId")
    val schoolId: Int? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("grade")
    val grade: String? = null,
    @SerializedName("rankNum")
    val rankNum: Int? = null,
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("trend")
    val trend : Int? = null,
    @SerializedName("badgeUrl")
    val badgeUrl: String? = null,
    @SerializedName("schoolName")
    val schoolName: String? = null,
    @SerializedName("batchName1")
    val batchName1: String? = null,
    @SerializedName("nature")
    val nature: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MajorRankItem> = object : Parcelable.Creator<MajorRankItem> {
            // Arguments are read by position, so their order must mirror writeToParcel; for
            // schoolId, a flag 1 then 42 yields 42, while a flag 0 yields null and reads no value.
            override fun createFromParcel(parcel: Parcel): MajorRankItem {
                // Nullable ints are written as a presence flag followed by the value
                return MajorRankItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an empty array of nulls of the requested size.
            override fun newArray(size: Int): Array<MajorRankItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(majorId)
        dest.writeString(majorName)
        // Each nullable Int gets a flag first: 0 for null with nothing after it, 1 followed by the
        // value.
        if (schoolId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schoolId)
        }
        dest.writeString(score)
        dest.writeString(grade)
        if (rankNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rankNum)
        }
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (trend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trend)
        }
        dest.writeString(badgeUrl)
        dest.writeString(schoolName)
        dest.writeString(batchName1)
        dest.writeString(nature)
        dest.writeString(type)
    }
}
