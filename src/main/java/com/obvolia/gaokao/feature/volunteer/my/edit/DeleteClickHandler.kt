/*
 * Wraps onDelete in a plain function object that calls it when invoked.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

private class DeleteClickHandler(private val onDelete: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}
