/*
 * Builds a fixed list of ScoreRankChartItem values from a JSON array literal held in this file,
 * with no input and no outside data source. The single top-level function hands the whole literal
 * and the item class to GsonUtils.fromJsonToList and returns what it yields. If that yields null,
 * it returns an empty list instead. The literal holds 751 objects whose scoreEnd runs from 0 to
 * 750 in steps of one, each with an integer rankNum and a totalNum that is always null. No state
 * is kept between calls, so callers can call it at any time and in any order.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Returns a list whose order matches the JSON array, so index i holds the entry with scoreEnd i:
 * element 0 has scoreEnd 0, element 500 has scoreEnd 500, and the last, element 750, has scoreEnd
 * 750. In the literal, rankNum is 0 for every scoreEnd from 0 through 99, and the first nonzero
 * value is 1 at scoreEnd 100. From scoreEnd 657 through 750 it stays at 63. Callers that index by
 * score rely on this one-to-one layout, so an inserted or removed object would shift every later
 * index.
 */
fun mockScoreRankChartList(): List<ScoreRankChartItem> {
    // The literal is passed to the parser again on each call, and nothing here stores the parsed
    // list. Each call therefore repeats the parse of all 751 objects. Because totalNum is written
    // as an explicit null in every object, each parsed item carries whatever a JSON null maps to
    // for that field. The elvis fallback turns a null result from fromJsonToList into emptyList(),
    // so the declared non-null return type holds. A caller can tell a null result apart only by
    // finding a size of 0 instead of 751.
    return GsonUtils.fromJsonToList(
        "[\n" +
                "  {\n" +
                "    \"scoreEnd\": 0,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 1,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 2,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 3,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 4,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 5,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 6,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 7,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 8,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 9,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 10,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 11,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 12,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 13,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 14,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 15,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 16,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 17,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 18,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 19,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 20,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 21,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 22,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 23,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 24,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 25,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 26,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 27,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 28,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 29,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 30,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 31,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 32,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 33,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 34,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 35,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 36,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 37,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 38,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 39,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 40,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 41,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 42,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 43,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 44,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 45,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 46,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 47,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 48,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 49,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 50,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 51,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 52,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 53,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 54,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 55,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 56,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 57,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 58,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 59,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 60,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 61,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 62,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 63,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 64,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 65,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 66,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 67,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 68,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 69,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 70,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 71,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 72,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 73,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 74,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 75,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 76,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 77,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 78,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 79,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 80,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 81,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 82,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 83,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 84,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 85,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 86,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 87,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 88,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 89,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 90,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 91,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 92,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 93,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 94,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 95,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 96,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 97,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 98,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 99,\n" +
                "    \"rankNum\": 0,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 100,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 101,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 102,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 103,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 104,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 105,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 106,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 107,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 108,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 109,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 110,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 111,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 112,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 113,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 114,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 115,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 116,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 117,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 118,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 119,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 120,\n" +
                "    \"rankNum\": 1,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 121,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 122,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 123,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 124,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 125,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 126,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 127,\n" +
                "    \"rankNum\": 4,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 128,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 129,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 130,\n" +
                "    \"rankNum\": 4,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 131,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 132,\n" +
                "    \"rankNum\": 8,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 133,\n" +
                "    \"rankNum\": 4,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 134,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 135,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 136,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 137,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 138,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 139,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 140,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 141,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 142,\n" +
                "    \"rankNum\": 7,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 143,\n" +
                "    \"rankNum\": 3,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 144,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 145,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 146,\n" +
                "    \"rankNum\": 2,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 147,\n" +
                "    \"rankNum\": 4,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 148,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 149,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 150,\n" +
                "    \"rankNum\": 7,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 151,\n" +
                "    \"rankNum\": 6,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 152,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 153,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 154,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 155,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 156,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 157,\n" +
                "    \"rankNum\": 9,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 158,\n" +
                "    \"rankNum\": 18,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 159,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 160,\n" +
                "    \"rankNum\": 7,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 161,\n" +
                "    \"rankNum\": 18,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 162,\n" +
                "    \"rankNum\": 14,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 163,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 164,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 165,\n" +
                "    \"rankNum\": 14,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 166,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 167,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 168,\n" +
                "    \"rankNum\": 12,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 169,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 170,\n" +
                "    \"rankNum\": 21,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 171,\n" +
                "    \"rankNum\": 14,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 172,\n" +
                "    \"rankNum\": 17,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 173,\n" +
                "    \"rankNum\": 21,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 174,\n" +
                "    \"rankNum\": 26,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 175,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 176,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 177,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 178,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 179,\n" +
                "    \"rankNum\": 20,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 180,\n" +
                "    \"rankNum\": 17,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 181,\n" +
                "    \"rankNum\": 16,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 182,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 183,\n" +
                "    \"rankNum\": 27,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 184,\n" +
                "    \"rankNum\": 23,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 185,\n" +
                "    \"rankNum\": 24,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 186,\n" +
                "    \"rankNum\": 31,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 187,\n" +
                "    \"rankNum\": 28,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 188,\n" +
                "    \"rankNum\": 27,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 189,\n" +
                "    \"rankNum\": 25,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 190,\n" +
                "    \"rankNum\": 33,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 191,\n" +
                "    \"rankNum\": 30,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 192,\n" +
                "    \"rankNum\": 32,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 193,\n" +
                "    \"rankNum\": 29,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 194,\n" +
                "    \"rankNum\": 28,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 195,\n" +
                "    \"rankNum\": 31,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 196,\n" +
                "    \"rankNum\": 32,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 197,\n" +
                "    \"rankNum\": 38,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 198,\n" +
                "    \"rankNum\": 35,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 199,\n" +
                "    \"rankNum\": 29,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 200,\n" +
                "    \"rankNum\": 36,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 201,\n" +
                "    \"rankNum\": 40,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 202,\n" +
                "    \"rankNum\": 47,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 203,\n" +
                "    \"rankNum\": 52,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 204,\n" +
                "    \"rankNum\": 45,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 205,\n" +
                "    \"rankNum\": 53,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 206,\n" +
                "    \"rankNum\": 48,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 207,\n" +
                "    \"rankNum\": 48,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 208,\n" +
                "    \"rankNum\": 65,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 209,\n" +
                "    \"rankNum\": 59,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 210,\n" +
                "    \"rankNum\": 58,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 211,\n" +
                "    \"rankNum\": 62,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 212,\n" +
                "    \"rankNum\": 61,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 213,\n" +
                "    \"rankNum\": 62,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 214,\n" +
                "    \"rankNum\": 59,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 215,\n" +
                "    \"rankNum\": 68,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 216,\n" +
                "    \"rankNum\": 72,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 217,\n" +
                "    \"rankNum\": 77,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 218,\n" +
                "    \"rankNum\": 68,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 219,\n" +
                "    \"rankNum\": 80,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 220,\n" +
                "    \"rankNum\": 72,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 221,\n" +
                "    \"rankNum\": 78,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 222,\n" +
                "    \"rankNum\": 102,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 223,\n" +
                "    \"rankNum\": 87,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 224,\n" +
                "    \"rankNum\": 91,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 225,\n" +
                "    \"rankNum\": 81,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 226,\n" +
                "    \"rankNum\": 111,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 227,\n" +
                "    \"rankNum\": 86,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 228,\n" +
                "    \"rankNum\": 85,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 229,\n" +
                "    \"rankNum\": 116,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 230,\n" +
                "    \"rankNum\": 96,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 231,\n" +
                "    \"rankNum\": 88,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 232,\n" +
                "    \"rankNum\": 93,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 233,\n" +
                "    \"rankNum\": 98,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 234,\n" +
                "    \"rankNum\": 110,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 235,\n" +
                "    \"rankNum\": 107,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 236,\n" +
                "    \"rankNum\": 95,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 237,\n" +
                "    \"rankNum\": 89,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 238,\n" +
                "    \"rankNum\": 118,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 239,\n" +
                "    \"rankNum\": 126,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 240,\n" +
                "    \"rankNum\": 116,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 241,\n" +
                "    \"rankNum\": 115,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 242,\n" +
                "    \"rankNum\": 127,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 243,\n" +
                "    \"rankNum\": 124,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 244,\n" +
                "    \"rankNum\": 149,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 245,\n" +
                "    \"rankNum\": 123,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 246,\n" +
                "    \"rankNum\": 136,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 247,\n" +
                "    \"rankNum\": 149,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 248,\n" +
                "    \"rankNum\": 163,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 249,\n" +
                "    \"rankNum\": 138,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 250,\n" +
                "    \"rankNum\": 140,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 251,\n" +
                "    \"rankNum\": 171,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 252,\n" +
                "    \"rankNum\": 136,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 253,\n" +
                "    \"rankNum\": 153,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 254,\n" +
                "    \"rankNum\": 148,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 255,\n" +
                "    \"rankNum\": 157,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 256,\n" +
                "    \"rankNum\": 162,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 257,\n" +
                "    \"rankNum\": 176,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 258,\n" +
                "    \"rankNum\": 150,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 259,\n" +
                "    \"rankNum\": 162,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 260,\n" +
                "    \"rankNum\": 159,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 261,\n" +
                "    \"rankNum\": 167,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 262,\n" +
                "    \"rankNum\": 197,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 263,\n" +
                "    \"rankNum\": 177,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 264,\n" +
                "    \"rankNum\": 184,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 265,\n" +
                "    \"rankNum\": 146,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 266,\n" +
                "    \"rankNum\": 187,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 267,\n" +
                "    \"rankNum\": 199,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 268,\n" +
                "    \"rankNum\": 195,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 269,\n" +
                "    \"rankNum\": 227,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 270,\n" +
                "    \"rankNum\": 196,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 271,\n" +
                "    \"rankNum\": 209,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 272,\n" +
                "    \"rankNum\": 191,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 273,\n" +
                "    \"rankNum\": 212,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 274,\n" +
                "    \"rankNum\": 208,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 275,\n" +
                "    \"rankNum\": 210,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 276,\n" +
                "    \"rankNum\": 222,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 277,\n" +
                "    \"rankNum\": 221,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 278,\n" +
                "    \"rankNum\": 227,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 279,\n" +
                "    \"rankNum\": 228,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 280,\n" +
                "    \"rankNum\": 220,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 281,\n" +
                "    \"rankNum\": 217,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 282,\n" +
                "    \"rankNum\": 237,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 283,\n" +
                "    \"rankNum\": 236,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 284,\n" +
                "    \"rankNum\": 265,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 285,\n" +
                "    \"rankNum\": 242,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 286,\n" +
                "    \"rankNum\": 221,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 287,\n" +
                "    \"rankNum\": 267,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 288,\n" +
                "    \"rankNum\": 238,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 289,\n" +
                "    \"rankNum\": 278,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 290,\n" +
                "    \"rankNum\": 262,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 291,\n" +
                "    \"rankNum\": 279,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 292,\n" +
                "    \"rankNum\": 264,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 293,\n" +
                "    \"rankNum\": 283,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 294,\n" +
                "    \"rankNum\": 302,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 295,\n" +
                "    \"rankNum\": 284,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 296,\n" +
                "    \"rankNum\": 285,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 297,\n" +
                "    \"rankNum\": 248,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 298,\n" +
                "    \"rankNum\": 317,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 299,\n" +
                "    \"rankNum\": 313,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 300,\n" +
                "    \"rankNum\": 294,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 301,\n" +
                "    \"rankNum\": 316,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 302,\n" +
                "    \"rankNum\": 327,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 303,\n" +
                "    \"rankNum\": 319,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 304,\n" +
                "    \"rankNum\": 317,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 305,\n" +
                "    \"rankNum\": 304,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 306,\n" +
                "    \"rankNum\": 328,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 307,\n" +
                "    \"rankNum\": 366,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 308,\n" +
                "    \"rankNum\": 324,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 309,\n" +
                "    \"rankNum\": 336,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 310,\n" +
                "    \"rankNum\": 351,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 311,\n" +
                "    \"rankNum\": 340,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 312,\n" +
                "    \"rankNum\": 315,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 313,\n" +
                "    \"rankNum\": 335,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 314,\n" +
                "    \"rankNum\": 305,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 315,\n" +
                "    \"rankNum\": 369,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 316,\n" +
                "    \"rankNum\": 352,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 317,\n" +
                "    \"rankNum\": 351,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 318,\n" +
                "    \"rankNum\": 370,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 319,\n" +
                "    \"rankNum\": 348,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 320,\n" +
                "    \"rankNum\": 391,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 321,\n" +
                "    \"rankNum\": 406,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 322,\n" +
                "    \"rankNum\": 375,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 323,\n" +
                "    \"rankNum\": 371,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 324,\n" +
                "    \"rankNum\": 414,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 325,\n" +
                "    \"rankNum\": 392,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 326,\n" +
                "    \"rankNum\": 403,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 327,\n" +
                "    \"rankNum\": 392,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 328,\n" +
                "    \"rankNum\": 433,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 329,\n" +
                "    \"rankNum\": 385,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 330,\n" +
                "    \"rankNum\": 412,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 331,\n" +
                "    \"rankNum\": 423,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 332,\n" +
                "    \"rankNum\": 447,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 333,\n" +
                "    \"rankNum\": 445,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 334,\n" +
                "    \"rankNum\": 481,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 335,\n" +
                "    \"rankNum\": 446,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 336,\n" +
                "    \"rankNum\": 470,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 337,\n" +
                "    \"rankNum\": 449,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 338,\n" +
                "    \"rankNum\": 399,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 339,\n" +
                "    \"rankNum\": 445,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 340,\n" +
                "    \"rankNum\": 418,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 341,\n" +
                "    \"rankNum\": 488,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 342,\n" +
                "    \"rankNum\": 491,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 343,\n" +
                "    \"rankNum\": 473,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 344,\n" +
                "    \"rankNum\": 465,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 345,\n" +
                "    \"rankNum\": 484,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 346,\n" +
                "    \"rankNum\": 485,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 347,\n" +
                "    \"rankNum\": 469,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 348,\n" +
                "    \"rankNum\": 455,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 349,\n" +
                "    \"rankNum\": 465,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 350,\n" +
                "    \"rankNum\": 488,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 351,\n" +
                "    \"rankNum\": 486,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 352,\n" +
                "    \"rankNum\": 471,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 353,\n" +
                "    \"rankNum\": 508,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 354,\n" +
                "    \"rankNum\": 521,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 355,\n" +
                "    \"rankNum\": 503,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 356,\n" +
                "    \"rankNum\": 494,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 357,\n" +
                "    \"rankNum\": 508,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 358,\n" +
                "    \"rankNum\": 506,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 359,\n" +
                "    \"rankNum\": 515,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 360,\n" +
                "    \"rankNum\": 500,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 361,\n" +
                "    \"rankNum\": 511,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 362,\n" +
                "    \"rankNum\": 518,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 363,\n" +
                "    \"rankNum\": 509,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 364,\n" +
                "    \"rankNum\": 542,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 365,\n" +
                "    \"rankNum\": 499,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 366,\n" +
                "    \"rankNum\": 534,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 367,\n" +
                "    \"rankNum\": 504,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 368,\n" +
                "    \"rankNum\": 546,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 369,\n" +
                "    \"rankNum\": 540,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 370,\n" +
                "    \"rankNum\": 526,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 371,\n" +
                "    \"rankNum\": 541,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 372,\n" +
                "    \"rankNum\": 545,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 373,\n" +
                "    \"rankNum\": 516,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 374,\n" +
                "    \"rankNum\": 544,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 375,\n" +
                "    \"rankNum\": 503,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 376,\n" +
                "    \"rankNum\": 525,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 377,\n" +
                "    \"rankNum\": 528,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 378,\n" +
                "    \"rankNum\": 551,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 379,\n" +
                "    \"rankNum\": 574,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 380,\n" +
                "    \"rankNum\": 562,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 381,\n" +
                "    \"rankNum\": 514,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 382,\n" +
                "    \"rankNum\": 550,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 383,\n" +
                "    \"rankNum\": 551,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 384,\n" +
                "    \"rankNum\": 569,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 385,\n" +
                "    \"rankNum\": 532,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 386,\n" +
                "    \"rankNum\": 595,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 387,\n" +
                "    \"rankNum\": 535,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 388,\n" +
                "    \"rankNum\": 602,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 389,\n" +
                "    \"rankNum\": 525,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 390,\n" +
                "    \"rankNum\": 521,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 391,\n" +
                "    \"rankNum\": 557,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 392,\n" +
                "    \"rankNum\": 579,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 393,\n" +
                "    \"rankNum\": 556,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 394,\n" +
                "    \"rankNum\": 567,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 395,\n" +
                "    \"rankNum\": 543,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 396,\n" +
                "    \"rankNum\": 551,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 397,\n" +
                "    \"rankNum\": 565,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 398,\n" +
                "    \"rankNum\": 553,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 399,\n" +
                "    \"rankNum\": 530,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 400,\n" +
                "    \"rankNum\": 570,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 401,\n" +
                "    \"rankNum\": 579,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 402,\n" +
                "    \"rankNum\": 573,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 403,\n" +
                "    \"rankNum\": 562,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 404,\n" +
                "    \"rankNum\": 536,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 405,\n" +
                "    \"rankNum\": 540,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 406,\n" +
                "    \"rankNum\": 571,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 407,\n" +
                "    \"rankNum\": 594,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 408,\n" +
                "    \"rankNum\": 554,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 409,\n" +
                "    \"rankNum\": 597,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 410,\n" +
                "    \"rankNum\": 581,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 411,\n" +
                "    \"rankNum\": 574,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 412,\n" +
                "    \"rankNum\": 546,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 413,\n" +
                "    \"rankNum\": 552,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 414,\n" +
                "    \"rankNum\": 580,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 415,\n" +
                "    \"rankNum\": 536,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 416,\n" +
                "    \"rankNum\": 571,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 417,\n" +
                "    \"rankNum\": 557,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 418,\n" +
                "    \"rankNum\": 551,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 419,\n" +
                "    \"rankNum\": 548,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 420,\n" +
                "    \"rankNum\": 551,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 421,\n" +
                "    \"rankNum\": 557,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 422,\n" +
                "    \"rankNum\": 548,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 423,\n" +
                "    \"rankNum\": 552,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 424,\n" +
                "    \"rankNum\": 552,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 425,\n" +
                "    \"rankNum\": 544,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 426,\n" +
                "    \"rankNum\": 556,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 427,\n" +
                "    \"rankNum\": 568,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 428,\n" +
                "    \"rankNum\": 527,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 429,\n" +
                "    \"rankNum\": 557,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 430,\n" +
                "    \"rankNum\": 556,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 431,\n" +
                "    \"rankNum\": 511,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 432,\n" +
                "    \"rankNum\": 566,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 433,\n" +
                "    \"rankNum\": 566,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 434,\n" +
                "    \"rankNum\": 547,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 435,\n" +
                "    \"rankNum\": 535,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 436,\n" +
                "    \"rankNum\": 565,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 437,\n" +
                "    \"rankNum\": 532,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 438,\n" +
                "    \"rankNum\": 508,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 439,\n" +
                "    \"rankNum\": 529,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 440,\n" +
                "    \"rankNum\": 515,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 441,\n" +
                "    \"rankNum\": 522,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 442,\n" +
                "    \"rankNum\": 557,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 443,\n" +
                "    \"rankNum\": 555,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 444,\n" +
                "    \"rankNum\": 521,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 445,\n" +
                "    \"rankNum\": 536,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 446,\n" +
                "    \"rankNum\": 536,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 447,\n" +
                "    \"rankNum\": 570,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 448,\n" +
                "    \"rankNum\": 542,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 449,\n" +
                "    \"rankNum\": 528,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 450,\n" +
                "    \"rankNum\": 523,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 451,\n" +
                "    \"rankNum\": 515,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 452,\n" +
                "    \"rankNum\": 511,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 453,\n" +
                "    \"rankNum\": 533,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 454,\n" +
                "    \"rankNum\": 517,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 455,\n" +
                "    \"rankNum\": 506,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 456,\n" +
                "    \"rankNum\": 531,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 457,\n" +
                "    \"rankNum\": 503,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 458,\n" +
                "    \"rankNum\": 499,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 459,\n" +
                "    \"rankNum\": 540,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 460,\n" +
                "    \"rankNum\": 549,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 461,\n" +
                "    \"rankNum\": 481,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 462,\n" +
                "    \"rankNum\": 504,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 463,\n" +
                "    \"rankNum\": 502,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 464,\n" +
                "    \"rankNum\": 500,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 465,\n" +
                "    \"rankNum\": 552,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 466,\n" +
                "    \"rankNum\": 512,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 467,\n" +
                "    \"rankNum\": 494,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 468,\n" +
                "    \"rankNum\": 466,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 469,\n" +
                "    \"rankNum\": 488,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 470,\n" +
                "    \"rankNum\": 433,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 471,\n" +
                "    \"rankNum\": 545,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 472,\n" +
                "    \"rankNum\": 497,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 473,\n" +
                "    \"rankNum\": 485,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 474,\n" +
                "    \"rankNum\": 496,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 475,\n" +
                "    \"rankNum\": 490,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 476,\n" +
                "    \"rankNum\": 463,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 477,\n" +
                "    \"rankNum\": 488,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 478,\n" +
                "    \"rankNum\": 491,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 479,\n" +
                "    \"rankNum\": 484,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 480,\n" +
                "    \"rankNum\": 444,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 481,\n" +
                "    \"rankNum\": 467,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 482,\n" +
                "    \"rankNum\": 448,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 483,\n" +
                "    \"rankNum\": 448,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 484,\n" +
                "    \"rankNum\": 433,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 485,\n" +
                "    \"rankNum\": 430,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 486,\n" +
                "    \"rankNum\": 437,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 487,\n" +
                "    \"rankNum\": 415,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 488,\n" +
                "    \"rankNum\": 467,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 489,\n" +
                "    \"rankNum\": 415,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 490,\n" +
                "    \"rankNum\": 453,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 491,\n" +
                "    \"rankNum\": 415,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 492,\n" +
                "    \"rankNum\": 433,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 493,\n" +
                "    \"rankNum\": 457,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 494,\n" +
                "    \"rankNum\": 456,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 495,\n" +
                "    \"rankNum\": 437,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 496,\n" +
                "    \"rankNum\": 415,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 497,\n" +
                "    \"rankNum\": 458,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 498,\n" +
                "    \"rankNum\": 407,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 499,\n" +
                "    \"rankNum\": 434,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 500,\n" +
                "    \"rankNum\": 425,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 501,\n" +
                "    \"rankNum\": 404,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 502,\n" +
                "    \"rankNum\": 429,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 503,\n" +
                "    \"rankNum\": 383,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 504,\n" +
                "    \"rankNum\": 403,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 505,\n" +
                "    \"rankNum\": 378,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 506,\n" +
                "    \"rankNum\": 392,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 507,\n" +
                "    \"rankNum\": 389,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 508,\n" +
                "    \"rankNum\": 368,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 509,\n" +
                "    \"rankNum\": 377,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 510,\n" +
                "    \"rankNum\": 365,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 511,\n" +
                "    \"rankNum\": 378,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 512,\n" +
                "    \"rankNum\": 333,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 513,\n" +
                "    \"rankNum\": 354,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 514,\n" +
                "    \"rankNum\": 361,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 515,\n" +
                "    \"rankNum\": 357,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 516,\n" +
                "    \"rankNum\": 350,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 517,\n" +
                "    \"rankNum\": 339,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 518,\n" +
                "    \"rankNum\": 328,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 519,\n" +
                "    \"rankNum\": 343,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 520,\n" +
                "    \"rankNum\": 356,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 521,\n" +
                "    \"rankNum\": 363,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 522,\n" +
                "    \"rankNum\": 333,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 523,\n" +
                "    \"rankNum\": 321,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 524,\n" +
                "    \"rankNum\": 309,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 525,\n" +
                "    \"rankNum\": 322,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 526,\n" +
                "    \"rankNum\": 315,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 527,\n" +
                "    \"rankNum\": 328,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 528,\n" +
                "    \"rankNum\": 321,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 529,\n" +
                "    \"rankNum\": 307,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 530,\n" +
                "    \"rankNum\": 338,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 531,\n" +
                "    \"rankNum\": 307,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 532,\n" +
                "    \"rankNum\": 291,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 533,\n" +
                "    \"rankNum\": 301,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 534,\n" +
                "    \"rankNum\": 271,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 535,\n" +
                "    \"rankNum\": 283,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 536,\n" +
                "    \"rankNum\": 278,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 537,\n" +
                "    \"rankNum\": 255,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 538,\n" +
                "    \"rankNum\": 287,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 539,\n" +
                "    \"rankNum\": 290,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 540,\n" +
                "    \"rankNum\": 270,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 541,\n" +
                "    \"rankNum\": 281,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 542,\n" +
                "    \"rankNum\": 257,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 543,\n" +
                "    \"rankNum\": 247,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 544,\n" +
                "    \"rankNum\": 291,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 545,\n" +
                "    \"rankNum\": 271,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 546,\n" +
                "    \"rankNum\": 242,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 547,\n" +
                "    \"rankNum\": 259,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 548,\n" +
                "    \"rankNum\": 221,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 549,\n" +
                "    \"rankNum\": 245,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 550,\n" +
                "    \"rankNum\": 241,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 551,\n" +
                "    \"rankNum\": 238,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 552,\n" +
                "    \"rankNum\": 251,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 553,\n" +
                "    \"rankNum\": 214,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 554,\n" +
                "    \"rankNum\": 222,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 555,\n" +
                "    \"rankNum\": 228,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 556,\n" +
                "    \"rankNum\": 224,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 557,\n" +
                "    \"rankNum\": 247,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 558,\n" +
                "    \"rankNum\": 211,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 559,\n" +
                "    \"rankNum\": 217,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 560,\n" +
                "    \"rankNum\": 201,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 561,\n" +
                "    \"rankNum\": 207,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 562,\n" +
                "    \"rankNum\": 168,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 563,\n" +
                "    \"rankNum\": 175,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 564,\n" +
                "    \"rankNum\": 192,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 565,\n" +
                "    \"rankNum\": 183,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 566,\n" +
                "    \"rankNum\": 182,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 567,\n" +
                "    \"rankNum\": 183,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 568,\n" +
                "    \"rankNum\": 167,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 569,\n" +
                "    \"rankNum\": 202,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 570,\n" +
                "    \"rankNum\": 194,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 571,\n" +
                "    \"rankNum\": 194,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 572,\n" +
                "    \"rankNum\": 168,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 573,\n" +
                "    \"rankNum\": 179,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 574,\n" +
                "    \"rankNum\": 169,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 575,\n" +
                "    \"rankNum\": 169,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 576,\n" +
                "    \"rankNum\": 163,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 577,\n" +
                "    \"rankNum\": 171,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 578,\n" +
                "    \"rankNum\": 175,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 579,\n" +
                "    \"rankNum\": 154,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 580,\n" +
                "    \"rankNum\": 170,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 581,\n" +
                "    \"rankNum\": 160,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 582,\n" +
                "    \"rankNum\": 157,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 583,\n" +
                "    \"rankNum\": 143,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 584,\n" +
                "    \"rankNum\": 146,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 585,\n" +
                "    \"rankNum\": 129,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 586,\n" +
                "    \"rankNum\": 133,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 587,\n" +
                "    \"rankNum\": 151,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 588,\n" +
                "    \"rankNum\": 130,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 589,\n" +
                "    \"rankNum\": 135,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 590,\n" +
                "    \"rankNum\": 139,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 591,\n" +
                "    \"rankNum\": 105,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 592,\n" +
                "    \"rankNum\": 109,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 593,\n" +
                "    \"rankNum\": 128,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 594,\n" +
                "    \"rankNum\": 138,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 595,\n" +
                "    \"rankNum\": 113,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 596,\n" +
                "    \"rankNum\": 97,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 597,\n" +
                "    \"rankNum\": 90,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 598,\n" +
                "    \"rankNum\": 86,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 599,\n" +
                "    \"rankNum\": 105,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 600,\n" +
                "    \"rankNum\": 96,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 601,\n" +
                "    \"rankNum\": 95,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 602,\n" +
                "    \"rankNum\": 98,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 603,\n" +
                "    \"rankNum\": 95,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 604,\n" +
                "    \"rankNum\": 79,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 605,\n" +
                "    \"rankNum\": 74,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 606,\n" +
                "    \"rankNum\": 83,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 607,\n" +
                "    \"rankNum\": 84,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 608,\n" +
                "    \"rankNum\": 87,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 609,\n" +
                "    \"rankNum\": 79,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 610,\n" +
                "    \"rankNum\": 65,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 611,\n" +
                "    \"rankNum\": 62,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 612,\n" +
                "    \"rankNum\": 70,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 613,\n" +
                "    \"rankNum\": 60,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 614,\n" +
                "    \"rankNum\": 43,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 615,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 616,\n" +
                "    \"rankNum\": 83,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 617,\n" +
                "    \"rankNum\": 57,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 618,\n" +
                "    \"rankNum\": 66,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 619,\n" +
                "    \"rankNum\": 43,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 620,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 621,\n" +
                "    \"rankNum\": 43,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 622,\n" +
                "    \"rankNum\": 44,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 623,\n" +
                "    \"rankNum\": 40,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 624,\n" +
                "    \"rankNum\": 46,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 625,\n" +
                "    \"rankNum\": 50,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 626,\n" +
                "    \"rankNum\": 30,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 627,\n" +
                "    \"rankNum\": 34,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 628,\n" +
                "    \"rankNum\": 37,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 629,\n" +
                "    \"rankNum\": 45,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 630,\n" +
                "    \"rankNum\": 26,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 631,\n" +
                "    \"rankNum\": 23,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 632,\n" +
                "    \"rankNum\": 25,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 633,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 634,\n" +
                "    \"rankNum\": 24,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 635,\n" +
                "    \"rankNum\": 23,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 636,\n" +
                "    \"rankNum\": 20,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 637,\n" +
                "    \"rankNum\": 20,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 638,\n" +
                "    \"rankNum\": 14,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 639,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 640,\n" +
                "    \"rankNum\": 12,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 641,\n" +
                "    \"rankNum\": 25,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 642,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 643,\n" +
                "    \"rankNum\": 11,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 644,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 645,\n" +
                "    \"rankNum\": 19,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 646,\n" +
                "    \"rankNum\": 15,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 647,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 648,\n" +
                "    \"rankNum\": 7,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 649,\n" +
                "    \"rankNum\": 9,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 650,\n" +
                "    \"rankNum\": 10,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 651,\n" +
                "    \"rankNum\": 8,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 652,\n" +
                "    \"rankNum\": 7,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 653,\n" +
                "    \"rankNum\": 9,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 654,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 655,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 656,\n" +
                "    \"rankNum\": 5,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 657,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 658,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 659,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 660,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 661,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 662,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 663,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 664,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 665,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 666,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 667,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 668,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 669,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 670,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 671,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 672,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 673,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 674,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 675,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 676,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 677,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 678,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 679,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 680,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 681,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 682,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 683,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 684,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 685,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 686,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 687,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 688,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 689,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 690,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 691,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 692,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 693,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 694,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 695,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 696,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 697,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 698,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 699,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 700,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 701,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 702,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 703,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 704,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 705,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 706,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 707,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 708,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 709,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 710,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 711,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 712,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 713,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 714,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 715,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 716,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 717,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 718,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 719,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 720,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 721,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 722,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 723,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 724,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 725,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 726,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 727,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 728,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 729,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 730,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 731,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 732,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 733,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 734,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 735,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 736,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 737,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 738,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 739,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 740,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 741,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 742,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 743,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 744,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 745,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 746,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 747,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 748,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 749,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  },\n" +
                "  {\n" +
                "    \"scoreEnd\": 750,\n" +
                "    \"rankNum\": 63,\n" +
                "    \"totalNum\": null\n" +
                "  }\n" +
                "]",
        ScoreRankChartItem::class.java
    ) ?: emptyList()
}
