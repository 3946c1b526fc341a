/*
 * Holds one school's ranking entry, filled from JSON by the @SerializedName keys and passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: strings directly, and each nullable Int as a presence flag
 * followed by its value. toString renders the object as JSON through GsonUtils.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class SchoolRankItem(
    @SerializedName("id") val id: String? = null, // 数据id
    @SerializedName("schoolId") val schoolId: Int? = null, // 学校id
    @SerializedName("year") val year: Int? = null, // 年份
    @SerializedName("batchName") val batchName: Int? = null,// 批次名称
    @SerializedName("rankType") val rankType: Int? = null, // 排行榜类型
    @SerializedName("rankLevel") val rankLevel: String? = null, // 排名层次
    @SerializedName("rankNum") val rankNum: String? = null, // 排名
    @SerializedName("sort") val sort: Int? = null, // 排序
    @SerializedName("trend") val trend: Int? = null, // 趋势
    @SerializedName("badgeUrl") val badgeUrl: String? = null, // 校徽地址
    @SerializedName("schoolName") val schoolName: String? = null, // 学校名称
    @SerializedName("batchName1") val batchName1: String? = null, // 批次名称
    @SerializedName("nature") val nature: String? = null, // 性质
    @SerializedName("type") val type: String? = null, // 类别

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolRankItem> = object : Parcelable.Creator<SchoolRankItem> {
            override fun createFromParcel(source: Parcel) = SchoolRankItem(source)
            override fun newArray(size: Int): Array<SchoolRankItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Each read mirrors the matching write in writeToParcel, so reordering one side without the
     * other shifts every later field. For nullable Ints, a flag of 0 yields null and reads nothing
     * more, while a nonzero flag reads the next int as the value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readString(),
        source.readString(),
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readInt().let { if (it != 0) source.readInt() else null },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    // Nullable ints are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // For example, schoolId 5 is written as 1 then 5, while null is written as a single 0.
        // writeInt returns Unit, so run here only sequences the second write.
        if (schoolId == null) writeInt(0) else writeInt(1).run { writeInt(schoolId) }
        if (year == null) writeInt(0) else writeInt(1).run { writeInt(year) }
        if (batchName == null) writeInt(0) else writeInt(1).run { writeInt(batchName) }
        if (rankType == null) writeInt(0) else writeInt(1).run { writeInt(rankType) }
        // Strings need no flag because writeString records null itself.
        writeString(rankLevel)
        writeString(rankNum)
        if (sort == null) writeInt(0) else writeInt(1).run { writeInt(sort) }
        if (trend == null) writeInt(0) else writeInt(1).run { writeInt(trend) }
        writeString(badgeUrl)
        writeString(schoolName)
        writeString(batchName1)
        writeString(nature)
        writeString(type)
    }
}
