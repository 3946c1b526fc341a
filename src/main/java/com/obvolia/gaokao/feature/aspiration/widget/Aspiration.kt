/*
 * Holds the list of special groups that make up one aspiration.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.SpecialGroupItem

data class Aspiration(
    val specialGroupList: List<SpecialGroupItem>
)
