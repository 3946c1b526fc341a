/*
 * Builds a fixed GetSchoolScaleListResult by parsing an embedded JSON literal with Gson, so
 * callers get filled-in sample data without any network or storage access. The JvmName annotation
 * fixes the JVM facade class name, so Java code calls the function as a static method of
 * GetSchoolScaleListResultKt. Nothing is cached or shared: each call makes a new Gson instance,
 * parses the whole string again and returns a separate object graph. The literal sets every
 * top-level property of the result, including three item lists, so none of the constructor
 * defaults survive the parse.
 */
@file:JvmName("GetSchoolScaleListResultKt")

package com.mj.data.college.model.result

import com.google.gson.Gson

/**
 * Returns three five-entry lists. In "all" and "up", each entry has count above count1, and num
 * equals their difference: 4358 - 2761 = 1597. In "down", count1 is above count and num is again
 * the gap: 2157 - 2003 = 154. Both "up" and "down" are ordered by count, highest first, and
 * enrollType is 1 in every "up" entry and 2 in every "down" entry. "all" repeats the "up" entries
 * exactly, in the same order. A caller that checks whether "all" merges the other two lists will
 * not see any "down" entry there.
 */
fun mockGetSchoolScaleListResult(): GetSchoolScaleListResult {
    // Gson ignores the whitespace before the opening brace, matches JSON keys to fields by name
    // and skips keys that have no matching field, so only the item keys that SchoolScaleItem
    // declares are kept. Keys given as JSON null, such as otherName or specialCount, make the
    // matching field null. Because the class has a no-argument constructor, fields whose keys are
    // absent would keep their declared defaults. Any edit to the literal must stay valid JSON with
    // matching value types; otherwise fromJson throws at runtime on every call, and no
    // compile-time check applies.
    return Gson().fromJson("      {\n" +
            "  \"all\": [\n" +
            "    {\n" +
            "      \"id\": \"1159\",\n" +
            "      \"name\": \"武汉东湖学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1159.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1179800\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 849,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:52\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 1597,\n" +
            "      \"count\": 4358,\n" +
            "      \"count1\": 2761,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1007\",\n" +
            "      \"name\": \"武汉科技大学\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1007.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1048800\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 139,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:48\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 90,\n" +
            "      \"count\": 3717,\n" +
            "      \"count1\": 3627,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"428\",\n" +
            "      \"name\": \"长江大学\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/428.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"荆州市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1048900\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 238,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:49\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 664,\n" +
            "      \"count\": 3533,\n" +
            "      \"count1\": 2869,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1144\",\n" +
            "      \"name\": \"武汉工程科技学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1144.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1366400\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 887,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:52\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 603,\n" +
            "      \"count\": 3381,\n" +
            "      \"count1\": 2778,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1973\",\n" +
            "      \"name\": \"荆州学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1973.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"荆州市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1324500\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 1329,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:54\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 837,\n" +
            "      \"count\": 3120,\n" +
            "      \"count1\": 2283,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    }\n" +
            "  ],\n" +
            "  \"up\": [\n" +
            "    {\n" +
            "      \"id\": \"1159\",\n" +
            "      \"name\": \"武汉东湖学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1159.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1179800\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 849,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:52\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 1597,\n" +
            "      \"count\": 4358,\n" +
            "      \"count1\": 2761,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1007\",\n" +
            "      \"name\": \"武汉科技大学\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1007.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1048800\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 139,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:48\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 90,\n" +
            "      \"count\": 3717,\n" +
            "      \"count1\": 3627,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"428\",\n" +
            "      \"name\": \"长江大学\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/428.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"荆州市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1048900\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 238,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:49\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 664,\n" +
            "      \"count\": 3533,\n" +
            "      \"count1\": 2869,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1144\",\n" +
            "      \"name\": \"武汉工程科技学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1144.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1366400\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 887,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:52\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 603,\n" +
            "      \"count\": 3381,\n" +
            "      \"count1\": 2778,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1973\",\n" +
            "      \"name\": \"荆州学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1973.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"荆州市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1324500\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 1329,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:54\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 837,\n" +
            "      \"count\": 3120,\n" +
            "      \"count1\": 2283,\n" +
            "      \"enrollType\": 1,\n" +
            "      \"specialCount\": null\n" +
            "    }\n" +
            "  ],\n" +
            "  \"down\": [\n" +
            "    {\n" +
            "      \"id\": \"1970\",\n" +
            "      \"name\": \"湖北师范大学文理学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1970.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"黄石市\",\n" +
            "      \"type\": \"师范类\",\n" +
            "      \"code\": \"1325600\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 1098,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:53\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 154,\n" +
            "      \"count\": 2003,\n" +
            "      \"count1\": 2157,\n" +
            "      \"enrollType\": 2,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"128\",\n" +
            "      \"name\": \"武汉理工大学\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/128.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1049700\",\n" +
            "      \"levelLabel\": \"211,双一流\",\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"教育部\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 62,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:48\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 11,\n" +
            "      \"count\": 1733,\n" +
            "      \"count1\": 1744,\n" +
            "      \"enrollType\": 2,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"2459\",\n" +
            "      \"name\": \"武汉文理学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/2459.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"综合类\",\n" +
            "      \"code\": \"1323700\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 1345,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:54\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 11,\n" +
            "      \"count\": 1704,\n" +
            "      \"count1\": 1715,\n" +
            "      \"enrollType\": 2,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1971\",\n" +
            "      \"name\": \"湖北文理学院理工学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1971.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"襄阳市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1325700\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"本科\",\n" +
            "      \"belong\": \"湖北省教育厅\",\n" +
            "      \"nature\": \"民办\",\n" +
            "      \"sort\": 1668,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:48:39\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 307,\n" +
            "      \"count\": 1308,\n" +
            "      \"count1\": 1615,\n" +
            "      \"enrollType\": 2,\n" +
            "      \"specialCount\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"1952\",\n" +
            "      \"name\": \"武汉软件工程职业学院\",\n" +
            "      \"otherName\": null,\n" +
            "      \"badgeUrl\": \"https://static-data.gaokao.cn/upload/logo/1952.jpg\",\n" +
            "      \"province\": \"湖北\",\n" +
            "      \"city\": \"武汉市\",\n" +
            "      \"type\": \"理工类\",\n" +
            "      \"code\": \"1297800\",\n" +
            "      \"levelLabel\": null,\n" +
            "      \"batchName\": \"专科\",\n" +
            "      \"belong\": \"湖北省\",\n" +
            "      \"nature\": \"公办\",\n" +
            "      \"sort\": 1129,\n" +
            "      \"createBy\": null,\n" +
            "      \"createTime\": \"2023-11-04 16:14:53\",\n" +
            "      \"updateBy\": null,\n" +
            "      \"updateTime\": null,\n" +
            "      \"num\": 194,\n" +
            "      \"count\": 1063,\n" +
            "      \"count1\": 1257,\n" +
            "      \"enrollType\": 2,\n" +
            "      \"specialCount\": null\n" +
            "    }\n" +
            "  ],\n" +
            "  \"name\": \"湖北\",\n" +
            "  \"subjectType\": \"物理类\",\n" +
            "  \"year1\": 2024,\n" +
            "  \"year2\": 2023,\n" +
            "  \"dateTime\": \"2026-03-20 11:01:48\"\n" +
            "}", GetSchoolScaleListResult::class.java)
}
