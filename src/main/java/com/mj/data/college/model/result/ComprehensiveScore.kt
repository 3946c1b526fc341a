/*
 * Holds an overall Double score plus seven Int ratings, all nullable, and moves them between
 * Android components as a Parcelable. writeToParcel stores each field as an Int presence flag
 * followed, only when non-null, by its value. CREATOR.createFromParcel reads them back in the
 * declared order. Adding, removing or reordering a constructor parameter needs the same change in
 * both methods, or every later read will be out of step.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

/**
 * There are no SerializedName annotations here, so if Gson fills this class, the property names
 * must match the JSON keys exactly.
 */
data class ComprehensiveScore(
    val score: Double? = null,

    val rank: Int? = null,
    val salaryLevel: Int? = null,
    val regionalBalance: Int? = null,
    val salaryGrowth: Int? = null,
    val experienceValue: Int? = null,
    val demandPopularity: Int? = null,
    val promotionGradient: Int? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // score is the only Double, so it uses the same Int flag but writeDouble: 87.5 writes
            // 1 then 87.5, and null writes only 0.
            if (score == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(score)
            }
            // Each remaining Int field repeats this pattern in declaration order: rank 3 writes 1
            // then 3.
            if (rank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rank)
            }
            if (salaryLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(salaryLevel)
            }
            if (regionalBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(regionalBalance)
            }
            if (salaryGrowth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(salaryGrowth)
            }
            if (experienceValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(experienceValue)
            }
            if (demandPopularity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(demandPopularity)
            }
            if (promotionGradient == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(promotionGradient)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComprehensiveScore> =
            object : Parcelable.Creator<ComprehensiveScore> {
                override fun createFromParcel(source: Parcel): ComprehensiveScore {
                    // Arguments are evaluated left to right, so each let reads its flag and, on
                    // any non-zero flag, its value before the next field's flag. The first one
                    // uses readDouble to match writeDouble.
                    return ComprehensiveScore(
                        source.readInt().let { if(it == 0) null else source.readDouble() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                        source.readInt().let { if(it == 0) null else source.readInt() },
                    )
                }

                // This is required by the Parcelable.Creator contract for typed arrays, and every
                // slot starts as null.
                override fun newArray(size: Int): Array<ComprehensiveScore?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
