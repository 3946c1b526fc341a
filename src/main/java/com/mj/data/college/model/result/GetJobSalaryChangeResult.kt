/*
 * Holds a job's salary-trend response: a named list of per-month statistics plus one separate
 * remark entry, all nullable so partial JSON still maps. toString renders the object as JSON
 * through GsonUtils, and mock parses an embedded sample through the same helper, so the two act as
 * round-trip counterparts. CityStatistic is the per-month row type used by both the list and
 * remark.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Every property defaults to null, so an empty JSON object yields an instance with all fields null
 * rather than failing to map.
 */
data class GetJobSalaryChangeResult(
    val cityStatistics: List<CityStatistic>? = null,
    val name: String? = null,
    val remark: CityStatistic? = null,
) {
    /**
     * Delegates to GsonUtils so logs show the JSON form, with the nested CityStatistic rows
     * serialized as part of the parent.
     */
    override fun toString(): String = GsonUtils.toJson(this)

    companion object {
        // Builds a fixed sample without any network call; each call parses the string again and
        // returns a fresh instance.
        fun mock(): GetJobSalaryChangeResult {
            // The twelve rows span 2023-08 to 2024-07 but list 2024-03 through 2024-07 first, so
            // code that needs chronological order must sort by year, then month. In this sample,
            // momGrowth equals the month-over-month change in salaryMedian rounded to two places:
            // 8221 against 8077 gives about 0.0178, stored as 0.02. The remark entry repeats the
            // 2024-03 row.
            val json =
                """          {
  "cityStatistics": [
    {
      "id": "2021117084651921412",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 3,
      "city": "全国",
      "salaryMedian": 8077.00,
      "momGrowth": 0.01,
      "avgSalary": 6468.10
    },
    {
      "id": "2021117084651921413",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 4,
      "city": "全国",
      "salaryMedian": 8221.00,
      "momGrowth": 0.02,
      "avgSalary": 6574.70
    },
    {
      "id": "2021117084651921414",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 5,
      "city": "全国",
      "salaryMedian": 8341.00,
      "momGrowth": 0.01,
      "avgSalary": 6630.30
    },
    {
      "id": "2021117084651921415",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 6,
      "city": "全国",
      "salaryMedian": 8132.00,
      "momGrowth": -0.03,
      "avgSalary": 6546.50
    },
    {
      "id": "2021117084651921416",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 7,
      "city": "全国",
      "salaryMedian": 8325.00,
      "momGrowth": 0.02,
      "avgSalary": 6606.60
    },
    {
      "id": "2021117084647727111",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2023,
      "month": 8,
      "city": "全国",
      "salaryMedian": 8074.00,
      "momGrowth": 0.03,
      "avgSalary": 6571.50
    },
    {
      "id": "2021117084647727112",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2023,
      "month": 9,
      "city": "全国",
      "salaryMedian": 7868.00,
      "momGrowth": -0.03,
      "avgSalary": 6466.20
    },
    {
      "id": "2021117084647727113",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2023,
      "month": 10,
      "city": "全国",
      "salaryMedian": 8009.00,
      "momGrowth": 0.02,
      "avgSalary": 6475.50
    },
    {
      "id": "2021117084647727114",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2023,
      "month": 11,
      "city": "全国",
      "salaryMedian": 8488.00,
      "momGrowth": 0.06,
      "avgSalary": 6672.50
    },
    {
      "id": "2021117084647727115",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2023,
      "month": 12,
      "city": "全国",
      "salaryMedian": 8561.00,
      "momGrowth": 0.01,
      "avgSalary": 6679.10
    },
    {
      "id": "2021117084651921410",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 1,
      "city": "全国",
      "salaryMedian": 8484.00,
      "momGrowth": -0.01,
      "avgSalary": 6740.50
    },
    {
      "id": "2021117084651921411",
      "level1Id": "2020782962398101680",
      "level2Id": "2020782962398101681",
      "level3Id": "2020782962398101682",
      "year": 2024,
      "month": 2,
      "city": "全国",
      "salaryMedian": 7974.00,
      "momGrowth": -0.06,
      "avgSalary": 6595.70
    }
  ],
  "name": "HRBP",
  "remark": {
    "id": "2021117084651921412",
    "level1Id": "2020782962398101680",
    "level2Id": "2020782962398101681",
    "level3Id": "2020782962398101682",
    "year": 2024,
    "month": 3,
    "city": "全国",
    "salaryMedian": 8077.00,
    "momGrowth": 0.01,
    "avgSalary": 6468.10
  }
}"""
            // fromJson returns a nullable result, and the !! turns a null parse into a
            // NullPointerException, so the embedded JSON must stay valid for the whole model.
            return GsonUtils.fromJson(json, GetJobSalaryChangeResult::class.java)!!
        }
    }

    /**
     * One month's figures for one city; year and month together identify the period, and all
     * fields are nullable so a row with missing values still maps.
     */
    data class CityStatistic(
        val id: String? = null,
        val level1Id: String? = null,
        val level2Id: String? = null,
        val level3Id: String? = null,
        val year: Int? = null,
        val month: Int? = null,
        val city: String? = null,
        val salaryMedian: Double? = null,
        val momGrowth: Double? = null,
        val avgSalary: Double? = null,
    )
}
