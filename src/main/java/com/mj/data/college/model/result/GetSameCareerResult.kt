/*
 * Describes one career entry in a "same career" response, with field names bound to JSON keys
 * through @SerializedName and every field nullable with a null default, so a missing key leaves
 * that field null. toJobItem turns an entry into a JobItem for use elsewhere, and the companion's
 * mock builds a fixed three-entry sample from inline JSON. The sample also carries keys such as
 * firstId, comprehensiveScore and comprehensiveScore1 that have no matching field in this class.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

// ==== response 结果 ====
data class GetSameCareerResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("parentId") val parentId: String? = null,
    @SerializedName("level") val level: Int? = null,
    @SerializedName("salaryAvg") val salaryAvg: Double? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("secondName") val secondName: String? = null,
    @SerializedName("shortName") val shortName: String? = null,
    @SerializedName("highlights") val highlights: String? = null,
    @SerializedName("score") val score: Double? = null,
) {
    /**
     * Builds a JobItem from the first eight fields, so highlights and score are not carried over.
     */
    fun toJobItem(): JobItem {
        // The arguments are positional. Reordering the fields here, or the parameters of JobItem's
        // constructor, would swap values without a compile error wherever the types still match,
        // such as the several String fields.
        return JobItem(
            id, name, parentId, level, salaryAvg, firstName, secondName, shortName
        )
    }

    companion object {
        /**
         * Gives three entries (Golang, C/C++ and Java) with the same parentId and score of 78.5.
         * They differ only in id, name and salaryAvg, for example 12587.00 for Golang.
         */
        fun mock(): List<GetSameCareerResult> {
            // trimIndent removes the shared leading indentation from the raw string. If
            // fromJsonToList returns null, the elvis operator turns that into an empty list, so
            // callers never receive null.
            return GsonUtils.fromJsonToList("""
          [
  {
    "id": "2020782962398101511",
    "name": "Golang",
    "parentId": "2020782962398101507",
    "level": 3,
    "salaryAvg": 12587.00,
    "firstName": "计算机/互联网/AI",
    "secondName": "后端开发",
    "shortName": "计算机/互联网/AI - 后端开发",
    "firstId": null,
    "secondId": null,
    "highlights": "需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。",
    "comprehensiveScore": "{\"demandPopularity\":65,\"experienceValue\":85,\"promotionGradient\":55,\"rank\":4,\"regionalBalance\":80,\"salaryGrowth\":75,\"salaryLevel\":90,\"score\":78.5}",
    "comprehensiveScore1": {
      "score": 78.5,
      "rank": 4,
      "salaryLevel": 90,
      "regionalBalance": 80,
      "salaryGrowth": 75,
      "experienceValue": 85,
      "demandPopularity": 65,
      "promotionGradient": 55
    },
    "score": 78.5
  },
  {
    "id": "2020782962398101510",
    "name": "C/C++",
    "parentId": "2020782962398101507",
    "level": 3,
    "salaryAvg": 11439.00,
    "firstName": "计算机/互联网/AI",
    "secondName": "后端开发",
    "shortName": "计算机/互联网/AI - 后端开发",
    "firstId": null,
    "secondId": null,
    "highlights": "需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。",
    "comprehensiveScore": "{\"demandPopularity\":65,\"experienceValue\":85,\"promotionGradient\":55,\"rank\":3,\"regionalBalance\":80,\"salaryGrowth\":75,\"salaryLevel\":90,\"score\":78.5}",
    "comprehensiveScore1": {
      "score": 78.5,
      "rank": 3,
      "salaryLevel": 90,
      "regionalBalance": 80,
      "salaryGrowth": 75,
      "experienceValue": 85,
      "demandPopularity": 65,
      "promotionGradient": 55
    },
    "score": 78.5
  },
  {
    "id": "2020782962398101512",
    "name": "Java",
    "parentId": "2020782962398101507",
    "level": 3,
    "salaryAvg": 10574.00,
    "firstName": "计算机/互联网/AI",
    "secondName": "后端开发",
    "shortName": "计算机/互联网/AI - 后端开发",
    "firstId": null,
    "secondId": null,
    "highlights": "需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。",
    "comprehensiveScore": "{\"demandPopularity\":65,\"experienceValue\":85,\"promotionGradient\":55,\"rank\":5,\"regionalBalance\":80,\"salaryGrowth\":75,\"salaryLevel\":90,\"score\":78.5}",
    "comprehensiveScore1": {
      "score": 78.5,
      "rank": 5,
      "salaryLevel": 90,
      "regionalBalance": 80,
      "salaryGrowth": 75,
      "experienceValue": 85,
      "demandPopularity": 65,
      "promotionGradient": 55
    },
    "score": 78.5
  }
]
        """.trimIndent(), GetSameCareerResult::class.java) ?: emptyList()
        }
    }
}
