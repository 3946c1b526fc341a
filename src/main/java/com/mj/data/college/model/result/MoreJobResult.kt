/*
 * Models one job entry read from JSON, lets it travel between Android components as a Parcelable,
 * and prints itself back as JSON. Gson-style mapping fills the properties through the
 * @SerializedName keys, which here match the property names one to one. Every property is nullable
 * with a null default, so a key missing from the input simply leaves that property null. The
 * companion's mock parses a built-in JSON array into this same type, so sample data goes through
 * the same key mapping as any other JSON of this shape. toString reuses the JSON helper, so
 * logging an instance shows its serialized form instead of the data class default.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin generates writeToParcel and a CREATOR from the primary-constructor
 * properties only, so a new property must be declared in the constructor to survive a parcel round
 * trip. Because every parameter has a default, Kotlin also emits a no-argument constructor, so an
 * instance can exist with every field null. The ids are kept as strings: a value such as
 * 2020782962398101537 is larger than 2^53, the limit up to which a Double holds whole numbers
 * exactly, so reading it as a number would change its last digits and break matching against
 * parentId, firstId and secondId.
 */
@Parcelize
data class MoreJobResult(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("parentId")
    val parentId: String? = null,

    @SerializedName("level")
    val level: Int? = null,

    @SerializedName("salaryAvg")
    val salaryAvg: Double? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("secondName")
    val secondName: String? = null,

    @SerializedName("shortName")
    val shortName: String? = null,

    @SerializedName("firstId")
    val firstId: String? = null,

    @SerializedName("secondId")
    val secondId: String? = null,

    @SerializedName("highlights")
    val highlights: String? = null,

    @SerializedName("comprehensiveScore")
    val comprehensiveScore: String? = null,

    @SerializedName("score")
    val score: Double? = null

) : Parcelable {

    /**
     * Replaces the data class's generated text with the JSON produced by GsonUtils, so logs and
     * string templates show the serialized keys. The generated equals, hashCode and copy are
     * untouched, so two instances still compare equal by their field values, whatever this text
     * looks like.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Holds only the sample factory, reachable as MoreJobResult.mock() without an instance. The
     * ?.toMutableList() at the end copies the parsed list into a mutable one. If the helper yields
     * null, the function returns null rather than an empty list, so callers must handle both
     * cases.
     */
    companion object{

        // Builds a fixed sample list from embedded JSON.
        fun mock(): MutableList<MoreJobResult>?{
            // The array holds ten entries, each with level 3 and score 78.5, listed by falling
            // salaryAvg from 22242.00 down to 14720.00, so a screen showing them in input order
            // already looks sorted by pay. comprehensiveScore is an escaped JSON object stored as
            // a plain string. Its inner score equals the outer 78.5, and only its rank differs,
            // for example 26 in the first entry and 25 in the second. Callers must parse that
            // string themselves. Each entry also carries a comprehensiveScore1 key that no
            // property here is annotated for, so it has no field to land in.
            return GsonUtils.fromJsonToList("          [\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101537\",\n" +
                "    \"name\": \"搜索算法\",\n" +
                "    \"parentId\": \"2020782962398101534\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 22242.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"人工智能\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 人工智能\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101534\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":26,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101536\",\n" +
                "    \"name\": \"推荐算法\",\n" +
                "    \"parentId\": \"2020782962398101534\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 21606.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"人工智能\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 人工智能\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101534\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":25,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101559\",\n" +
                "    \"name\": \"架构师\",\n" +
                "    \"parentId\": \"2020782962398101555\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 19848.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"运维/技术支持\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 运维/技术支持\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101555\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":44,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101548\",\n" +
                "    \"name\": \"数据架构师\",\n" +
                "    \"parentId\": \"2020782962398101545\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 18834.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"数据挖掘\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 数据挖掘\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101545\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":36,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101612\",\n" +
                "    \"name\": \"皮肤科医生\",\n" +
                "    \"parentId\": \"2020782962398101605\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 17856.00,\n" +
                "    \"firstName\": \"医疗健康\",\n" +
                "    \"secondName\": \"医生/护士\",\n" +
                "    \"shortName\": \"医疗健康 - 医生/护士\",\n" +
                "    \"firstId\": \"2020782962398101604\",\n" +
                "    \"secondId\": \"2020782962398101605\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":80,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101544\",\n" +
                "    \"name\": \"风控算法\",\n" +
                "    \"parentId\": \"2020782962398101534\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 17100.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"人工智能\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 人工智能\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101534\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":33,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101586\",\n" +
                "    \"name\": \"客户经理\",\n" +
                "    \"parentId\": \"2020782962398101584\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 16863.00,\n" +
                "    \"firstName\": \"金融\",\n" +
                "    \"secondName\": \"银行\",\n" +
                "    \"shortName\": \"金融 - 银行\",\n" +
                "    \"firstId\": \"2020782962398101580\",\n" +
                "    \"secondId\": \"2020782962398101584\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":62,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101575\",\n" +
                "    \"name\": \"数字IC验证工程师\",\n" +
                "    \"parentId\": \"2020782962398101573\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 16057.00,\n" +
                "    \"firstName\": \"电子/电气/通信/半导体\",\n" +
                "    \"secondName\": \"电子/半导体\",\n" +
                "    \"shortName\": \"电子/电气/通信/半导体 - 电子/半导体\",\n" +
                "    \"firstId\": \"2020782962398101565\",\n" +
                "    \"secondId\": \"2020782962398101573\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":55,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101542\",\n" +
                "    \"name\": \"自然语言处理算法\",\n" +
                "    \"parentId\": \"2020782962398101534\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 15117.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"人工智能\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 人工智能\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101534\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":31,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"2020782962398101539\",\n" +
                "    \"name\": \"深度学习\",\n" +
                "    \"parentId\": \"2020782962398101534\",\n" +
                "    \"level\": 3,\n" +
                "    \"salaryAvg\": 14720.00,\n" +
                "    \"firstName\": \"计算机/互联网/AI\",\n" +
                "    \"secondName\": \"人工智能\",\n" +
                "    \"shortName\": \"计算机/互联网/AI - 人工智能\",\n" +
                "    \"firstId\": \"2020782962398101506\",\n" +
                "    \"secondId\": \"2020782962398101534\",\n" +
                "    \"highlights\": \"需求年增长45%，职业稳定性极高，薪酬天花板高、创造价值大，依赖综合能力与行业机遇。\",\n" +
                "    \"comprehensiveScore\": \"{\\\"demandPopularity\\\":65,\\\"experienceValue\\\":85,\\\"promotionGradient\\\":55,\\\"rank\\\":28,\\\"regionalBalance\\\":80,\\\"salaryGrowth\\\":75,\\\"salaryLevel\\\":90,\\\"score\\\":78.5}\",\n" +
                "    \"comprehensiveScore1\": null,\n" +
                "    \"score\": 78.5\n" +
                "  }\n" +
                "]",
                MoreJobResult::class.java)?.toMutableList()
        }
    }
}
