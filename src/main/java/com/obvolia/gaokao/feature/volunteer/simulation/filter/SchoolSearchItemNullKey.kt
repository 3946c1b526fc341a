/*
 * Item function that ignores its argument and always returns null.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

internal val SchoolSearchItemNullKey: (Any?) -> Nothing? = { null }
