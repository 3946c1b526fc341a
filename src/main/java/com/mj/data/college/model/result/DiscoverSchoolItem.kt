/*
 * Models one row of a school discovery list, pairing a school's profile with one score line and
 * two plan counts. Every property is nullable and defaults to null, so a JSON object that omits
 * keys still maps to an instance. The companion's mock builds a fixed sample list by parsing
 * embedded JSON through GsonUtils. The same school can appear in several rows, one per specialNum,
 * so a school id alone does not identify a row.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Equality, hashCode and copy come from all of these properties, so two rows of one school are
 * different values when their specialNum, score, minRank or plan fields differ. Each year field
 * belongs to the count after it: scoreYear goes with score and minRank, planYear1 with planNum1,
 * and planYear2 with planNum2. In the sample rows, a higher score comes with a smaller minRank:
 * for id 586, specialNum 05 has score 558 and minRank 38372, while specialNum 03 has 536 and
 * 55626.
 */
data class DiscoverSchoolItem(
    val id: String? = null,
    val name: String? = null,
    val otherName: String? = null,
    val badgeUrl: String? = null,
    val province: String? = null,
    val city: String? = null,
    val type: String? = null,
    val code: String? = null,
    val levelLabel : String? = null,
    val batchName : String? = null,
    val belong : String? = null,
    val nature : String? = null,
    val sort : Int? = null,
    val createBy: String? = null,
    val createTime: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,

    val scoreYear : Int? = null,
    val specialNum : String? = null,
    val score : Int? = null,
    val minRank : Int? = null,

    val planYear1 : Int? = null,
    val planNum1 : Int? = null,

    val planYear2 : Int? = null,
    val planNum2 : Int? = null
){

    companion object{
        /**
         * Returns ten sample rows. Four of them share id 586 and two share id 580, each with a
         * different specialNum. planNum2 is an explicit null in the rows for ids 590, 2614 and 82,
         * so it stays null there. Keys that no object contains, such as otherName, code, belong,
         * sort and the create/update fields, also stay null. The JSON is parsed again on every
         * call; nothing is cached.
         */
        fun mock(): List<DiscoverSchoolItem>{
            // If fromJsonToList returns null, the elvis operator gives callers an empty list
            // instead, so the return type is a non-null list.
            return GsonUtils.fromJsonToList(
                """              [
  {
    "id": "590",
    "name": "北京印刷学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/590.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "理工类",
    "levelLabel": "研究生院,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "02",
    "score": 537,
    "minRank": 54820,
    "planYear1": 2025,
    "planNum1": 3,
    "planYear2": 2024,
    "planNum2": null
  },
  {
    "id": "572",
    "name": "北京建筑大学",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/572.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "理工类",
    "levelLabel": "研究生院,保研,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "03",
    "score": 563,
    "minRank": 34890,
    "planYear1": 2025,
    "planNum1": 9,
    "planYear2": 2024,
    "planNum2": 5
  },
  {
    "id": "580",
    "name": "北京石油化工学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/580.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "综合类",
    "levelLabel": "硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "02",
    "score": 547,
    "minRank": 46757,
    "planYear1": 2025,
    "planNum1": 2,
    "planYear2": 2024,
    "planNum2": 2
  },
  {
    "id": "580",
    "name": "北京石油化工学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/580.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "综合类",
    "levelLabel": "硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "03",
    "score": 538,
    "minRank": 53992,
    "planYear1": 2025,
    "planNum1": 14,
    "planYear2": 2024,
    "planNum2": 15
  },
  {
    "id": "2614",
    "name": "北京第二外国语学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/2614.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "语言类",
    "levelLabel": "研究生院,保研,省重点,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "02",
    "score": 556,
    "minRank": 39850,
    "planYear1": 2025,
    "planNum1": 4,
    "planYear2": 2024,
    "planNum2": null
  },
  {
    "id": "586",
    "name": "北京物资学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/586.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "财经类",
    "levelLabel": "研究生院,保研,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "03",
    "score": 536,
    "minRank": 55626,
    "planYear1": 2025,
    "planNum1": 3,
    "planYear2": 2024,
    "planNum2": 2
  },
  {
    "id": "586",
    "name": "北京物资学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/586.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "财经类",
    "levelLabel": "研究生院,保研,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "04",
    "score": 548,
    "minRank": 45990,
    "planYear1": 2025,
    "planNum1": 1,
    "planYear2": 2024,
    "planNum2": 1
  },
  {
    "id": "586",
    "name": "北京物资学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/586.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "财经类",
    "levelLabel": "研究生院,保研,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "05",
    "score": 558,
    "minRank": 38372,
    "planYear1": 2025,
    "planNum1": 1,
    "planYear2": 2024,
    "planNum2": 1
  },
  {
    "id": "586",
    "name": "北京物资学院",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/586.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "财经类",
    "levelLabel": "研究生院,保研,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "06",
    "score": 555,
    "minRank": 40597,
    "planYear1": 2025,
    "planNum1": 1,
    "planYear2": 2024,
    "planNum2": 1
  },
  {
    "id": "82",
    "name": "天津科技大学",
    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/82.jpg",
    "province": "天津",
    "city": "天津市",
    "type": "理工类",
    "levelLabel": "研究生院,保研,省重点,硕博点",
    "batchName": "本科",
    "nature": "公办",
    "scoreYear": 2025,
    "specialNum": "02",
    "score": 545,
    "minRank": 48355,
    "planYear1": 2025,
    "planNum1": 8,
    "planYear2": 2024,
    "planNum2": null
  }
]""".trimIndent(),DiscoverSchoolItem::class.java
            ) ?: emptyList()
        }
    }

}
