/*
 * Holds one profession's salary figures, parsed by Gson through the @SerializedName keys, and lets
 * the object pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one fixed field order. Strings are written directly, while each nullable Int
 * is preceded by a presence flag. CREATOR is the entry point the framework uses to rebuild
 * instances from that layout.
 */
package com.mj.data.college.model.result

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 获取专业薪酬
 */
@SuppressLint("ParcelCreator")
data class GetProfessionalCompensationResult(
	@SerializedName(value = "id") val id: String? = null, // 2020782962398101536
	@SerializedName(value = "name") val name: String? = null, // 推荐算法
	@SerializedName(value = "parentId") val parentId: String? = null, // 2020782962398101534
	@SerializedName(value = "level") val level: Int? = null, // 3
	@SerializedName(value = "salaryAvg") val salaryAvg: Int? = null, // 22242 或 21606
	@SerializedName(value = "rank") val rank: Int? = null, // 2 或 1
	@SerializedName(value = "trend") val trend: Int? = null, // 287 或 319
	@SerializedName(value = "firstName") val firstName: String? = null, // 计算机/互联网/AI
	@SerializedName(value = "secondName") val secondName: String? = null, // 人工智能
	@SerializedName(value = "firstId") val firstId: String? = null, // 计算机/互联网/AI的id
	@SerializedName(value = "secondId") val secondId: String? = null, // 人工智能的id
	@SerializedName(value = "salaryMedian") val salaryMedian: Int? = null // 34400 或 34736
) : Parcelable {
	/**
	 * Prints the object as JSON through GsonUtils instead of the data-class default.
	 */
	override fun toString(): String {
		return GsonUtils.toJson(this)
	}

	override fun describeContents() = 0

	/**
	 * The write order here must match the reads in the Parcel constructor one for one. Moving or
	 * adding a write without the matching read shifts every later value.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		dest.writeString(parentId)
		// A nullable Int is written as a flag followed by the value. For example, level 3 writes 1
		// and then 3, while null writes only 0. This lets the reader tell null apart from zero.
		if (level == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(level)
		}
		if (salaryAvg == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(salaryAvg)
		}
		if (rank == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(rank)
		}
		if (trend == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(trend)
		}
		dest.writeString(firstName)
		dest.writeString(secondName)
		dest.writeString(firstId)
		dest.writeString(secondId)
		if (salaryMedian == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(salaryMedian)
		}
	}

	/**
	 * Reads each nullable Int's flag first and reads the value only when the flag is non-zero.
	 */
	@Suppress("unused")
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt()
	)

	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR = object : Parcelable.Creator<GetProfessionalCompensationResult> {
			override fun createFromParcel(input: Parcel) = GetProfessionalCompensationResult(input)

			override fun newArray(size: Int) = arrayOfNulls<GetProfessionalCompensationResult?>(size)
		}
	}
}
