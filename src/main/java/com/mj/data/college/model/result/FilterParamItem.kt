/*
 * Describes a filter option with a name, a value and optional nested child options, and carries it
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * name, value, a null flag, then the child count and each child written recursively. A companion
 * factory builds the unrestricted option, which isAny and isLimited detect by name alone.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable

data class FilterParamItem(
    val name: String? = null,
    val value: String? = null,
    val childList: List<FilterParamItem>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let { size ->
                ArrayList<FilterParamItem>(size).also { list ->
                    repeat(size) {
                        // Each child is read back through CREATOR, mirroring the recursive
                        // writeToParcel calls for children.
                        list.add(CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeInt(
            if (childList == null) {
                0
            } else {
                1
            }
        )
        if (childList != null) {
            parcel.writeInt(childList.size)
            childList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterParamItem> {
            override fun createFromParcel(parcel: Parcel): FilterParamItem = FilterParamItem(parcel)

            override fun newArray(size: Int): Array<FilterParamItem?> = arrayOfNulls(size)
        }

        fun any(): FilterParamItem = FilterParamItem("不限", "any")
    }

    /**
     * Only the name is compared, so any item with this name counts as unrestricted whatever its
     * value.
     */
    fun isAny(): Boolean = name == "不限"

    fun isLimited(): Boolean = name != "不限"
}
