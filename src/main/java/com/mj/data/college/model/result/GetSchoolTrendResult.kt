/*
 * Carries a school trend reply and lets it be passed through an Android Parcel. writeToParcel and
 * the private Parcel constructor work as a pair: the constructor must read values in exactly the
 * order they are written. Nested SchoolTrendItem entries go through that class's own writeToParcel
 * and CREATOR.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class GetSchoolTrendResult constructor(
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("rank")
    val rank: String? = null,
    @SerializedName("trend")
    val trend: Int? = null,
    @SerializedName("list")
    val list: List<SchoolTrendItem>? = null,
    @SerializedName("remark")
    val remark: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GetSchoolTrendResult> = Creator()
    }

    class Creator : Parcelable.Creator<GetSchoolTrendResult> {
        override fun createFromParcel(source: Parcel): GetSchoolTrendResult {
            return GetSchoolTrendResult(source)
        }

        override fun newArray(size: Int): Array<GetSchoolTrendResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the JSON form instead of the data class's default field listing.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string fields are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val year = this.year
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        // Strings need no presence flag, because Parcel.writeString stores null itself and
        // readString returns it.
        dest.writeString(this.rank)
        val trend = this.trend
        if (trend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trend)
        }
        val list = this.list
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the items so the reader knows how many to rebuild; for
            // example, a three-item list writes 1, then 3, then three items.
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.remark)
    }

    /**
     * Kotlin evaluates these named arguments in the order written, which mirrors writeToParcel: a
     * null year consumes one int (0), and a set year consumes two (1, then the value).
     */
    private constructor(source: Parcel) : this(
        year = if (source.readInt() == 0) null else source.readInt(),
        rank = source.readString(),
        trend = if (source.readInt() == 0) null else source.readInt(),
        list = if (source.readInt() == 0) null else mutableListOf<SchoolTrendItem>().apply {
            repeat(source.readInt()) {
                add(SchoolTrendItem.CREATOR.createFromParcel(source))
            }
        },
        remark = source.readString()
    )
}
