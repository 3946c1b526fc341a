/*
 * Holds two optional city-name lists, made Parcelable by Parcelize so it can be passed in a
 * Bundle.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalaryFilter(
    val otherCityNameList: List<String>? = null,
    val firstCityNameList: List<String>? = null,
) : Parcelable
