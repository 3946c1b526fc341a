/*
 * Holds one school search result and turns its raw fields into display tags in a fixed order:
 * region, batch, level marks, nature, then type. A blank or null field adds no tag.
 */
package com.mj.data.college.model

// SchoolCloud4Search —— 院校搜索结果 DTO，标签生成封装在 data 层
data class SchoolCloud4Search(
    val id: String?,
    val name: String?,
    val badgeUrl: String?,
    val otherName: String?,
    val province: String?,
    val city: String?,
    val type: String?,
    val code: String?,
    val levelLabel: String?,
    val batchName: String?,
    val belong: String?,
    val nature: String?,
    val sort: String?,
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: String?
) {
    /** 解析并返回 标签列表（省市、招生批次、985/211/双一流、院校性质、学校类型） */
    fun getDisplayTags(): List<String> {
        val tags = mutableListOf<String>()

        // 1. 提取 省市 标签
        val region = listOfNotNull(province, city).joinToString(" ")
        // With both province and city null, the joined string is "", so no region tag is added.
        // With only one of them present, it stands alone with no space.
        if (region.isNotBlank()) tags.add(region)

        // 2. 提取 招生批次 标签
        batchName?.takeIf { it.isNotBlank() }?.let { tags.add(it) }

        // 3. 提取 级别层次(levelLabel) 标签
        levelLabel?.let { levelStr ->
            val showTags = setOf("985", "211", "双一流")
            // For example, "985, 211,x" keeps "985" and "211". Any other label is dropped, and a
            // repeated label is added twice.
            levelStr.split(",").map { it.trim() }.filter { it in showTags }.forEach {
                tags.add(it)
            }
        }

        // 4. 提取 院校性质属性(nature) 标签
        nature?.takeIf { it.isNotBlank() }?.let { tags.add(it) }

        // 5. 提取 学校类型(type) 标签
        type?.takeIf { it.isNotBlank() }?.let { tags.add(it) }

        return tags
    }
}
