/*
 * Holds four optional maps of filter values keyed by string and carries them across Android Parcel
 * boundaries through a hand-written writeToParcel and a matching Creator. Each map is written as a
 * presence flag (0 for null, 1 otherwise), then its entry count, then each key followed by its
 * list. Integer lists are written as a length followed by the ints; string lists go through
 * writeStringList. Reading must consume fields in exactly the order they were written, so adding
 * or reordering a property means changing both methods together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

data class SchoolFilter(
    val typeYearBatches: Map<String, List<Int>>? = null,
    val typeYearBatchLevelProvinces: Map<String, List<String>>? = null,
    val rankTypeYears: Map<String, List<Int>>? = null,
    val typeYearBatchLevels: Map<String, List<String>>? = null,
) : Parcelable {

    /**
     * Writes the four properties in declaration order, which createFromParcel follows exactly.
     * Example: typeYearBatches = {"a": [2020, 2021]} writes 1, 1, "a", 2, 2020, 2021.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (typeYearBatches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeYearBatches!!.size)
            for ((key, values) in typeYearBatches!!) {
                parcel.writeString(key)
                parcel.writeInt(values.size)
                for (i in values) {
                    parcel.writeInt(i)
                }
            }
        }
        if (typeYearBatchLevelProvinces == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeYearBatchLevelProvinces!!.size)
            for ((key, values) in typeYearBatchLevelProvinces!!) {
                parcel.writeString(key)
                // writeStringList records its own length, so unlike the integer lists no separate
                // size is written here.
                parcel.writeStringList(values)
            }
        }
        if (rankTypeYears == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rankTypeYears!!.size)
            for ((key, values) in rankTypeYears!!) {
                parcel.writeString(key)
                parcel.writeInt(values.size)
                for (i in values) {
                    parcel.writeInt(i)
                }
            }
        }
        if (typeYearBatchLevels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeYearBatchLevels!!.size)
            for ((key, values) in typeYearBatchLevels!!) {
                parcel.writeString(key)
                parcel.writeStringList(values)
            }
        }
    }

    /**
     * Returns 0, reporting that the flattened data holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SchoolFilter> {

        override fun createFromParcel(parcel: Parcel): SchoolFilter {
            // A flag of 0 restores null; any other value means a count and that many entries
            // follow.
            val typeYearBatches =
                if (parcel.readInt() == 0) null
                else {
                    val count = parcel.readInt()
                    // Maps are rebuilt as LinkedHashMap, so entries keep the order in which they
                    // were written.
                    val typeYearBatches = LinkedHashMap<String, List<Int>>(count)
                    var index = 0
                    // The post-increment test runs the body exactly count times; a count of 0
                    // yields an empty map, which stays distinct from the null case.
                    while (index++ < count) {
                        // The key is read before its list, matching the write order;
                        // readString()!! throws if a null key comes back.
                        typeYearBatches[parcel.readString()!!] =
                            parcel.readInt().let { listSize ->
                                val list = ArrayList<Int>(listSize)
                                var rangeIndex = 0
                                while (rangeIndex++ < listSize) {
                                    list.add(parcel.readInt())
                                }
                                list
                            }
                    }
                    typeYearBatches
                }
            // String lists are rebuilt with createStringArrayList, the counterpart of
            // writeStringList, and its !! throws if the list reads back as null.
            val typeYearBatchLevelProvinces =
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { count ->
                    LinkedHashMap<String, List<String>>(count)
                        .also {
                            var index = 0
                            while (index++ < count) {
                                it[parcel.readString()!!] =
                                    parcel.createStringArrayList()!!
                            }
                        }
                }
            val rankTypeYears =
                if (parcel.readInt() == 0) null
                else {
                    val count = parcel.readInt()
                    val rankTypeYears = LinkedHashMap<String, List<Int>>(count)
                    var index = 0
                    while (index++ < count) {
                        rankTypeYears[parcel.readString()!!] =
                            parcel.readInt().let { listSize ->
                                val list = ArrayList<Int>(listSize)
                                var rangeIndex = 0
                                while (rangeIndex++ < listSize) {
                                    list.add(parcel.readInt())
                                }
                                list
                            }
                    }
                    rankTypeYears
                }
            val typeYearBatchLevels =
                if (parcel.readInt() == 0) null
                else parcel.readInt().let { count ->
                    LinkedHashMap<String, List<String>>(count)
                        .also {
                            var index = 0
                            while (index++ < count) {
                                it[parcel.readString()!!] =
                                    parcel.createStringArrayList()!!
                            }
                        }
                }
            // Constructor arguments follow the same property order used for reading and writing.
            return SchoolFilter(
                typeYearBatches,
                typeYearBatchLevelProvinces,
                rankTypeYears,
                typeYearBatchLevels
            )
        }

        /**
         * Allocates an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<SchoolFilter>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolFilter> = Creator()
    }
}
