/*
 * Holds the advanced-filter selections as one immutable value that can be passed through Android
 * Parcels. Each list defaults to a single FilterParamItem.any() entry, and the major count range
 * defaults to 1 to 99; dataChanged checks the current values against those defaults. writeToParcel
 * writes each list as its size followed by its items, with the two counts placed between
 * tuitionConditions and purityLevels. Creator reads the fields back in exactly that order, so any
 * change to one side must be matched on the other.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import android.os.Parcel
import android.os.Parcelable
import com.mj.data.college.model.result.FilterParamItem

/**
 * 高级筛选的完整数据状态。
 */
data class AdvancedFilterData(
    val planTypes: List<FilterParamItem> = listOf(FilterParamItem.any()),
    val planExclusions: List<FilterParamItem> = listOf(FilterParamItem.any()),
    val requirementLimits: List<FilterParamItem> = listOf(FilterParamItem.any()),
    val tuitionConditions: List<FilterParamItem> = listOf(FilterParamItem.any()),
    val majorMinCount: Int = 1,
    val majorMaxCount: Int = 99,
    val purityLevels: List<FilterParamItem> = listOf(FilterParamItem.any())
) : Parcelable {

    /**
     * True if any list holds an item whose isLimited() is true, or if the count range is narrower
     * than 1 to 99; for example, majorMaxCount 50 gives true even when every list is at its
     * default.
     */
    val dataChanged: Boolean
        get() = planTypes.any { it.isLimited() }
            || planExclusions.any { it.isLimited() }
            || requirementLimits.any { it.isLimited() }
            || tuitionConditions.any { it.isLimited() }
            || majorMinCount > 1
            || majorMaxCount < 99
            || purityLevels.any { it.isLimited() }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the layout that createFromParcel depends on; a size written before
     * each list tells the reader how many items to take.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(planTypes.size)
        planTypes.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(planExclusions.size)
        planExclusions.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(requirementLimits.size)
        requirementLimits.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(tuitionConditions.size)
        tuitionConditions.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(majorMinCount)
        dest.writeInt(majorMaxCount)
        dest.writeInt(purityLevels.size)
        purityLevels.forEach { dest.writeParcelable(it, flags) }
    }

    class Creator : Parcelable.Creator<AdvancedFilterData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AdvancedFilterData {
            val planTypesSize = parcel.readInt()
            // List(size) runs the reader exactly size times in order, taking the items in the
            // sequence they were written; the cast turns the nullable element type into
            // FilterParamItem.
            val planTypes = List(planTypesSize) { parcel.readParcelable<FilterParamItem>(AdvancedFilterData::class.java.classLoader) } as List<FilterParamItem>
            val planExclusionsSize = parcel.readInt()
            val planExclusions = List(planExclusionsSize) { parcel.readParcelable<FilterParamItem>(AdvancedFilterData::class.java.classLoader) } as List<FilterParamItem>
            val requirementLimitsSize = parcel.readInt()
            val requirementLimits = List(requirementLimitsSize) { parcel.readParcelable<FilterParamItem>(AdvancedFilterData::class.java.classLoader) } as List<FilterParamItem>
            val tuitionConditionsSize = parcel.readInt()
            val tuitionConditions = List(tuitionConditionsSize) { parcel.readParcelable<FilterParamItem>(AdvancedFilterData::class.java.classLoader) } as List<FilterParamItem>
            // The two counts are read here, between the tuition list and the purity list, matching
            // the order in writeToParcel.
            val majorMinCount = parcel.readInt()
            val majorMaxCount = parcel.readInt()
            val purityLevelsSize = parcel.readInt()
            val purityLevels = List(purityLevelsSize) { parcel.readParcelable<FilterParamItem>(AdvancedFilterData::class.java.classLoader) } as List<FilterParamItem>
            return AdvancedFilterData(planTypes, planExclusions, requirementLimits, tuitionConditions, majorMinCount, majorMaxCount, purityLevels)
        }
        override fun newArray(size: Int): Array<AdvancedFilterData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvancedFilterData> = Creator()
    }
}
