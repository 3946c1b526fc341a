/*
 * Pairs an indicator's title with its Float score.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth

data class IndicatorItem(val title: String, val score: Float)
