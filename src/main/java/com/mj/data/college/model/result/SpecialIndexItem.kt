/*
 * Holds one entry of a JSON result, mapped by Gson field names, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes all eleven fields in constructor order, with
 * each nullable number preceded by a 0/1 presence flag. createFromParcel reads them back in
 * exactly that order, so both methods must change together.
 */
package com.mj.data.college.model.result

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

data class SpecialIndexItem(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("twoName") val twoName: String? = null,
    @SerializedName("trend") val trend: Int? = null,
    @SerializedName("gzData") val gzData: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("specialName") val specialName: String? = null,
    @SerializedName("threeName") val threeName: String? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("searchData") val searchData: Int? = null,
    @SerializedName("jkData") val jkData: Double? = null,
    @SerializedName("specialId") val specialId: String? = null
 ):Parcelable {
    /**
     * Returns the item as JSON built by GsonUtils instead of the data-class default form.
     */
    override fun toString(): String = GsonUtils.toJson(this)

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(twoName)
        // Example: trend = 5 writes 1 then 5, while trend = null writes only 0, so the reader must
        // not consume a value after a 0 flag.
        if (trend == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(trend)
        }
        if (gzData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(gzData)
        }
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(specialName)
        parcel.writeString(threeName)
        if (sort == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (searchData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(searchData)
        }
        // Same flag scheme, but the value is a double, matched by readDouble on the read side.
        if (jkData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(jkData)
        }
        parcel.writeString(specialId)
    }

    /**
     * The name CREATOR is what Android looks up to rebuild the Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<SpecialIndexItem> {
        /**
         * Arguments are positional, so their order must mirror both the constructor and
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SpecialIndexItem {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return SpecialIndexItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<SpecialIndexItem?> {
            return arrayOfNulls(size)
        }
    }
}
