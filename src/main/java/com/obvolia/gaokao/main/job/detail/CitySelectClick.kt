/*
 * Binds one city to a selection callback, so invoking it reports that city.
 */
package com.obvolia.gaokao.main.job.detail

/**
 * 城市选择点击事件
 */
private class CitySelectClick(
    private val onCitySelected: (String) -> Unit,
    private val city: String,
) {
    operator fun invoke() {
        onCitySelected(city)
    }
}
