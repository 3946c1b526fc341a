/*
 * Holds levels and a tree of disciplines, each with sub-categories of majors, and answers lookups
 * by walking that tree. Every search visits disciplines and then categories in list order and
 * stops at the first match, returning null when nothing matches.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class MajorLibraryData(
    val levels: List<String>,
    val disciplines: List<Discipline>
) {
    fun getAllMajors(): List<MajorInfo> {
        // distinctBy keeps the first major for each ID, so a major listed under several categories
        // appears only once.
        return disciplines.flatMap { it.categories.flatMap { cat -> cat.majors } }.distinctBy { it.id }
    }

    fun getMajorById(majorId: String): MajorInfo? {
        return disciplines.flatMap { it.categories.flatMap { cat -> cat.majors } }.find { it.id == majorId }
    }

    fun getMajorCategory(majorId: String): Triple<String, String, String>? {
        disciplines.forEach { discipline ->
            discipline.categories.forEach { category ->
                val major = category.majors.find { it.id == majorId }
                if (major != null) {
                    // The order is the major's level, then the discipline name, then the name of
                    // the first category holding the major.
                    return Triple(
                        major.level,
                        discipline.name,
                        category.name
                    )
                }
            }
        }
        return null
    }

    fun getMajorCategoryId(majorId: String): String? {
        disciplines.forEach { discipline ->
            discipline.categories.forEach { category ->
                if (category.majors.any { it.id == majorId }) {
                    return category.id
                }
            }
        }
        return null
    }

    fun getCategoryById(categoryId: String): Pair<String, MajorSubCategory>? {
        disciplines.forEach { discipline ->
            val category = discipline.categories.find { it.id == categoryId }
            if (category != null) {
                return Pair(discipline.name, category)
            }
        }
        return null
    }
}
