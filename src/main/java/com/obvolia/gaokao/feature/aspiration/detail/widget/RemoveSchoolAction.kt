/*
 * Removes one school from the shared snapshot list, but only while more than three are present, so
 * this action never leaves fewer than three.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mj.data.college.model.result.SchoolInAspiration
import com.obvolia.gaokao.util.showToast

/**
 * 移除学校：
 * - 若当前总数 > 3，则允许移除
 * - 若移除后会少于 3 所，则只提示不删除
 */
internal class RemoveSchoolAction(
    private val localAspirationList: SnapshotStateList<SchoolInAspiration>,
    private val school: SchoolInAspiration,
) : () -> Unit {
    override fun invoke() {
        val currentSize = localAspirationList.size
        // With 4 schools one is removed, leaving 3. With 3 the toast is shown and all are kept.
        // remove matches by equality, so if the school is absent nothing changes.
        if (currentSize > 3) {
            localAspirationList.remove(school)
        } else {
            showToast("至少保留三个志愿")
        }
    }
}
