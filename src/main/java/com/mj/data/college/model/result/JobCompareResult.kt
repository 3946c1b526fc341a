/*
 * Holds the result of a full job comparison, which Gson builds from JSON. Each top-level object
 * carries one job's headline salaries, city salary series, tags, and nested models for composite
 * score, salary growth by experience, company composition and irreplaceability index. CitySalary
 * is used for both the first-tier city list and the six-month national series. Every property is
 * nullable and defaults to null, so a key that is absent or null in the JSON leaves the property
 * null, and callers must null-check each one. Each property is bound to its JSON key by
 * @SerializedName, so renaming a Kotlin property does not change the wire format, but changing the
 * annotation string does. JSON keys with no matching property, such as level1Id or careerId, are
 * ignored when the JSON is parsed.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * 岗位全面对比结果
 */
data class JobCompareResult(
    /**
     * 平均薪资
     */
    @SerializedName("avgSalary")
    val avgSalary: Double? = null,

    /**
     * 平均薪资标签
     */
    @SerializedName("avgSalaryTag")
    val avgSalaryTag: String?= null,

    /**
     * 一线城市薪资
     */
    @SerializedName("firstCityAvgSalary")
    val firstCityAvgSalary: List<CitySalary>? = null,

    /**
     * 中位数薪资
     */
    @SerializedName("medianSalary")
    val medianSalary: Double? = null,

    /**
     * 中位数薪资标签
     */
    @SerializedName("medianSalaryTag")
    val medianSalaryTag: String? = null,

    /**
     * 近六个月全国薪资中位数
     */
    @SerializedName("lastSixMonthMedianSalary")
    val lastSixMonthMedianSalary: List<CitySalary>? = null,

    /**
     * 综合评分数据模型
     */
    @SerializedName("comprehensiveScore")
    val comprehensiveScore: ComprehensiveScore? = null,

    /**
     * 薪资成长数据模型
     */
    @SerializedName("salaryGrowth")
    val salaryGrowth: SalaryGrowth? = null,

    /**
     * 薪资成长标签
     */
    @SerializedName("salaryGrowthTag")
    val salaryGrowthTag: List<String>?=null,

    /**
     * 公司构成数据模型
     */
    @SerializedName("companyComposition")
    val companyComposition: CompanyComposition? = null,

    /**
     * 公司构成标签
     */
    @SerializedName("companyCompositionTag")
    val companyCompositionTag: List<String>? = null,

    /**
     * 不可替代性指数数据模型
     */
    @SerializedName("irreplaceableIndex")
    val irreplaceableIndex: IrreplaceableIndex? = null,

    /**
     * 不可替代性指数标签
     */
    @SerializedName("irreplaceableIndexTag")
    val irreplaceableIndexTag: String? = null
) {
    /**
     * 城市薪资数据
     * @property id 数据 ID
     * @property city 城市名称
     * @property salaryMedian 薪资中位数
     * @property momGrowth 环比增长率
     * @property year 年份
     * @property month 月份
     */
    data class CitySalary(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("city")
        val city: String? = null,

        @SerializedName("salaryMedian")
        val salaryMedian: Double? = null,

        @SerializedName("momGrowth")
        val momGrowth: Double? = null,

        @SerializedName("year")
        val year: Int? = null,

        @SerializedName("month")
        val month: Int? = null
    )

    /**
     * 综合评分数据模型
     * @property score 综合评分
     * @property rank 排名
     * @property salaryLevel 薪资水平评分
     * @property regionalBalance 地域平衡评分
     * @property salaryGrowth 薪资成长评分
     * @property experienceValue 经验价值评分
     * @property demandPopularity 需求热度评分
     * @property promotionGradient 晋升梯度评分
     */
    data class ComprehensiveScore(
        @SerializedName("score")
        val score: Double? = null,

        @SerializedName("rank")
        val rank: Int? = null,

        @SerializedName("salaryLevel")
        val salaryLevel: Int? = null,

        @SerializedName("regionalBalance")
        val regionalBalance: Int? = null,

        @SerializedName("salaryGrowth")
        val salaryGrowth: Int? = null,

        @SerializedName("experienceValue")
        val experienceValue: Int? = null,

        @SerializedName("demandPopularity")
        val demandPopularity: Int? = null,

        @SerializedName("promotionGradient")
        val promotionGradient: Int? = null
    )

    /**
     * 薪资成长数据模型
     * @property years1 1 年及以内薪资
     * @property years13 1-3 年薪资
     * @property years35 3-5 年薪资
     * @property years510 5-10 年薪资
     * @property years10 10 年以上薪资
     * @property yearGrowth 年成长率
     */
    data class SalaryGrowth(
        @SerializedName("years1")
        val years1: Double? = null,

        @SerializedName("years13")
        val years13: Double? = null,

        @SerializedName("years35")
        val years35: Double? = null,

        @SerializedName("years510")
        val years510: Double? = null,

        @SerializedName("years10")
        val years10: Double? = null,

        @SerializedName("yearGrowth")
        val yearGrowth: Double? = null
    )

    /**
     * 公司构成数据模型
     * @property companyCount 公司数量
     * @property demandCount 需求数量
     * @property rate 构成比例数据列表
     */
    data class CompanyComposition(
        @SerializedName("companyCount")
        val companyCount: String? = null,

        @SerializedName("demandCount")
        val demandCount: String? = null,

        @SerializedName("rate")
        val rate: List<CompositionRate>? = null
    )

    /**
     * 公司构成比例数据
     * @property name 类别名称
     * @property ratio 比例值
     */
    data class CompositionRate(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("ratio")
        val ratio: Double? = null
    )

    /**
     * 不可替代性指数数据模型
     * @property score 综合指数
     * @property taskStructuredLevel 任务结构化程度
     * @property innovationDemandIntensity 创新需求强度
     * @property socialComplexity 社会复杂性
     * @property environmentalAdaptability 环境适应性
     */
    data class IrreplaceableIndex(
        @SerializedName("score")
        val score: Double? = null,

        @SerializedName("taskStructuredLevel")
        val taskStructuredLevel: Int? = null,

        @SerializedName("innovationDemandIntensity")
        val innovationDemandIntensity: Int? = null,

        @SerializedName("socialComplexity")
        val socialComplexity: Int? = null,

        @SerializedName("environmentalAdaptability")
        val environmentalAdaptability: Int? = null
    )

    /**
     * mock() parses the embedded JSON array into a list with GsonUtils.fromJsonToList, passing
     * JobCompareResult as the element class. If that helper returns null, the elvis operator turns
     * it into an empty list, so callers always receive a non-null list. trimIndent only removes
     * shared leading whitespace, which JSON ignores. The sample also exercises nullable paths:
     * some tags are null, and the second job's yearGrowth is null. companyCount and demandCount
     * arrive as strings such as "22" and "661", so they must be parsed before any numeric use.
     */
    companion object {
        // 示例 JSON 数据（包含两个职位对象）
        fun mock(): List<JobCompareResult> = GsonUtils.fromJsonToList("""
          [
  {
    "avgSalary": 9286.00,
    "avgSalaryTag": null,
    "firstCityAvgSalary": [
      {
        "id": "2021117061742632961",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 3,
        "city": "深圳",
        "salaryMedian": 13443.00,
        "momGrowth": 0.10
      },
      {
        "id": "2021117060782137346",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 3,
        "city": "上海",
        "salaryMedian": 12820.00,
        "momGrowth": 0.06
      },
      {
        "id": "2021117105044627459",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 3,
        "city": "北京",
        "salaryMedian": 11879.00,
        "momGrowth": 0.13
      },
      {
        "id": "2021117061365145603",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 3,
        "city": "广州",
        "salaryMedian": 9839.00,
        "momGrowth": 0.19
      }
    ],
    "medianSalary": 9323.83,
    "medianSalaryTag": null,
    "lastSixMonthMedianSalary": [
      {
        "id": "2021117069279797250",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2023,
        "month": 10,
        "city": "全国",
        "salaryMedian": 9087.00,
        "momGrowth": -0.02
      },
      {
        "id": "2021117069279797251",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2023,
        "month": 11,
        "city": "全国",
        "salaryMedian": 9340.00,
        "momGrowth": 0.03
      },
      {
        "id": "2021117069279797252",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2023,
        "month": 12,
        "city": "全国",
        "salaryMedian": 9588.00,
        "momGrowth": 0.03
      },
      {
        "id": "2021117069279797253",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 1,
        "city": "全国",
        "salaryMedian": 9487.00,
        "momGrowth": -0.01
      },
      {
        "id": "2021117069279797254",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 2,
        "city": "全国",
        "salaryMedian": 9332.00,
        "momGrowth": -0.02
      },
      {
        "id": "2021117069279797255",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101508",
        "year": 2024,
        "month": 3,
        "city": "全国",
        "salaryMedian": 9109.00,
        "momGrowth": -0.02
      }
    ],
    "comprehensiveScore": {
      "score": 78.5,
      "rank": 1,
      "salaryLevel": 90,
      "regionalBalance": 80,
      "salaryGrowth": 75,
      "experienceValue": 85,
      "demandPopularity": 65,
      "promotionGradient": 55
    },
    "salaryGrowth": {
      "id": "2021117176649785350",
      "careerId": "2020782962398101508",
      "city": "全国",
      "years1": 5748.00,
      "years13": 7821.00,
      "years35": 9894.00,
      "years510": 12036.00,
      "years10": 16424.00,
      "yearGrowth": 1.00
    },
    "salaryGrowthTag": null,
    "companyComposition": {
      "companyCount": "22",
      "demandCount": "661",
      "rate": [
        {
          "name": "国有企业",
          "ratio": 1.0
        },
        {
          "name": "民营企业",
          "ratio": 91.0
        },
        {
          "name": "股份制企业",
          "ratio": 1.0
        },
        {
          "name": "机关/事业单位/非营利机构",
          "ratio": 1.0
        },
        {
          "name": "上市公司",
          "ratio": 0.0
        },
        {
          "name": "合资企业",
          "ratio": 0.0
        },
        {
          "name": "外商独资/外企代表处",
          "ratio": 1.0
        },
        {
          "name": "港澳台公司",
          "ratio": 0.0
        },
        {
          "name": "其他",
          "ratio": 8.0
        }
      ]
    },
    "companyCompositionTag": [
      "数量多"
    ],
    "irreplaceableIndex": {
      "score": 80.0,
      "taskStructuredLevel": 85,
      "innovationDemandIntensity": 90,
      "socialComplexity": 80,
      "environmentalAdaptability": 75
    },
    "irreplaceableIndexTag": null
  },
  {
    "avgSalary": 11439.00,
    "avgSalaryTag": null,
    "firstCityAvgSalary": [
      {
        "id": "2021117078603735052",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 3,
        "city": "北京",
        "salaryMedian": 21416.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117068570959876",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 3,
        "city": "上海",
        "salaryMedian": 18663.00,
        "momGrowth": 0.05
      },
      {
        "id": "2021117068851978244",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 3,
        "city": "深圳",
        "salaryMedian": 17030.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117068747120646",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 3,
        "city": "广州",
        "salaryMedian": 14013.00,
        "momGrowth": 0.09
      }
    ],
    "medianSalary": 11490.17,
    "medianSalaryTag": "平均高",
    "lastSixMonthMedianSalary": [
      {
        "id": "2021117072379387911",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2023,
        "month": 10,
        "city": "全国",
        "salaryMedian": 11533.00,
        "momGrowth": -0.01
      },
      {
        "id": "2021117072379387912",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2023,
        "month": 11,
        "city": "全国",
        "salaryMedian": 11467.00,
        "momGrowth": -0.01
      },
      {
        "id": "2021117072379387913",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2023,
        "month": 12,
        "city": "全国",
        "salaryMedian": 11514.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117072379387914",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 1,
        "city": "全国",
        "salaryMedian": 11543.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117072383582209",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 2,
        "city": "全国",
        "salaryMedian": 11515.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117072383582210",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101507",
        "level3Id": "2020782962398101510",
        "year": 2024,
        "month": 3,
        "city": "全国",
        "salaryMedian": 11369.00,
        "momGrowth": -0.01
      }
    ],
    "comprehensiveScore": {
      "score": 78.5,
      "rank": 3,
      "salaryLevel": 90,
      "regionalBalance": 80,
      "salaryGrowth": 75,
      "experienceValue": 85,
      "demandPopularity": 65,
      "promotionGradient": 55
    },
    "salaryGrowth": {
      "id": "2021117176712699910",
      "careerId": "2020782962398101510",
      "city": "全国",
      "years1": 7018.00,
      "years13": 9548.00,
      "years35": 12469.00,
      "years510": 15497.00,
      "years10": 21227.00,
      "yearGrowth": null
    },
    "salaryGrowthTag": [
      "起点高",
      "增长快"
    ],
    "companyComposition": {
      "companyCount": "178",
      "demandCount": "6852",
      "rate": [
        {
          "name": "国有企业",
          "ratio": 7.0
        },
        {
          "name": "民营企业",
          "ratio": 24.0
        },
        {
          "name": "股份制企业",
          "ratio": 0.0
        },
        {
          "name": "机关/事业单位/非营利机构",
          "ratio": 1.0
        },
        {
          "name": "上市公司",
          "ratio": 1.0
        },
        {
          "name": "合资企业",
          "ratio": 1.0
        },
        {
          "name": "外商独资/外企代表处",
          "ratio": 4.0
        },
        {
          "name": "港澳台公司",
          "ratio": 0.0
        },
        {
          "name": "其他",
          "ratio": 62.0
        }
      ]
    },
    "companyCompositionTag": [
      "需求多"
    ],
    "irreplaceableIndex": {
      "score": 80.0,
      "taskStructuredLevel": 85,
      "innovationDemandIntensity": 90,
      "socialComplexity": 80,
      "environmentalAdaptability": 75
    },
    "irreplaceableIndexTag": null
  }
]
    """.trimIndent(), JobCompareResult::class.java) ?: emptyList()
    }
}
