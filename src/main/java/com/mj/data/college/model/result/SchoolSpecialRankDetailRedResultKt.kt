/*
 * Builds a fixed sample list of detail items by parsing an embedded JSON array with
 * GsonUtils.fromJsonToList. If that call returns null, it falls back to an empty list. It takes no
 * input and keeps no shared state, so each call parses the same text again and gets a fresh list.
 * The JvmName annotation fixes the name of the Java facade class, so Java callers reach the
 * function as a static method on SchoolSpecialRankDetailRedResultKt.
 */
@file:JvmName("SchoolSpecialRankDetailRedResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Callers always get a non-null list; an empty list is the only sign that parsing gave nothing
 * back.
 */
fun mockSchoolSpecialRankDetailItemList(): List<SchoolSpecialRankDetailItem> {
    // Holds 20 objects, all with year "2024" and with specialId and rankNum left null. Every
    // number is quoted as a string. In each entry min ≤ average ≤ max; for example 教育学 has min
    // 550, average 553 and max 558. A higher min goes with a smaller minSection: 551 pairs with
    // 40721 and 540 with 49114, and entries with the same min share a minSection, as the several
    // 541 rows all use 48313. Only the first five entries carry the remark "(师范)"; the rest have
    // an empty remark. 英语 appears twice with different figures, so names do not identify entries.
    val json = """[
  {
    "average": "553",
    "max": "558",
    "min": "550",
    "minSection": "41437",
    "enrollmentNum": "5",
    "specialId": null,
    "spname": "教育学",
    "year": "2024",
    "rankNum": null,
    "remark": "(师范)"
  },
  {
    "average": "543",
    "max": "549",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "10",
    "specialId": null,
    "spname": "教育技术学",
    "year": "2024",
    "rankNum": null,
    "remark": "(师范)"
  },
  {
    "average": "559",
    "max": "576",
    "min": "551",
    "minSection": "40721",
    "enrollmentNum": "28",
    "specialId": null,
    "spname": "汉语言文学",
    "year": "2024",
    "rankNum": null,
    "remark": "(师范)"
  },
  {
    "average": "546",
    "max": "563",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "5",
    "specialId": null,
    "spname": "应用心理学",
    "year": "2024",
    "rankNum": null,
    "remark": "(师范)"
  },
  {
    "average": "550",
    "max": "568",
    "min": "544",
    "minSection": "45981",
    "enrollmentNum": "22",
    "specialId": null,
    "spname": "英语",
    "year": "2024",
    "rankNum": null,
    "remark": "(师范)"
  },
  {
    "average": "548",
    "max": "550",
    "min": "546",
    "minSection": "44422",
    "enrollmentNum": "2",
    "specialId": null,
    "spname": "汉语国际教育",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "545",
    "max": "546",
    "min": "544",
    "minSection": "45981",
    "enrollmentNum": "5",
    "specialId": null,
    "spname": "英语",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "542",
    "max": "543",
    "min": "542",
    "minSection": "47543",
    "enrollmentNum": "3",
    "specialId": null,
    "spname": "翻译",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "544",
    "max": "552",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "15",
    "specialId": null,
    "spname": "经济学",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "546",
    "max": "557",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "26",
    "specialId": null,
    "spname": "数字经济",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "545",
    "max": "551",
    "min": "540",
    "minSection": "49114",
    "enrollmentNum": "28",
    "specialId": null,
    "spname": "金融工程",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "544",
    "max": "551",
    "min": "540",
    "minSection": "49114",
    "enrollmentNum": "7",
    "specialId": null,
    "spname": "国际经济与贸易",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "558",
    "max": "570",
    "min": "551",
    "minSection": "40721",
    "enrollmentNum": "30",
    "specialId": null,
    "spname": "法学",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "542",
    "max": "545",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "10",
    "specialId": null,
    "spname": "工商管理",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "555",
    "max": "567",
    "min": "549",
    "minSection": "42166",
    "enrollmentNum": "15",
    "specialId": null,
    "spname": "会计学",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "548",
    "max": "551",
    "min": "543",
    "minSection": "46758",
    "enrollmentNum": "10",
    "specialId": null,
    "spname": "财务管理",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "543",
    "max": "549",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "5",
    "specialId": null,
    "spname": "公共事业管理",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "543",
    "max": "548",
    "min": "540",
    "minSection": "49114",
    "enrollmentNum": "8",
    "specialId": null,
    "spname": "电子商务",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "542",
    "max": "545",
    "min": "541",
    "minSection": "48313",
    "enrollmentNum": "5",
    "specialId": null,
    "spname": "风景园林",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  },
  {
    "average": "544",
    "max": "548",
    "min": "542",
    "minSection": "47543",
    "enrollmentNum": "6",
    "specialId": null,
    "spname": "新闻学",
    "year": "2024",
    "rankNum": null,
    "remark": ""
  }
]"""
    // The class token tells the parser the element type of the list. The elvis operator turns a
    // null parse result into emptyList().
    return GsonUtils.fromJsonToList(json, SchoolSpecialRankDetailItem::class.java) ?: emptyList()
}
