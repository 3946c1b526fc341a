/*
 * Describes a job entry with ids, names, salary and scores, and is Parcelable so it can pass
 * through Android Parcels. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable numbers and the nested ComprehensiveScore get a presence flag first, while strings rely
 * on writeString carrying null.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

data class JobItem(
    val id: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val level: Int? = 0,
    val salaryAvg: Double? = null,
    val firstName: String? = null,
    val secondName: String? = null,
    val shortName: String? = null,
    val firstId: String? = null,
    val secondId: String? = null,
    val highlights: String? = null,
    val comprehensiveScore: String? = null,
    val comprehensiveScore1: ComprehensiveScore? = null,
    val score: Double? = null
) : Parcelable {

    /**
     * Returns null when comprehensiveScore1 is absent; the string field comprehensiveScore is not
     * consulted.
     */
    fun getComprehensiveScoreValue(): Double? = comprehensiveScore1?.score

    /**
     * Null when comprehensiveScore1 is absent.
     */
    fun getRank(): Int? = comprehensiveScore1?.rank

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(parentId)
        // Writes flag 1 then the value, or flag 0 alone; for example, level=3 writes 1,3 and a
        // null level writes only 0.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }

        if (salaryAvg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(salaryAvg)
        }
        parcel.writeString(firstName)
        parcel.writeString(secondName)
        parcel.writeString(shortName)
        parcel.writeString(firstId)
        parcel.writeString(secondId)
        parcel.writeString(highlights)
        parcel.writeString(comprehensiveScore)

        // The nested object writes its fields inline after the flag, so its CREATOR must read
        // exactly those values before score is read.
        if (comprehensiveScore1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comprehensiveScore1.writeToParcel(parcel, flags)
        }
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score)
        }

    }

    /**
     * No file descriptors are written, so the content bitmask is zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobItem> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): JobItem {
            // Arguments are positional and follow the write order exactly; a new field needs a
            // read at the matching spot.
            return JobItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ComprehensiveScore.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<JobItem?> {
            return arrayOfNulls(size)
        }
    }
}
