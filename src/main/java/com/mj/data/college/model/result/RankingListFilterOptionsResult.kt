/*
 * Carries optional salary, major and school filter options as one Parcelable result. Parceling is
 * hand-coded: writeToParcel emits the three filters in a fixed order and the companion CREATOR
 * reads them back in that same order, so the two must always change together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.parcelableCreator

data class RankingListFilterOptionsResult(
    val salaryFilter: SalaryFilter? = null,
    val marjorFilter: MajorFilter? = null,
    val schoolFilter: SchoolFilter? = null
) : Parcelable {

    /**
     * Renders the whole object, nested filters included, as JSON through GsonUtils rather than the
     * data-class default.
     */
    override fun toString(): String = GsonUtils.toJson(this)

    // Each filter is written as a presence flag (0 = null, 1 = present) followed by its contents.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (salaryFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            salaryFilter!!.writeToParcel(parcel, flags)
        }
        if (marjorFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marjorFilter!!.writeToParcel(parcel, flags)
        }
        if (schoolFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schoolFilter!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankingListFilterOptionsResult> {
            override fun createFromParcel(parcel: Parcel): RankingListFilterOptionsResult {
                // Each argument first consumes its presence flag, then that filter's contents;
                // reordering them would misalign every later read.
                return RankingListFilterOptionsResult(
                    if (parcel.readInt() == 0) null else parcelableCreator<SalaryFilter>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MajorFilter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) SchoolFilter.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<RankingListFilterOptionsResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
