/*
 * Binds a fixed category to onSelectCategory as a no-argument callback.
 */
package com.obvolia.gaokao.main.job.alljobs

class SelectCategoryAction(
    private val onSelectCategory: (String) -> Unit,
    private val category: String,
) : () -> Unit {
    override fun invoke() {
        onSelectCategory(category)
    }
}
