/*
 * Turns a tap on one subject into a new selection set and reports it through callbacks. When
 * maxSelectable is 1 the tap replaces the selection. Otherwise it toggles the subject within the
 * current set, up to the limit. The selection state and limit are fixed values read when the
 * handler is built, so the caller must make a new handler to see later selection changes.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import timber.log.Timber

internal class SubjectTapHandler(
    val isSelected: Boolean,
    val subject: String,
    val selectedSubjects: Set<String>,
    val maxSelectable: Int,
    val onSubjectsSelected: (Set<String>) -> Unit,
    val onReachMaxCount: () -> Unit,
) : PointerInputEventHandler {


    override suspend fun PointerInputScope.invoke() {

        detectTapGestures(
            onTap = { offset ->
                Timber.i("点击后:start: isSelected = $isSelected, subject = $subject, selectedSubjects = $selectedSubjects")
                val newSelectedSet = mutableSetOf<String>()

                if (maxSelectable == 1) {
                    // 单选逻辑
                    newSelectedSet.add(subject)
                    // Single-select always yields just the tapped subject, even if it was already
                    // selected: {"Physics"} tapped on "Physics" stays {"Physics"}.
                    onSubjectsSelected(newSelectedSet)
                } else {
                    // 多选逻辑
                    newSelectedSet.addAll(selectedSubjects)
                    // The new set starts as a copy of selectedSubjects, so each callback gets a
                    // separate set.
                    if (isSelected) {
                        // 如果已经选择，则移除
                        newSelectedSet.remove(subject)
                        onSubjectsSelected(newSelectedSet)
                    } else {
                        // 如果未选择，则添加（如果未达到最大选择数）
                        if (selectedSubjects.size < maxSelectable) {
                            // The limit is checked against the current size: with max 3, {A,B}
                            // plus C gives {A,B,C}, while tapping D on {A,B,C} only calls
                            // onReachMaxCount.
                            newSelectedSet.add(subject)
                            onSubjectsSelected(newSelectedSet)
                        } else {
                            onReachMaxCount()
                        }
                    }
                }
                Timber.i("点击后:end: subject = $subject, newSelectedSet = $newSelectedSet")
            })
    }
}
