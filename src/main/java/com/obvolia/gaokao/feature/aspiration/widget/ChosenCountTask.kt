/*
 * Keeps a school and an aspiration together so calculateChosenCount can later be run through
 * count() without arguments.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.model.Aspiration

private class ChosenCountTask(
    private val schoolCloud: SchoolCloud,
    private val aspiration: Aspiration,
) {
    fun count(): Int = calculateChosenCount(schoolCloud, aspiration)
}
