/*
 * Holds one career's salary figures by years of experience for a city, read from JSON through
 * GsonUtils. Every property defaults to null, so Kotlin also gives the class a no-argument
 * constructor. toString writes the object back out as JSON, and mock parses a fixed sample into
 * the same shape.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * @Description 职业工资数据
 */
data class GetJobSalaryYearResult(
        val salary_years: SalaryYears? = null
) {
        /**
         * Printing an instance gives JSON text rather than the usual data-class form.
         */
        override fun toString(): String {
                return GsonUtils.toJson(this)
        }

        companion object {
                /**
                 * The single object under salary_years maps onto SalaryYears by matching key
                 * names. The caller in GetJobSalaryYearResultKt falls back to an empty instance if
                 * this returns null.
                 */
                fun mock() =
                        GsonUtils.fromJson("""          {
  "salary_years": {
    "id": "2021117176649785350",
    "careerId": "2020782962398101508",
    "city": "全国",
    "years1": 5748.00,
    "years13": 7821.00,
    "years35": 9894.00,
    "years510": 12036.00,
    "years10": 16424.00,
    "yearGrowth": 1.00,
    "years_1_3_ratio": 36.06,
    "years_3_5_ratio": 26.51,
    "years_5_10_ratio": 21.65,
    "years_10_ratio": 36.46,
    "maxRange": "10年以上",
    "maxRatio": 36.46
  }
}""", GetJobSalaryYearResult::class.java)
        }

        data class SalaryYears(
                val id: String? = null,
                val careerId: String? = null,
                val city: String? = null,
                val years1: Double? = null,
                val years13: Double? = null,
                val years35: Double? = null,
                val years510: Double? = null,
                val years10: Double? = null,
                val yearGrowth: Double? = null,
                val years_1_3_ratio: Double? = null,
                val years_3_5_ratio: Double? = null,
                val years_5_10_ratio: Double? = null,
                val years_10_ratio: Double? = null,
                val maxRange: String? = null,
                val maxRatio: Double? = null
        )

}
