/*
 * Holds a school list, looked up by exact id or by case-insensitive name substring.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

/**
 * 学校库数据类
 */
data class SchoolLibraryData(
    val schools: List<SchoolInfo>
) {
    fun getSchoolById(schoolId: String): SchoolInfo? {
        return schools.find { it.id == schoolId }
    }
    
    fun searchSchools(query: String): List<SchoolInfo> {
        // An empty query returns no schools, not the whole list.
        if (query.isEmpty()) return emptyList()
        return schools.filter { it.name.contains(query, ignoreCase = true) }
    }
}
