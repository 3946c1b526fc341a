/*
 * Builds a fixed sample list of enrollment plan items by parsing a JSON array embedded as a raw
 * string. The string is handed to GsonUtils together with the EnrollmentPlanItemCloud class, and
 * each JSON key maps one to one onto a property of that class. The JvmName annotation sets the
 * generated Java class to EnrollmentPlanItemCloudKt. Without it, a file named
 * EnrollmentPlanItemCloudKt.kt would compile to EnrollmentPlanItemCloudKtKt, so Java callers use
 * EnrollmentPlanItemCloudKt.mockEnrollmentPlanItemCloudList(). No state is shared, and the
 * function can be called at any time and in any order.
 */
@file:JvmName("EnrollmentPlanItemCloudKt")

package com.mj.data.college.model

import com.mj.common.util.GsonUtils

/**
 * The string is parsed again on every call, so each call returns a new list. With the ten array
 * objects below, the list has size 10 and keeps their order. In the JSON, id is quoted and fills a
 * String?, while enrollmentNum, specialNum and year are bare numbers that fill Int?. levelLabel
 * stays a single comma-separated string and is not split here.
 */
fun mockEnrollmentPlanItemCloudList(): List<EnrollmentPlanItemCloud> {
    // The element type is passed as a Class object rather than a type parameter. If the parse
    // yields null, the elvis operator returns an empty list, which keeps this function's declared
    // List return type non-null.
    return GsonUtils.fromJsonToList(
        """[
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/140.jpg",
        "batchName": "本科",
        "id": "140",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "清华大学",
        "nature": "公办",
        "province": "北京",
        "type": "综合类",
        "enrollmentNum": 1487,
        "year": 2025,
        "specialNum": 553
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/31.jpg",
        "batchName": "本科",
        "id": "31",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "北京大学",
        "nature": "公办",
        "province": "北京",
        "type": "综合类",
        "enrollmentNum": 1318,
        "year": 2025,
        "specialNum": 703
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/114.jpg",
        "batchName": "本科",
        "id": "114",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "浙江大学",
        "nature": "公办",
        "province": "浙江",
        "type": "综合类",
        "enrollmentNum": 1689,
        "year": 2025,
        "specialNum": 386
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/125.jpg",
        "batchName": "本科",
        "id": "125",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "上海交通大学",
        "nature": "公办",
        "province": "上海",
        "type": "综合类",
        "enrollmentNum": 1831,
        "year": 2025,
        "specialNum": 385
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/132.jpg",
        "batchName": "本科",
        "id": "132",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "复旦大学",
        "nature": "公办",
        "province": "上海",
        "type": "综合类",
        "enrollmentNum": 1403,
        "year": 2025,
        "specialNum": 546
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/111.jpg",
        "batchName": "本科",
        "id": "111",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "南京大学",
        "nature": "公办",
        "province": "江苏",
        "type": "综合类",
        "enrollmentNum": 2747,
        "year": 2025,
        "specialNum": 557
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/66.jpg",
        "batchName": "本科",
        "id": "66",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "中国科学技术大学",
        "nature": "公办",
        "province": "安徽",
        "type": "综合类",
        "enrollmentNum": 1097,
        "year": 2025,
        "specialNum": 334
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/127.jpg",
        "batchName": "本科",
        "id": "127",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "华中科技大学",
        "nature": "公办",
        "province": "湖北",
        "type": "综合类",
        "enrollmentNum": 5661,
        "year": 2025,
        "specialNum": 863
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/42.jpg",
        "batchName": "本科",
        "id": "42",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "武汉大学",
        "nature": "公办",
        "province": "湖北",
        "type": "综合类",
        "enrollmentNum": 5720,
        "year": 2025,
        "specialNum": 1071
    },
    {
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/330.jpg",
        "batchName": "本科",
        "id": "330",
        "levelLabel": "985,211,双一流,强基计划",
        "name": "西安交通大学",
        "nature": "公办",
        "province": "陕西",
        "type": "综合类",
        "enrollmentNum": 4681,
        "year": 2025,
        "specialNum": 752
    }
]""",
        EnrollmentPlanItemCloud::class.java
    )
        ?: emptyList()
}
