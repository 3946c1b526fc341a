package com.obvolia.gaokao.feature.school.detail.subpage

/** 录取情况二级 Tab 类型 */
enum class AdmissionScoreTabType {
    /**
     * Declaration order fixes ordinal values and entries order; reordering changes both.
     */
    COLLEGE, MAJOR
}
