package com.obvolia.gaokao.feature.volunteer.simulation.filter

import com.mj.data.college.model.result.JobItem

// 热门职业点击回调，将当前职业传给外部
internal fun HotCareerFilterPageCareerClick(onCareerSelected: (JobItem) -> Unit, career: JobItem): () -> Unit = { onCareerSelected(career) }
