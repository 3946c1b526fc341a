/*
 * Builds a fixed SchoolScoreSelectionRed1Result by parsing a JSON literal written in the code,
 * with no network, file or cache access of its own. The JSON has three linked sections. province
 * lists codes as strings. type maps each code to its type labels. batch maps keys made of code,
 * underscore and label, such as 15_物理类, to batch labels. Checked entry by entry, every province
 * code is a key of type, and every code-label pair from type has exactly one batch key, so going
 * province → type → batch finds a list at each step. dateTime is a plain string carried through
 * unchanged.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Takes no input, and the function keeps no cache: every call rebuilds the string and parses it
 * again. Its output therefore depends only on the literal below and stays the same across calls
 * unless the literal is edited. Callers that need a quick populated result can use it without any
 * setup.
 */
fun mockSchoolScoreSelectionRed1Result():SchoolScoreSelectionRed1Result{
    // The province array is not sorted, since 35 and 31 come last. type lists its keys in
    // ascending order, and batch follows neither order, so any order shown to users depends on how
    // the result class and callers hold these collections. Province 15 is the only code with three
    // type labels, and 15_物理类 maps to three batch labels, which gives a multi-option case. Adding
    // a code means listing it in province, giving it a type entry and adding one batch key per
    // label. Without all three, the one-to-one match between type pairs and batch keys is lost.
    val jsonString = "    {\n" +
            "    \"province\": [\n" +
            "        \"11\",\n" +
            "        \"12\",\n" +
            "        \"13\",\n" +
            "        \"14\",\n" +
            "        \"15\",\n" +
            "        \"21\",\n" +
            "        \"22\",\n" +
            "        \"23\",\n" +
            "        \"32\",\n" +
            "        \"33\",\n" +
            "        \"34\",\n" +
            "        \"36\",\n" +
            "        \"37\",\n" +
            "        \"41\",\n" +
            "        \"42\",\n" +
            "        \"43\",\n" +
            "        \"44\",\n" +
            "        \"45\",\n" +
            "        \"46\",\n" +
            "        \"50\",\n" +
            "        \"51\",\n" +
            "        \"52\",\n" +
            "        \"53\",\n" +
            "        \"61\",\n" +
            "        \"62\",\n" +
            "        \"63\",\n" +
            "        \"64\",\n" +
            "        \"65\",\n" +
            "        \"35\",\n" +
            "        \"31\"\n" +
            "    ],\n" +
            "    \"type\": {\n" +
            "        \"11\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"12\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"13\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"14\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"15\": [\n" +
            "            \"物理类\",\n" +
            "            \"历史类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"21\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"22\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"23\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"31\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"32\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"33\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"34\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"35\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"36\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"37\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"41\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"42\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"43\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"44\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"45\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"46\": [\n" +
            "            \"综合\"\n" +
            "        ],\n" +
            "        \"50\": [\n" +
            "            \"物理类\"\n" +
            "        ],\n" +
            "        \"51\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"52\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"53\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"61\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"62\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"63\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"64\": [\n" +
            "            \"物理类\",\n" +
            "            \"理科\"\n" +
            "        ],\n" +
            "        \"65\": [\n" +
            "            \"理科\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"batch\": {\n" +
            "        \"15_历史类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"15_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"本科提前批C段\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"32_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"23_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"61_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"34_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"国家专项计划批\"\n" +
            "        ],\n" +
            "        \"35_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"22_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"提前批B段\"\n" +
            "        ],\n" +
            "        \"36_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"21_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"41_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"42_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"43_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"63_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"44_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"本科提前批\"\n" +
            "        ],\n" +
            "        \"14_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"52_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"45_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"13_物理类\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"50_物理类\": [\n" +
            "            \"本科批\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"11_综合\": [\n" +
            "            \"本科批\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"46_综合\": [\n" +
            "            \"本科批\",\n" +
            "            \"国家专项计划本科批\",\n" +
            "            \"国家专项计划批\"\n" +
            "        ],\n" +
            "        \"31_综合\": [\n" +
            "            \"本科批\"\n" +
            "        ],\n" +
            "        \"51_物理类\": [\n" +
            "            \"本科批B段\"\n" +
            "        ],\n" +
            "        \"64_物理类\": [\n" +
            "            \"本科批B段\"\n" +
            "        ],\n" +
            "        \"62_物理类\": [\n" +
            "            \"本科批C段\"\n" +
            "        ],\n" +
            "        \"53_物理类\": [\n" +
            "            \"本科批B段\"\n" +
            "        ],\n" +
            "        \"62_理科\": [\n" +
            "            \"国家专项计划本科批\",\n" +
            "            \"本科一批I段\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"53_理科\": [\n" +
            "            \"本科一批\",\n" +
            "            \"国家专项计划本科批\"\n" +
            "        ],\n" +
            "        \"65_理科\": [\n" +
            "            \"国家及地方专项、南疆单列、对口援疆计划本科一批次\",\n" +
            "            \"本科一批（单列类外语）\",\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"52_理科\": [\n" +
            "            \"国家专项计划本科批\",\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"61_理科\": [\n" +
            "            \"本科一批\",\n" +
            "            \"国家专项计划本科批\"\n" +
            "        ],\n" +
            "        \"64_理科\": [\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"63_理科\": [\n" +
            "            \"本科一段\"\n" +
            "        ],\n" +
            "        \"34_理科\": [\n" +
            "            \"国家专项计划本科批\",\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"15_理科\": [\n" +
            "            \"本科一批\",\n" +
            "            \"本科提前批A段\",\n" +
            "            \"本科提前批B段\"\n" +
            "        ],\n" +
            "        \"22_理科\": [\n" +
            "            \"本科一批A段\"\n" +
            "        ],\n" +
            "        \"23_理科\": [\n" +
            "            \"本科一批A段\",\n" +
            "            \"本科一批B段\"\n" +
            "        ],\n" +
            "        \"51_理科\": [\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"14_理科\": [\n" +
            "            \"本科一批A段\",\n" +
            "            \"本科一批A1段\"\n" +
            "        ],\n" +
            "        \"36_理科\": [\n" +
            "            \"国家专项计划本科批\",\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"41_理科\": [\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"45_理科\": [\n" +
            "            \"本科一批\"\n" +
            "        ],\n" +
            "        \"33_综合\": [\n" +
            "            \"平行录取一段\",\n" +
            "            \"普通类一段\"\n" +
            "        ],\n" +
            "        \"12_综合\": [\n" +
            "            \"本科批A段\"\n" +
            "        ],\n" +
            "        \"37_综合\": [\n" +
            "            \"普通类一段\"\n" +
            "        ]\n" +
            "    },\n" +
            "    \"dateTime\": \"2026-01-14 19:19:03\"\n" +
            "}"

    // Gson maps the JSON keys province, type, batch and dateTime onto the matching members of
    // SchoolScoreSelectionRed1Result, and by Gson's default it skips JSON keys that the class
    // lacks without error. The leading spaces and the \n breaks in the literal are ordinary JSON
    // whitespace and do not affect parsing. If GsonUtils.fromJson returns null, the !! throws
    // NullPointerException here rather than passing null on. A broken edit to the literal can
    // therefore surface as a crash at this line.
    return GsonUtils.fromJson<SchoolScoreSelectionRed1Result>(jsonString, SchoolScoreSelectionRed1Result::class.java)!!
}
