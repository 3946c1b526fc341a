/*
 * Holds one AI-rated job entry parsed by Gson and carries it between Android components as a
 * Parcelable. Score and rank stay strings as received, and only salaryAvg is numeric.
 */
package com.mj.data.college.model.result

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 获取专业AI评级岗位
 */
@SuppressLint("ParcelCreator")
data class GetProfessionalRatingResult(
	@SerializedName(value = "id") val id: String? = null, // 2020782962398101508
	@SerializedName(value = "name") val name: String? = null, // .NET
	@SerializedName(value = "score") val score: String? = null, // 78.5
	@SerializedName(value = "rank") val rank: String? = null, // 1
	@SerializedName(value = "salaryAvg") val salaryAvg: Int? = null // 9286
) : Parcelable {
	/**
	 * Shows the object as JSON through GsonUtils.
	 */
	override fun toString(): String {
		return GsonUtils.toJson(this)
	}

	override fun describeContents() = 0

	/**
	 * The layout is four strings in declaration order, then salaryAvg as a presence flag plus its
	 * value. For example, 9286 writes 1 and then 9286, while null writes just 0. The Parcel
	 * constructor must read in this same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		dest.writeString(score)
		dest.writeString(rank)
		if (salaryAvg == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(salaryAvg)
		}
	}

	@Suppress("unused")
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt()
	)

	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR = object : Parcelable.Creator<GetProfessionalRatingResult> {
			override fun createFromParcel(input: Parcel) = GetProfessionalRatingResult(input)

			override fun newArray(size: Int) = arrayOfNulls<GetProfessionalRatingResult?>(size)
		}
	}
}
