/*
 * Supplies a fixed list of membership card records by parsing a JSON array embedded in the code
 * into MemberCardCloud objects through GsonUtils.fromJsonToList. The JvmName annotation pins the
 * class name that Java callers use to reach the top-level function. No state is shared, so the
 * function can be called at any time and in any order.
 */
@file:JvmName("MemberCardCloudKt")

package com.mj.data.college.model

import com.mj.common.util.GsonUtils

/**
 * The string is parsed again on every call. It holds six entries: ids 1–3 carry label "svip" and
 * ids 4–6 carry "vip", each set running through 高三版, 高二版 and 高一版. Each price is below its resPrice
 * (for example 199 against 399), and the integer numbers in the JSON fill the Double fields. If
 * fromJsonToList returns null, the elvis operator returns an empty list instead, so callers never
 * see null.
 */
fun mockMemberCardCloudList(): List<MemberCardCloud> =
    GsonUtils.fromJsonToList(
        "[\n" +
            "  {\n" +
            "    \"id\": 1,\n" +
            "    \"thirdId\": \"gaokao_svip_2409\",\n" +
            "    \"name\": \"高三版\",\n" +
            "    \"label\": \"svip\",\n" +
            "    \"gaokaoName\": \"26高考\",\n" +
            "    \"price\": 199,\n" +
            "    \"resPrice\": 399,\n" +
            "    \"endDate\": \"2026-08-31\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 2,\n" +
            "    \"thirdId\": \"gaokao_svip_242509\",\n" +
            "    \"name\": \"高二版\",\n" +
            "    \"label\": \"svip\",\n" +
            "    \"gaokaoName\": \"27高考\",\n" +
            "    \"price\": 299,\n" +
            "    \"resPrice\": 599,\n" +
            "    \"endDate\": \"2027-08-31\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 3,\n" +
            "    \"thirdId\": \"gaokao_svip_242609\",\n" +
            "    \"name\": \"高一版\",\n" +
            "    \"label\": \"svip\",\n" +
            "    \"gaokaoName\": \"28高考\",\n" +
            "    \"price\": 399,\n" +
            "    \"resPrice\": 799,\n" +
            "    \"endDate\": \"2028-08-31\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 4,\n" +
            "    \"thirdId\": \"gaokao_vip_240901\",\n" +
            "    \"name\": \"高三版\",\n" +
            "    \"label\": \"vip\",\n" +
            "    \"gaokaoName\": \"26高考\",\n" +
            "    \"price\": 99,\n" +
            "    \"resPrice\": 199,\n" +
            "    \"endDate\": \"2026-08-31\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 5,\n" +
            "    \"thirdId\": \"gaokao_vip_24250901\",\n" +
            "    \"name\": \"高二版\",\n" +
            "    \"label\": \"vip\",\n" +
            "    \"gaokaoName\": \"27高考\",\n" +
            "    \"price\": 149,\n" +
            "    \"resPrice\": 399,\n" +
            "    \"endDate\": \"2027-08-31\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"id\": 6,\n" +
            "    \"thirdId\": \"gaokao_vip_24260901\",\n" +
            "    \"name\": \"高一版\",\n" +
            "    \"label\": \"vip\",\n" +
            "    \"gaokaoName\": \"28高考\",\n" +
            "    \"price\": 199,\n" +
            "    \"resPrice\": 599,\n" +
            "    \"endDate\": \"2028-08-31\"\n" +
            "  }\n" +
            "]",
        MemberCardCloud::class.java
    ) ?: emptyList()
