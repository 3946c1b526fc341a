/*
 * Carries one career category (id, name, parent id, level and average salary), which can be
 * printed as JSON and passed between Android components in a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because the parcel holds no field
 * names.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

import com.mj.common.util.GsonUtils

data class GetAllFirstCareerResult(
    val id: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val level: Int? = 0,
    val salaryAvg: Double? = null,
) : Parcelable {
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings first. For level and salaryAvg it writes an int flag, and the value
     * follows only when the flag is 1. For example, level = 3 writes 1, 3, while null writes just
     * 0.
     */
    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(parentId)
        // Nullable values are written as a presence flag followed by the value
        if (level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(level)
        }
        if (salaryAvg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(salaryAvg)
        }
    }

    class Creator : Parcelable.Creator<GetAllFirstCareerResult> {
        override fun createFromParcel(parcel: Parcel): GetAllFirstCareerResult {
            // Reads fields in the order they were written. A flag of 0 yields null without reading
            // a value, so reordering either side shifts every later field.
            return GetAllFirstCareerResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            )
        }

        override fun newArray(size: Int): Array<GetAllFirstCareerResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAllFirstCareerResult> = Creator()
    }
}
