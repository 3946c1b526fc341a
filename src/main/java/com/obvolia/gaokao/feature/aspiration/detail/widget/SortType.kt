package com.obvolia.gaokao.feature.aspiration.detail.widget

/**
 * The first three order by a computed value; USER_DRAG keeps whatever order the user dragged into.
 */
enum class SortType {
  ADMISSION_PROBABILITY, // 录取概率
  SCHOOL_RANKING, // 高校排名
  POSITION_RANKING, // 专业排名
  USER_DRAG, // 用户拖拽排序
}
