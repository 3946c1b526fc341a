package com.mj.data.college.model.result

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import java.lang.reflect.Type

data class GetJobDetailResult(
    /**
     * 其他成长路径
     */
    val otherGrowthPath: List<GrowthPath>? = null,
    /**
     * 省份占比
     */
    val provinceRatio: ProvinceRatioInfo? = null,
    /**
     * 城市统计
     */
    val cityStatistics: Map<String, List<CityStatistic>>? = null,
    /**
     * 发展路径
     */
    val developmentPath: List<String>? = null,
    /**
     * 描述
     */
    val description: String? = null,
    /**
     * 职位内容
     */
    val jobContent: List<String>? = null,
    /**
     * 能力要求
     */
    val abilityRequirement: List<String>? = null,
    /**
     * 分类信息
     */
    val classification: List<Classification>? = null,
    /**
     * 职业信息
     */
    val careeInfo: CareeInfo? = null,
    /**
     * 校园薪资分布
     */
    val campusSalaryDistribution: CampusSalaryDistribution? = null,
    /**
     * 不可替代指数
     */
    val irreplaceableIndex: IrreplaceableIndex? = null,
    /**
     * 分数
     */
    val score: Double? = null,
    /**
     * 专业占比
     */
    val specialRatio: List<SpecialRatio>? = null,
    /**
     * 亮点
     */
    val highlights: String? = null,
    /**
     * 城市薪资分布
     */
    val citySalaryDistribution: CitySalaryDistributionInfo? = null,
    /**
     * 综合评分（可能是对象，也可能是JSON字符串）
     */
    @JsonAdapter(ComprehensiveScoreDeserializer::class)
    val comprehensiveScore: ComprehensiveScore? = null,
    /**
     * 学历占比
     */
    val educationRatio: EducationRatio? = null,
    /**
     * 公司组成
     */
    val companyComposition: CompanyComposition? = null
) {
    /**
     * Nested classes keep the generated data-class toString, so only the top-level result prints
     * as JSON.
     */
    override fun toString(): String {
        // The output is JSON rather than the data-class form, and it serialises the whole tree on
        // every call, including every city series in cityStatistics. comprehensiveScore always
        // comes out as an object here, whatever form it was read from, so the text can be parsed
        // back into this class.
        return GsonUtils.toJson(this)
    }

    /**
     * 专业占比
     */
    data class SpecialRatio(
        /**
         * id
         */
        val id: String? = null,
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 占比
         */
        val ratio: Double? = null
    )

    /**
     * 城市统计
     */
    data class CityStatistic(
        /**
         * ID
         */
        val id: String? = null,
        /**
         * 一级ID
         */
        val level1Id: String? = null,
        /**
         * 二级ID
         */
        val level2Id: String? = null,
        /**
         * 三级ID
         */
        val level3Id: String? = null,
        /**
         * 年份
         */
        val year: Int? = null,
        /**
         * 月份
         */
        val month: Int? = null,
        /**
         * 城市
         */
        val city: String? = null,
        /**
         * 薪资中位数
         */
        val salaryMedian: Double? = null,
        /**
         * 环比增长
         */
        val momGrowth: Double? = null,
        /**
         * 平均薪资
         */
        val avgSalary: Double? = null
    )

    /**
     * 校园薪资分布
     */
    data class CampusSalaryDistribution(
        /**
         * 最低薪资
         */
        val minSalary: String? = null,
        /**
         * 最高薪资
         */
        val maxSalary: String? = null,
        /**
         * 最高比率薪资区间开始
         */
        val maxRateSalaryStart: String? = null,
        /**
         * 最高比率薪资区间结束
         */
        val maxRateSalaryEnd: String? = null,
        /**
         * 比率分布
         */
        val rate: List<CampusSalaryRateItem>? = null
    )

    /**
     * 综合评分
     */
    data class ComprehensiveScore(
        /**
         * 评分
         */
        val score: Double? = null,
        /**
         * 排名
         */
        val rank: Int? = null,
        /**
         * 薪资水平
         */
        val salaryLevel: Int? = null,
        /**
         * 区域平衡
         */
        val regionalBalance: Int? = null,
        /**
         * 薪资增长
         */
        val salaryGrowth: Int? = null,
        /**
         * 经验价值
         */
        val experienceValue: Int? = null,
        /**
         * 需求流行度
         */
        val demandPopularity: Int? = null,
        /**
         * 晋升梯度
         */
        val promotionGradient: Int? = null
    )

    /**
     * This only reads. Gson writes the field with its default reflective writer, so a score that
     * arrived as a string is written back out as a JSON object.
     */
    class ComprehensiveScoreDeserializer : JsonDeserializer<ComprehensiveScore> {

        /**
         * The override returns a nullable value even though the interface is declared on
         * ComprehensiveScore. Any branch that cannot produce a score leaves the field null instead
         * of throwing.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): ComprehensiveScore? {
            // Gson wraps a JsonDeserializer that is set through @JsonAdapter in a null-safe
            // adapter, so a JSON null for this field yields null before deserialize is called.
            // json is therefore never JsonNull here.
            return when {
                json.isJsonObject -> {
                    // The adapter is attached to the field, not to the ComprehensiveScore class,
                    // so this call goes to Gson's plain reflective binding and does not come back
                    // into this deserializer. If the @JsonAdapter annotation were moved onto the
                    // class, this line would call itself until the stack overflows.
                    context.deserialize(json, ComprehensiveScore::class.java)
                }

                // The server may send the score as a JSON document inside a string, e.g.
                // "{\"score\":78.5,\"rank\":26,...}", the shape the mock carries under careeInfo.
                // Only a string primitive reaches this branch; numbers and booleans fall through
                // to null.
                json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                    // asString returns the raw text of the primitive, with JSON escapes already
                    // resolved, ready to be parsed again.
                    val asString = json.asString
                    // Exception is caught rather than only Gson's parse errors, so any failure
                    // from GsonUtils on this input also ends as a null score.
                    try {
                        // The inner text is parsed as a new document rather than through the
                        // context. It therefore skips any adapters registered on the outer Gson
                        // and uses whatever GsonUtils is set up with.
                        GsonUtils.fromJson(asString, ComprehensiveScore::class.java)
                    } catch (error: Exception) {
                        // A malformed embedded string only clears this one field. Without the
                        // catch, the parse error would abort the whole GetJobDetailResult and lose
                        // every other section of the response.
                        null
                    }
                }

                else -> null
            }
        }
    }

    /**
     * 城市薪资分布信息
     */
    data class CitySalaryDistributionInfo(
        /**
         * 其他城市平均薪资
         */
        val ohterAverage: Double? = null,
        /**
         * 城市薪资分布
         */
        val citySalaryDistribution: List<CityStatistic>? = null,
        /**
         * 一线城市平均薪资
         */
        val firstAverage: Double? = null
    )

    /**
     * 教育程度比例
     */
    data class EducationRatio(
        /**
         * 教育描述
         */
        val educationRemark: String? = null,
        /**
         * 教育比例
         */
        val educationRatio: List<EducationRatioItem>? = null
    )

    /**
     * 教育比例项目
     */
    data class EducationRatioItem(
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 比例
         */
        val ratio: Double? = null
    )

    /**
     * 分类
     */
    data class Classification(
        /**
         * ID
         */
        val id: String? = null,
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 备注
         */
        val remark: String? = null
    )

    /**
     * 公司构成
     */
    data class CompanyComposition(
        /**
         * 公司数量
         */
        @SerializedName("companyCount")
        val companyCount: String? = null,
        /**
         * 需求数量
         */
        @SerializedName("demandCount")
        val demandCount: String? = null,
        /**
         * 比率
         */
        @SerializedName("rate")
        val rate: List<CompanyCompositionItem>? = null
    )

    /**
     * 公司构成项目
     */
    data class CompanyCompositionItem(
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 比例
         */
        val ratio: Double? = null
    )

    /**
     * 职业信息
     */
    data class CareeInfo(
        /**
         * 一级名称
         */
        val firstName: String? = null,
        /**
         * 二级名称
         */
        val secondName: String? = null,
        /**
         * 简称
         */
        val shortName: String? = null,
        /**
         * 一级ID
         */
        val firstId: String? = null,
        /**
         * 二级ID
         */
        val secondId: String? = null,
        /**
         * 父ID
         */
        val parentId: String? = null,
        /**
         * 层级
         */
        val level: Int? = null,
        /**
         * 亮点
         */
        val highlights: String? = null,
        /**
         * 分数
         */
        val score: String? = null,
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 平均薪资
         */
        val salaryAvg: Double? = null,
        /**
         * ID
         */
        val id: String? = null
    )

    /**
     * 不可替代指数
     */
    data class IrreplaceableIndex(
        /**
         * 评分
         */
        val score: Double? = null,
        /**
         * 任务结构化程度
         */
        val taskStructuredLevel: Int? = null,
        /**
         * 创新需求强度
         */
        val innovationDemandIntensity: Int? = null,
        /**
         * 社会复杂度
         */
        val socialComplexity: Int? = null,
        /**
         * 环境适应性
         */
        val environmentalAdaptability: Int? = null
    )

    /**
     * 省份比例信息
     */
    data class ProvinceRatioInfo(
        /**
         * 省份比例
         */
        val provinceRatio: List<ProvinceRatioItem>? = null,
        /**
         * 省份比例总和
         */
        val provinceRatioSum: Double? = null
    )

    /**
     * 省份比例项目
     */
    data class ProvinceRatioItem(
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 比例
         */
        val ratio: Double? = null
    )

    /**
     * 校园薪资比率项目
     */
    data class CampusSalaryRateItem(
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 比例
         */
        val ratio: Double? = null
    )

    /**
     * 成长路径
     */
    data class GrowthPath(
        /**
         * ID
         */
        val id: String? = null,
        /**
         * 名称
         */
        val name: String? = null,
        /**
         * 备注
         */
        val remark: String? = null,
        /**
         * 成功标志
         */
        val successFlag: String? = null,
        /**
         * 平均月数
         */
        val avgMonths: String? = null,
        /**
         * 选择比率
         */
        val choiceRatio: String? = null
    )

    /**
     * mock() is the only factory here. Real instances come from parsing a response.
     */
    companion object {
        // A new object is parsed from the literal on every call, through the same Gson path and
        // field adapter as a real response. Callers get independent instances, and a change to any
        // property name must be matched in the keys below.
        fun mock(): GetJobDetailResult {
            // The mock data mixes two scales. Ratio fields (education, province, company,
            // specialty) are percentages on a 0–100 scale, e.g. 54.0 for 硕士及以上. momGrowth is a
            // fraction: 上海 went from 31376 in month 2 to 34400 in month 3, and 34400 / 31376 ≈
            // 1.096, which is sent as 0.10.
            return GsonUtils.fromJson("""          {
  "highlights": "需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。",
  "description": "利用机器学习算法对搜索索引中的海量数据进行整理和排序，为用户提供最相关、最实用搜索结果（文字、图片、音视频、地图等）的计算机工程师。",
  "careeInfo": {
    "id": "2020782962398101537",
    "name": "搜索算法",
    "parentId": "2020782962398101534",
    "level": 3,
    "salaryAvg": 22242.00,
    "firstName": "计算机/互联网/AI",
    "secondName": "人工智能",
    "shortName": "计算机/互联网/AI - 人工智能",
    "firstId": "2020782962398101506",
    "secondId": "2020782962398101534",
    "highlights": "需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。",
    "comprehensiveScore": "{\"demandPopularity\":65,\"experienceValue\":85,\"promotionGradient\":55,\"rank\":26,\"regionalBalance\":80,\"salaryGrowth\":75,\"salaryLevel\":90,\"score\":78.5}",
    "comprehensiveScore1": null,
    "score": 78.5
  },
  "cityStatistics": {
    "全国": [
      {
        "id": "2021117088061890570",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "全国",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00,
        "avgSalary": 11350.10
      },
      {
        "id": "2021117088061890569",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "全国",
        "salaryMedian": 22688.00,
        "momGrowth": -0.01,
        "avgSalary": 11490.65
      },
      {
        "id": "2021117088061890568",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "全国",
        "salaryMedian": 22897.00,
        "momGrowth": 0.01,
        "avgSalary": 11705.54
      },
      {
        "id": "2021117088061890567",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "全国",
        "salaryMedian": 22694.00,
        "momGrowth": 0.01,
        "avgSalary": 11616.96
      },
      {
        "id": "2021117088061890566",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "全国",
        "salaryMedian": 22487.00,
        "momGrowth": 0.03,
        "avgSalary": 11514.06
      },
      {
        "id": "2021117088061890565",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "全国",
        "salaryMedian": 21857.00,
        "momGrowth": 0.01,
        "avgSalary": 11245.25
      },
      {
        "id": "2021117088061890564",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "全国",
        "salaryMedian": 21701.00,
        "momGrowth": 0.00,
        "avgSalary": 11317.31
      },
      {
        "id": "2021117088061890563",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "全国",
        "salaryMedian": 21649.00,
        "momGrowth": 0.01,
        "avgSalary": 11364.96
      },
      {
        "id": "2021117088066084867",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "全国",
        "salaryMedian": 21981.00,
        "momGrowth": 0.01,
        "avgSalary": 11262.17
      },
      {
        "id": "2021117088066084866",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "全国",
        "salaryMedian": 21815.00,
        "momGrowth": -0.02,
        "avgSalary": 11287.44
      },
      {
        "id": "2021117088066084865",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "全国",
        "salaryMedian": 22299.00,
        "momGrowth": 0.00,
        "avgSalary": 11421.71
      },
      {
        "id": "2021117088061890571",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "全国",
        "salaryMedian": 22257.00,
        "momGrowth": -0.01,
        "avgSalary": 11438.40
      }
    ],
    "北京": [
      {
        "id": "2021117066775797761",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "北京",
        "salaryMedian": 32986.00,
        "momGrowth": 0.02,
        "avgSalary": 19303.06
      },
      {
        "id": "2021117066771603458",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "北京",
        "salaryMedian": 33576.00,
        "momGrowth": 0.09,
        "avgSalary": 19822.42
      },
      {
        "id": "2021117066767409155",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "北京",
        "salaryMedian": 30693.00,
        "momGrowth": 0.04,
        "avgSalary": 20124.88
      },
      {
        "id": "2021117066767409154",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "北京",
        "salaryMedian": 29583.00,
        "momGrowth": 0.00,
        "avgSalary": 19665.96
      },
      {
        "id": "2021117066767409153",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "北京",
        "salaryMedian": 29483.00,
        "momGrowth": 0.15,
        "avgSalary": 19851.02
      },
      {
        "id": "2021117066763214852",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "北京",
        "salaryMedian": 25730.00,
        "momGrowth": 0.07,
        "avgSalary": 19412.46
      },
      {
        "id": "2021117066763214851",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "北京",
        "salaryMedian": 27590.00,
        "momGrowth": 0.04,
        "avgSalary": 19362.48
      },
      {
        "id": "2021117066763214850",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "北京",
        "salaryMedian": 28693.00,
        "momGrowth": 0.08,
        "avgSalary": 19780.50
      },
      {
        "id": "2021117066784186370",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "北京",
        "salaryMedian": 33466.00,
        "momGrowth": 0.03,
        "avgSalary": 19707.38
      },
      {
        "id": "2021117066784186369",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "北京",
        "salaryMedian": 32376.00,
        "momGrowth": 0.19,
        "avgSalary": 19772.71
      },
      {
        "id": "2021117066775797763",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "北京",
        "salaryMedian": 40013.00,
        "momGrowth": 0.24,
        "avgSalary": 20382.77
      },
      {
        "id": "2021117066775797762",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "北京",
        "salaryMedian": 32376.00,
        "momGrowth": 0.02,
        "avgSalary": 19898.48
      }
    ],
    "上海": [
      {
        "id": "2021117123071746050",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "上海",
        "salaryMedian": 34400.00,
        "momGrowth": 0.10,
        "avgSalary": 19916.98
      },
      {
        "id": "2021117123071746049",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "上海",
        "salaryMedian": 31376.00,
        "momGrowth": 0.03,
        "avgSalary": 19774.31
      },
      {
        "id": "2021117123067551756",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "上海",
        "salaryMedian": 32449.00,
        "momGrowth": 0.07,
        "avgSalary": 20427.63
      },
      {
        "id": "2021117123067551755",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "上海",
        "salaryMedian": 30323.00,
        "momGrowth": 0.08,
        "avgSalary": 19944.73
      },
      {
        "id": "2021117123067551754",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "上海",
        "salaryMedian": 32876.00,
        "momGrowth": 0.06,
        "avgSalary": 20115.96
      },
      {
        "id": "2021117123067551753",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "上海",
        "salaryMedian": 31116.00,
        "momGrowth": 0.15,
        "avgSalary": 19618.10
      },
      {
        "id": "2021117123067551752",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "上海",
        "salaryMedian": 36459.00,
        "momGrowth": 0.25,
        "avgSalary": 19582.96
      },
      {
        "id": "2021117123067551751",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "上海",
        "salaryMedian": 29213.00,
        "momGrowth": 0.05,
        "avgSalary": 19394.85
      },
      {
        "id": "2021117123071746054",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "上海",
        "salaryMedian": 32360.00,
        "momGrowth": 0.01,
        "avgSalary": 19448.52
      },
      {
        "id": "2021117123071746053",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "上海",
        "salaryMedian": 31933.00,
        "momGrowth": 0.04,
        "avgSalary": 19720.06
      },
      {
        "id": "2021117123071746052",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "上海",
        "salaryMedian": 30853.00,
        "momGrowth": 0.02,
        "avgSalary": 20521.65
      },
      {
        "id": "2021117123071746051",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "上海",
        "salaryMedian": 31470.00,
        "momGrowth": 0.09,
        "avgSalary": 20145.94
      }
    ],
    "广州": [
      {
        "id": "2021117123134660613",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "广州",
        "salaryMedian": 30576.00,
        "momGrowth": 0.03,
        "avgSalary": 14245.13
      },
      {
        "id": "2021117123134660612",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "广州",
        "salaryMedian": 31656.00,
        "momGrowth": 0.07,
        "avgSalary": 15038.40
      },
      {
        "id": "2021117123134660611",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "广州",
        "salaryMedian": 29463.00,
        "momGrowth": 0.04,
        "avgSalary": 14882.15
      },
      {
        "id": "2021117123134660610",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "广州",
        "salaryMedian": 28410.00,
        "momGrowth": 0.01,
        "avgSalary": 14481.17
      },
      {
        "id": "2021117123130466316",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "广州",
        "salaryMedian": 28750.00,
        "momGrowth": 0.41,
        "avgSalary": 14547.19
      },
      {
        "id": "2021117123130466315",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "广州",
        "salaryMedian": 20446.00,
        "momGrowth": 0.21,
        "avgSalary": 13906.50
      },
      {
        "id": "2021117123130466314",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "广州",
        "salaryMedian": 16830.00,
        "momGrowth": 0.05,
        "avgSalary": 14192.94
      },
      {
        "id": "2021117123130466313",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "广州",
        "salaryMedian": 16020.00,
        "momGrowth": 0.39,
        "avgSalary": 13979.33
      },
      {
        "id": "2021117123134660617",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "广州",
        "salaryMedian": 33283.00,
        "momGrowth": 0.14,
        "avgSalary": 13590.94
      },
      {
        "id": "2021117123134660616",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "广州",
        "salaryMedian": 29073.00,
        "momGrowth": 0.03,
        "avgSalary": 13909.77
      },
      {
        "id": "2021117123134660615",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "广州",
        "salaryMedian": 30036.00,
        "momGrowth": 0.01,
        "avgSalary": 14304.42
      },
      {
        "id": "2021117123134660614",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "广州",
        "salaryMedian": 30400.00,
        "momGrowth": 0.01,
        "avgSalary": 14245.58
      }
    ],
    "深圳": [
      {
        "id": "2021117123172409348",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "深圳",
        "salaryMedian": 28226.00,
        "momGrowth": 0.12,
        "avgSalary": 17137.75
      },
      {
        "id": "2021117123172409347",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "深圳",
        "salaryMedian": 32119.00,
        "momGrowth": 0.08,
        "avgSalary": 17964.08
      },
      {
        "id": "2021117123172409346",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "深圳",
        "salaryMedian": 35083.00,
        "momGrowth": 0.07,
        "avgSalary": 17714.25
      },
      {
        "id": "2021117123172409345",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "深圳",
        "salaryMedian": 32906.00,
        "momGrowth": 0.14,
        "avgSalary": 17751.29
      },
      {
        "id": "2021117123168215052",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "深圳",
        "salaryMedian": 28880.00,
        "momGrowth": 0.14,
        "avgSalary": 17699.04
      },
      {
        "id": "2021117123168215051",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "深圳",
        "salaryMedian": 33690.00,
        "momGrowth": 0.17,
        "avgSalary": 17221.58
      },
      {
        "id": "2021117123168215050",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "深圳",
        "salaryMedian": 28903.00,
        "momGrowth": 0.06,
        "avgSalary": 17824.02
      },
      {
        "id": "2021117123168215049",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "深圳",
        "salaryMedian": 27286.00,
        "momGrowth": 0.19,
        "avgSalary": 17387.00
      },
      {
        "id": "2021117123172409352",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "深圳",
        "salaryMedian": 18813.00,
        "momGrowth": 0.04,
        "avgSalary": 16713.90
      },
      {
        "id": "2021117123172409351",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "深圳",
        "salaryMedian": 18116.00,
        "momGrowth": 0.13,
        "avgSalary": 16787.44
      },
      {
        "id": "2021117123172409350",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "深圳",
        "salaryMedian": 16086.00,
        "momGrowth": 0.06,
        "avgSalary": 17445.75
      },
      {
        "id": "2021117123172409349",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "深圳",
        "salaryMedian": 17150.00,
        "momGrowth": 0.39,
        "avgSalary": 17269.77
      }
    ],
    "杭州": [
      {
        "id": "2021117123151437831",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "杭州",
        "salaryMedian": 27499.00,
        "momGrowth": 0.17,
        "avgSalary": 15740.83
      },
      {
        "id": "2021117123151437830",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 2,
        "city": "杭州",
        "salaryMedian": 33239.00,
        "momGrowth": 0.14,
        "avgSalary": 16606.69
      },
      {
        "id": "2021117123151437829",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 1,
        "city": "杭州",
        "salaryMedian": 29236.00,
        "momGrowth": 0.14,
        "avgSalary": 16905.56
      },
      {
        "id": "2021117123151437828",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 12,
        "city": "杭州",
        "salaryMedian": 25620.00,
        "momGrowth": 0.15,
        "avgSalary": 16497.06
      },
      {
        "id": "2021117123151437827",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 11,
        "city": "杭州",
        "salaryMedian": 29980.00,
        "momGrowth": 0.13,
        "avgSalary": 16717.92
      },
      {
        "id": "2021117123151437826",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 10,
        "city": "杭州",
        "salaryMedian": 34300.00,
        "momGrowth": 0.15,
        "avgSalary": 16039.60
      },
      {
        "id": "2021117123147243532",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 9,
        "city": "杭州",
        "salaryMedian": 29780.00,
        "momGrowth": 0.09,
        "avgSalary": 16153.94
      },
      {
        "id": "2021117123147243531",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2023,
        "month": 8,
        "city": "杭州",
        "salaryMedian": 27270.00,
        "momGrowth": 0.12,
        "avgSalary": 16116.83
      },
      {
        "id": "2021117123151437835",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 7,
        "city": "杭州",
        "salaryMedian": 29356.00,
        "momGrowth": 0.00,
        "avgSalary": 16089.92
      },
      {
        "id": "2021117123151437834",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 6,
        "city": "杭州",
        "salaryMedian": 29276.00,
        "momGrowth": 0.03,
        "avgSalary": 16037.44
      },
      {
        "id": "2021117123151437833",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 5,
        "city": "杭州",
        "salaryMedian": 28323.00,
        "momGrowth": 0.05,
        "avgSalary": 16640.42
      },
      {
        "id": "2021117123151437832",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 4,
        "city": "杭州",
        "salaryMedian": 29660.00,
        "momGrowth": 0.08,
        "avgSalary": 16082.81
      }
    ]
  },
  "jobContent": [
    "研究搜索引擎相关技术和算法，理解业务需求",
    "研发各类搜索系统在线架构，包括文本搜索、视频搜索、图片搜索、语音检索、视觉检索等",
    "改进搜索算法，优化搜索召回、排序效果，升级和完善搜索产品功能，提高搜索结果的准确性，包括纠错、分词、改写、意图识别、智能提示、语义理解、情感分析、个性化排序等",
    "基于海量用户行为数据，进行用户理解和商品理解，挖掘对搜索排序有用的特征信息",
    "建立搜索离线效果评估和线上效果验证方案",
    "关注机器学习业界动态，将高效的方法和工具用于改进算法"
  ],
  "abilityRequirement": [],
  "comprehensiveScore": {
    "score": 78.5,
    "rank": 26,
    "salaryLevel": 90,
    "regionalBalance": 80,
    "salaryGrowth": 75,
    "experienceValue": 85,
    "demandPopularity": 65,
    "promotionGradient": 55
  },
  "classification": [
    {
      "id": null,
      "name": "推荐算法工程师",
      "remark": "运用各类机器学习模型，进行图像、语音、自然语言处理、搜索推荐等领域的算法设计、评估、优化，提供个性化推荐服务的工程师"
    },
    {
      "id": null,
      "name": "风控算法工程师",
      "remark": "根据业务应用场景，利用算法监测网络群体特征，识别、拦截潜在欺诈行为和欺诈风险，保障业务顺利进行的计算机工程师"
    },
    {
      "id": null,
      "name": "自然语言处理工程师",
      "remark": "负责自然语言处理和数据挖掘、模型训练和优化等工作，根据具体业务场景进行研究和开发的人员"
    },
    {
      "id": null,
      "name": "深度学习算法工程师",
      "remark": "应用深度学习算法技术，解决各行业中的实际业务问题，探索人工智能与机器学习领域前沿技术进展的高级工程师"
    },
    {
      "id": null,
      "name": "语音识别工程师",
      "remark": "针对具体应用场景，开发、测试和优化语音识别系统或工具，实现语音识别、语音指令、人机交互等功能的计算机工程师"
    },
    {
      "id": null,
      "name": "智能驾驶系统工程师",
      "remark": "负责汽车智能驾驶系统架构设计的专业技术人员"
    },
    {
      "id": null,
      "name": "机器学习工程师",
      "remark": "从事机器学习技术的研发的专业技术人员"
    },
    {
      "id": null,
      "name": "数据挖掘师",
      "remark": "运用机器学习技术处理海量数据，发现富有价值的业务信息的工程技术专业人员"
    }
  ],
  "campusSalaryDistribution": {
    "minSalary": null,
    "maxSalary": null,
    "maxRateSalaryStart": null,
    "maxRateSalaryEnd": null,
    "rate": null
  },
  "educationRatio": {
    "educationRemark": "硕士及以上",
    "educationRatio": [
      {
        "name": "硕士及以上",
        "ratio": 54.0
      },
      {
        "name": "本科及以上",
        "ratio": 38.0
      },
      {
        "name": "不限",
        "ratio": 5.0
      },
      {
        "name": "专科及以上",
        "ratio": 2.0
      },
      {
        "name": "博士及以上",
        "ratio": 1.0
      }
    ]
  },
  "provinceRatio": {
    "provinceRatioSum": 30.0,
    "provinceRatio": [
      {
        "name": "北京",
        "ratio": 18.0
      },
      {
        "name": "广东",
        "ratio": 17.0
      },
      {
        "name": "上海",
        "ratio": 12.0
      },
      {
        "name": "湖北",
        "ratio": 11.0
      },
      {
        "name": "浙江",
        "ratio": 8.0
      },
      {
        "name": "山东",
        "ratio": 5.0
      },
      {
        "name": "江苏",
        "ratio": 5.0
      },
      {
        "name": "湖南",
        "ratio": 4.0
      },
      {
        "name": "安徽",
        "ratio": 4.0
      },
      {
        "name": "四川",
        "ratio": 3.0
      }
    ]
  },
  "companyComposition": {
    "companyCount": "777",
    "demandCount": "22660",
    "rate": [
      {
        "name": "国有企业",
        "ratio": 20.0
      },
      {
        "name": "股份制企业",
        "ratio": 1.0
      },
      {
        "name": "民营企业",
        "ratio": 45.0
      },
      {
        "name": "上市公司",
        "ratio": 1.0
      },
      {
        "name": "港澳台公司",
        "ratio": 1.0
      },
      {
        "name": "合资企业",
        "ratio": 1.0
      },
      {
        "name": "外商独资/外企代表处",
        "ratio": 1.0
      },
      {
        "name": "机关/事业单位/非营利机构",
        "ratio": 3.0
      },
      {
        "name": "其他",
        "ratio": 28.0
      }
    ]
  },
  "specialRatio": [
    {
      "id": "1172",
      "name": "计算机科学与技术",
      "ratio": 15.0
    },
    {
      "id": "1173",
      "name": "软件工程",
      "ratio": 10.5
    },
    {
      "id": "9387",
      "name": "人工智能",
      "ratio": 8.0
    },
    {
      "id": "2283",
      "name": "数据科学与大数据技术",
      "ratio": 7.2
    },
    {
      "id": "1165",
      "name": "电子信息工程",
      "ratio": 5.8
    },
    {
      "id": "1117",
      "name": "信息与计算科学",
      "ratio": 5.0
    },
    {
      "id": "1116",
      "name": "数学与应用数学",
      "ratio": 4.5
    },
    {
      "id": "1171",
      "name": "自动化",
      "ratio": 4.0
    },
    {
      "id": "1167",
      "name": "通信工程",
      "ratio": 3.8
    },
    {
      "id": "2168",
      "name": "智能科学与技术",
      "ratio": 3.5
    },
    {
      "id": "1293",
      "name": "信息管理与信息系统",
      "ratio": 3.2
    },
    {
      "id": "1166",
      "name": "电子科学与技术",
      "ratio": 2.9
    },
    {
      "id": "1008",
      "name": "金融学",
      "ratio": 2.6
    },
    {
      "id": "1154",
      "name": "测控技术与仪器",
      "ratio": 2.3
    },
    {
      "id": "1119",
      "name": "应用物理学",
      "ratio": 2.0
    },
    {
      "id": "1146",
      "name": "机械工程",
      "ratio": 1.8
    }
  ],
  "developmentPath": [
    "算法工程师 ",
    " 高级算法工程师 ",
    " 算法专家/团队负责人 ",
    " 首席科学家/算法总监"
  ],
  "otherGrowthPath": [
    {
      "id": "2020782962398101540",
      "name": "算法工程师",
      "remark": null,
      "successFlag": "较高",
      "avgMonths": "18",
      "choiceRatio": "16.00"
    },
    {
      "id": "",
      "name": "推荐算法工程师",
      "remark": null,
      "successFlag": "较高",
      "avgMonths": "17",
      "choiceRatio": "8.00"
    },
    {
      "id": "",
      "name": "自然语言处理工程师",
      "remark": null,
      "successFlag": "较高",
      "avgMonths": "17",
      "choiceRatio": "8.00"
    }
  ],
  "irreplaceableIndex": {
    "score": 80.0,
    "taskStructuredLevel": 85,
    "innovationDemandIntensity": 90,
    "socialComplexity": 80,
    "environmentalAdaptability": 75
  },
  "score": 78.5,
  "citySalaryDistribution": {
    "citySalaryDistribution": [
      {
        "id": "2021117123071746050",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "上海",
        "salaryMedian": 34400.00,
        "momGrowth": 0.10
      },
      {
        "id": "2021117066775797761",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "北京",
        "salaryMedian": 32986.00,
        "momGrowth": 0.02
      },
      {
        "id": "2021117123088523270",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "南京",
        "salaryMedian": 31130.00,
        "momGrowth": 0.07
      },
      {
        "id": "2021117123134660613",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "广州",
        "salaryMedian": 30576.00,
        "momGrowth": 0.03
      },
      {
        "id": "2021117123138854917",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "成都",
        "salaryMedian": 30566.00,
        "momGrowth": 0.07
      },
      {
        "id": "2021117123172409348",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "深圳",
        "salaryMedian": 28226.00,
        "momGrowth": 0.12
      },
      {
        "id": "2021117123151437831",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "杭州",
        "salaryMedian": 27499.00,
        "momGrowth": 0.17
      },
      {
        "id": "2021117123105300488",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "厦门",
        "salaryMedian": 26483.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123155632134",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "武汉",
        "salaryMedian": 25253.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123109494794",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "合肥",
        "salaryMedian": 24723.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123231129601",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "长沙",
        "salaryMedian": 23676.00,
        "momGrowth": 0.02
      },
      {
        "id": "2021117123189186564",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "苏州",
        "salaryMedian": 23516.00,
        "momGrowth": 0.21
      },
      {
        "id": "2021117123126272003",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "天津",
        "salaryMedian": 23073.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123184992260",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "福州",
        "salaryMedian": 22873.00,
        "momGrowth": 0.03
      },
      {
        "id": "2021117123075940356",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "乌鲁木齐",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123113689099",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "呼和浩特",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123214352394",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "银川",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123193380869",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "西宁",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123168215044",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "海口",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123143049221",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "拉萨",
        "salaryMedian": 22576.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123164020738",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "济南",
        "salaryMedian": 22423.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123197575173",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "西安",
        "salaryMedian": 22386.00,
        "momGrowth": 0.03
      },
      {
        "id": "2021117123210158090",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "重庆",
        "salaryMedian": 21979.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123205963783",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "郑州",
        "salaryMedian": 21053.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123096911879",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "南昌",
        "salaryMedian": 20436.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123180797955",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "石家庄",
        "salaryMedian": 18410.00,
        "momGrowth": 0.02
      },
      {
        "id": "2021117123226935298",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "长春",
        "salaryMedian": 18076.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123159826435",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "沈阳",
        "salaryMedian": 18063.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123147243526",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "昆明",
        "salaryMedian": 17653.00,
        "momGrowth": 0.01
      },
      {
        "id": "2021117123201769478",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "贵阳",
        "salaryMedian": 17233.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123122077698",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "哈尔滨",
        "salaryMedian": 16823.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123080134660",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "兰州",
        "salaryMedian": 15620.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123092717575",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "南宁",
        "salaryMedian": 15396.00,
        "momGrowth": 0.00
      },
      {
        "id": "2021117123130466308",
        "level1Id": "2020782962398101506",
        "level2Id": "2020782962398101534",
        "level3Id": "2020782962398101537",
        "year": 2024,
        "month": 3,
        "city": "太原",
        "salaryMedian": 14863.00,
        "momGrowth": 0.12
      }
    ],
    "firstAverage": 31547.00,
    "ohterAverage": 21822.07
  }
}""", GetJobDetailResult::class.java)!!
        }
    }
}
