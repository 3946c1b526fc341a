/*
 * Builds a fixed GetHotspotResult sample from an embedded JSON string, so the news list works
 * without a network call. The JvmName annotation fixes the name of the Java class that holds this
 * top-level function.
 */
@file:JvmName("GetHotspotResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * In the sample, total is 731 while list holds only two items, so any paging code that relies on
 * total will expect more records than this sample delivers.
 */
fun mockGetHotspotResult(): GetHotspotResult {
    // Empty fields are written as explicit null. Here id is a quoted string while num is a bare
    // number, and Gson maps each to whatever type HotspotItem declares.
    val json =
        "{\n" +
                "    \"total\": 731,\n" +
                "    \"list\": [\n" +
                "        {\n" +
                "            \"id\": \"1938035802946043905\",\n" +
                "            \"title\": \"2025年各省高考录取控制分数线汇总\",\n" +
                "            \"img\": \"https://static.example/informationImg2/云猴(1)_1750898714821.jpg\",\n" +
                "            \"type\": \"1\",\n" +
                "            \"content\": null,\n" +
                "            \"status\": null,\n" +
                "            \"num\": 51923,\n" +
                "            \"comeFrom\": \"林小雨\",\n" +
                "            \"sort\": null,\n" +
                "            \"createBy\": null,\n" +
                "            \"createTime\": \"2025-06-26 08:45\",\n" +
                "            \"updateBy\": null,\n" +
                "            \"updateTime\": \"2025-06-26 08:45\",\n" +
                "            \"remark\": null\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": \"1926888243460542465\",\n" +
                "            \"title\": \"山西：2025年军队院校招收普通高中毕业生政治考核工作相关安排\",\n" +
                "            \"img\": \"https://static.example/informationImg2/云猴(2)_1748240929421.jpg\",\n" +
                "            \"type\": \"6\",\n" +
                "            \"content\": null,\n" +
                "            \"status\": null,\n" +
                "            \"num\": 50663,\n" +
                "            \"comeFrom\": \"山西招生考试网\",\n" +
                "            \"sort\": null,\n" +
                "            \"createBy\": null,\n" +
                "            \"createTime\": \"2025-05-27 09:16\",\n" +
                "            \"updateBy\": null,\n" +
                "            \"updateTime\": \"2025-05-26 14:28\",\n" +
                "            \"remark\": null\n" +
                "        }\n" +
                "    ]\n" +
                "}"
    // The !! turns a null parse result into a NullPointerException right here, so a broken sample
    // string fails at this call instead of later.
    return GsonUtils.fromJson(json, GetHotspotResult::class.java)!!
}
