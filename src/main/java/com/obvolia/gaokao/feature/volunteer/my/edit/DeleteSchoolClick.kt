/*
 * Forwards each invocation to the onDeleteSchool callback it wraps.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

/** 触发删除学校回调 */
private class DeleteSchoolClick(private val onDeleteSchool: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDeleteSchool()
    }
}
