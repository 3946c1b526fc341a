/*
 * Lists three sort keys: admission probability, enrollment number and minimum score.
 */
package com.obvolia.gaokao.feature.aspiration.widget

enum class SortType {
    ADMISSION_PROBABILITY,
    ENROLLMENT_NUMBER,
    MINIMUM_SCORE
}
