/*
 * Carries a named entry with two remarks and an optional list of enrollment-year items, read from
 * JSON by Gson names and passed between Android components as a Parcelable. Writing and reading
 * must keep one order: three strings, a list-present flag, then size and items.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class EduItem(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("remark1")
    val remark1: String? = null,
    @SerializedName("list")
    val list: List<EnrollmentYearItem>? = null,
) : Parcelable {
    /**
     * Prints the whole item as JSON through the shared Gson helper instead of the data-class
     * format.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    };

    class Creator : Parcelable.Creator<EduItem> {
        override fun createFromParcel(source: Parcel): EduItem {
            return EduItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.let {
                    // A leading 0 marks a null list, otherwise the size and the items follow
                    if (it.readInt() == 0) {
                        null
                    } else {
                        val list = mutableListOf<EnrollmentYearItem>()
                        // The range is built once, so the size is read a single time before the
                        // loop reads each item.
                        for (i in 0 until source.readInt()) {
                            list.add(EnrollmentYearItem.CREATOR.createFromParcel(source))
                        }
                        list
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<EduItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EduItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(remark)
        dest.writeString(remark1)
        // Writes 1 whenever the list exists, even when empty, so an empty list reads back as empty
        // and not as null.
        dest.writeInt(list?.let { 1 } ?: 0)
        list?.let {
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
