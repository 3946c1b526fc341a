/*
 * Names the three job-list filters: identity, position type, city.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

enum class FilterType {
    IDENTITY,
    POSITION,
    CITY
}
