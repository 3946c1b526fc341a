/*
 * Carries a year list and a map from string keys to integer lists through Android Parcels.
 * writeToParcel writes each field as a 0/1 presence flag, then a count, then the elements, and
 * writes each map entry as its key, its value count and its ints. Creator.createFromParcel must
 * read everything back in exactly this order, year list first.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

data class MajorFilter(
    val yearList: List<Int>? = null,
    val yearMajorsMap: Map<String, List<Int>>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        //yearList
        if (yearList == null) dest.writeInt(0)
        else {
            // A null list writes only 0, while an empty one writes 1 and then size 0, so null and
            // empty stay distinct after the round trip.
            dest.writeInt(1)
            var size = yearList.size
            dest.writeInt(size)
            for (tmpInt in yearList) dest.writeInt(tmpInt)
        }

        //yearMajorsMap
        if (yearMajorsMap == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            var size = yearMajorsMap.size
            dest.writeInt(size)
            for ((key, value) in yearMajorsMap) {
                dest.writeString(key)
                // The same size variable is reused for this entry's value count, since the map's
                // own count has already been written.
                size = value.size
                dest.writeInt(size)
                for (tmpInt in value) dest.writeInt(tmpInt)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MajorFilter> = Creator()
    }
    class Creator : Parcelable.Creator<MajorFilter> {
        override fun createFromParcel(parcel: Parcel): MajorFilter {

            //yearList
            var yearListTemp: MutableList<Int>? = null
            if (parcel.readInt() == 0) yearListTemp = null
            else {
                val size = parcel.readInt()
                yearListTemp = ArrayList(size)
                for (i in 0 until size) yearListTemp.add(parcel.readInt())
            }

            //yearMajorsMap
            var yearMajorsTemp: MutableMap<String?, List<Int>>? = null
            if (parcel.readInt() == 0) yearMajorsTemp = null
            else {
                val size = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were written.
                yearMajorsTemp = LinkedHashMap(size)
                var tmpKey: String? = null
                var tmpValList: MutableList<Int>? = null
                for (i in 0 until size) {
                    tmpKey = parcel.readString()

                    val valSize = parcel.readInt()
                    tmpValList = ArrayList(valSize)
                    for (j in 0 until valSize)
                        tmpValList.add(parcel.readInt())
                    yearMajorsTemp[tmpKey] = tmpValList
                }
            }

            // readString yields a nullable key type, so the map is cast unchecked to non-null
            // String keys.
            @Suppress("UNCHECKED_CAST")
            return MajorFilter(yearListTemp, yearMajorsTemp as Map<String, List<Int>>?)
        }

        override fun newArray(size: Int): Array<MajorFilter?> {
            return arrayOfNulls(size)
        }
    }

}
