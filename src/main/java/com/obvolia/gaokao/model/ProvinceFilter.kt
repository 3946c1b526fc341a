/*
 * Models a province choice as a Filter of type "province" and builds two lists from provinceList:
 * a fixed set of popular provinces and every province.
 */
package com.obvolia.gaokao.model

/**
 * 省份选择， 用于选择省份的过滤功能
 */
data class ProvinceFilter(override val displayName: String, override val code: String) : Filter(displayName, code, TYPE) {

    /**
     * hotSearchList and allList are lambdas, so each call rebuilds a new read-only list;
     * hotSearchList keeps the order 上海, 北京, 广东, 四川, 浙江, 重庆 and skips any name not found, while
     * allList includes 西藏 even though its isVisible is false.
     */
    companion object {
        const val TYPE = "province"

        /**
         * 热门搜索的省份
         */
        val hotSearchList: () -> List<ProvinceFilter> = {
            val list = mutableListOf<ProvinceFilter>()
            provinceList.firstOrNull { p -> p.name == "上海" }?.also { p -> list.add(p.toProvinceFilter()) }
            provinceList.firstOrNull { p -> p.name == "北京" }?.also { p -> list.add(p.toProvinceFilter()) }
            provinceList.firstOrNull { p -> p.name == "广东" }?.also { p -> list.add(p.toProvinceFilter()) }
            provinceList.firstOrNull { p -> p.name == "四川" }?.also { p -> list.add(p.toProvinceFilter()) }
            provinceList.firstOrNull { p -> p.name == "浙江" }?.also { p -> list.add(p.toProvinceFilter()) }
            provinceList.firstOrNull { p -> p.name == "重庆" }?.also { p -> list.add(p.toProvinceFilter()) }
            list.toList()
        }

        /**
         * 所有的省份
         */
        val allList: () -> List<ProvinceFilter> = {
            val list = mutableListOf<ProvinceFilter>()
            provinceList.forEach { p: Province ->
                list.add(p.toProvinceFilter())
            }
            list.toList()
        }
    }
}
