/*
 * Holds two maps from city name to an integer, one for a first group of cities and one for the
 * rest. toString prints the object as JSON, and mock() fills it from fixed sample data.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

data class GetAllCitySalaryResult(
    val firstCityNameList: Map<String, Int>? = null,
    val otherCityNameList: Map<String, Int>? = null,
) {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    companion object {

        /**
         * Parses inline JSON with 4 first-group cities and 25 other cities, each mapped to 1. Keys
         * missing from the JSON leave that map null.
         */
        fun mock() =
            GsonUtils.fromJson("""          {
  "otherCityNameList": {
    "兰州": 1,
    "南京": 1,
    "南宁": 1,
    "南昌": 1,
    "厦门": 1,
    "合肥": 1,
    "哈尔滨": 1,
    "天津": 1,
    "太原": 1,
    "成都": 1,
    "昆明": 1,
    "长沙": 1,
    "杭州": 1,
    "武汉": 1,
    "沈阳": 1,
    "济南": 1,
    "海口": 1,
    "石家庄": 1,
    "福州": 1,
    "苏州": 1,
    "西安": 1,
    "贵阳": 1,
    "郑州": 1,
    "重庆": 1,
    "长春": 1
  },
  "firstCityNameList": {
    "北京": 1,
    "上海": 1,
    "广州": 1,
    "深圳": 1
  }
}""", GetAllCitySalaryResult::class.java)
    }
}
