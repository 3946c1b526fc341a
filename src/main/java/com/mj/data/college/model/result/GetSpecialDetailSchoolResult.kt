/*
 * Holds a list of schools together with a separate count and a timestamp string, and provides a
 * mock that builds a fixed sample of that shape by parsing an embedded JSON string through
 * GsonUtils.fromJson. The mock's path runs from the literal JSON, through GsonUtils, to either the
 * parsed object or an all-default instance when parsing yields null. No state is kept between
 * calls, and each call parses the string again.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * All three constructor parameters have defaults, so on the JVM Kotlin also generates a
 * no-argument constructor. Every field stays nullable, so callers still check for null even though
 * the defaults are 0, an empty list and null.
 */
data class GetSpecialDetailSchoolResult(
    val count: Int? = 0,
    val list: List<SpecialSchoolCloud>? = emptyList(),
    val dateTime: String? = null
)

/**
 * Returns a new object on each call. The sample list holds 10 entries while count reads 203, so
 * count is carried on its own and is not the same as list.size.
 */
fun mockGetSpecialDetailSchoolResult(): GetSpecialDetailSchoolResult {
    /**
     * This is a raw string literal, so the inner quotes need no escaping, and the top-level keys
     * list, count and dateTime match the property names. Inside the entries, rank is a JSON number
     * while sort and count are strings, and count or levelLabel can be null; for example, the
     * first entry has rank 0 and count null.
     */
    val json = """{
    "list": [
        {
            "id": "573",
            "name": "北京协和医学院",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/573.jpg",
            "province": "北京",
            "city": "北京市",
            "type": "医药类",
            "code": "1002300",
            "levelLabel": "双一流",
            "batchName": "本科",
            "nature": "公办",
            "sort": "1",
            "rank": 0,
            "count": null,
            "rankScore": "A"
        },
        {
            "id": "31",
            "name": "北京大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/31.jpg",
            "province": "北京",
            "city": "北京市",
            "type": "综合类",
            "code": "1000100",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "2",
            "rank": 4.5,
            "count": "712",
            "rankScore": "A-"
        },
        {
            "id": "125",
            "name": "上海交通大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/125.jpg",
            "province": "上海",
            "city": "上海市",
            "type": "综合类",
            "code": "1024800",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "3",
            "rank": 4.8,
            "count": "595",
            "rankScore": "A+"
        },
        {
            "id": "132",
            "name": "复旦大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/132.jpg",
            "province": "上海",
            "city": "上海市",
            "type": "综合类",
            "code": "1024600",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "4",
            "rank": 4.5,
            "count": "731",
            "rankScore": "A"
        },
        {
            "id": "99",
            "name": "四川大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/99.jpg",
            "province": "四川",
            "city": "成都市",
            "type": "综合类",
            "code": "1061000",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "5",
            "rank": 4.8,
            "count": "3229",
            "rankScore": "A-"
        },
        {
            "id": "114",
            "name": "浙江大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/114.jpg",
            "province": "浙江",
            "city": "杭州市",
            "type": "综合类",
            "code": "1033500",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "6",
            "rank": 4.3,
            "count": "1153",
            "rankScore": "A+"
        },
        {
            "id": "126",
            "name": "山东大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/126.jpg",
            "province": "山东",
            "city": "济南市",
            "type": "综合类",
            "code": "1042200",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "7",
            "rank": 4.6,
            "count": "2063",
            "rankScore": "B+"
        },
        {
            "id": "104",
            "name": "中山大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/104.jpg",
            "province": "广东",
            "city": "广州市",
            "type": "综合类",
            "code": "1055800",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "8",
            "rank": 4.8,
            "count": "4944",
            "rankScore": "A-"
        },
        {
            "id": "123",
            "name": "中南大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/123.jpg",
            "province": "湖南",
            "city": "长沙市",
            "type": "综合类",
            "code": "1053300",
            "levelLabel": "985,211,双一流,强基计划",
            "batchName": "本科",
            "nature": "公办",
            "sort": "9",
            "rank": 4.8,
            "count": "4384",
            "rankScore": "A-"
        },
        {
            "id": "584",
            "name": "首都医科大学",
            "badgeUrl": "https://static-data.gaokao.cn/upload/logo/584.jpg",
            "province": "北京",
            "city": "北京市",
            "type": "医药类",
            "code": "1002500",
            "levelLabel": null,
            "batchName": "本科",
            "nature": "公办",
            "sort": "10",
            "rank": 4.5,
            "count": "475",
            "rankScore": "A-"
        }
    ],
    "count": 203,
    "dateTime": "2025-12-29 17:04:16"
}"""
    /**
     * If fromJson yields null, the elvis operator returns GetSpecialDetailSchoolResult() with
     * count 0, an empty list and a null dateTime, so this function never returns null.
     */
    return GsonUtils.fromJson(json, GetSpecialDetailSchoolResult::class.java) ?: GetSpecialDetailSchoolResult()
}
