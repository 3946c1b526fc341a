/*
 * Click action bound to one city: each invoke passes that stored city to onSelect.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

class CityFilterSelectAction4(private val onSelect: (String) -> Unit, private val city: String) :
          () -> Unit {
    override fun invoke() {
        onSelect(city)
    }
}
