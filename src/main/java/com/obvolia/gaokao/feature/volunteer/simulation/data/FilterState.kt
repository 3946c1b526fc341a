/*
 * Holds one immutable set of search filters and turns it into the forms other code needs: a paged
 * MatchSchool2026Req for the match query, an MD5 cache key, a flat list of FilterItem chips, and
 * per-group selections for schools, majors and careers. Every method reads only the constructor
 * values and none changes them. Clearing returns a new instance, so callers must replace their
 * held state with the result.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.result.FilterParamItem
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem
import java.security.MessageDigest

/**
 * Empty lists and strings mean no selection. The counts default to the 1 to 99 span and sortType
 * defaults to "score,desc", the value hasAnyFilter treats as unchanged. A null scoreRange means
 * the user set no range.
 */
data class FilterState(
    val schoolIds: List<FavoriteSchool> = emptyList(),
    val provinces: List<String> = emptyList(),
    val schoolTypes: List<String> = emptyList(),
    val schoolLabels: List<String> = emptyList(),
    val schoolNatures: List<String> = emptyList(),
    val majorIds: List<String> = emptyList(),
    val majorNames: List<String> = emptyList(),
    val majorCategories: List<String> = emptyList(),
    val careerIds: List<FavoriteCareer> = emptyList(),
    val batch: String = "",
    val belong: String = "",
    val planTypes: List<FilterParamItem> = emptyList(),
    val planExclusions: List<FilterParamItem> = emptyList(),
    val requirementLimits: List<FilterParamItem> = emptyList(),
    val tuitionConditions: List<FilterParamItem> = emptyList(),
    val majorMinCount: Int = 1,
    val majorMaxCount: Int = 99,
    val purityLevels: List<FilterParamItem> = emptyList(),
    val sortType: String = "score,desc",
    val scoreRange: Pair<Int, Int>? = null,
    val findType: String = "",
    val isVip: Boolean = false
) {
    /**
     * Joins the tuition option values with commas and drops null values. Unlike the request
     * builder it keeps items named "不限", so both can differ for the same state.
     */
    fun getFee(): String {
        return tuitionConditions.mapNotNull { it.value }.joinToString(",")
    }

    /**
     * Builds one labelled string from the arguments and the filters, then hashes it. Each list is
     * sorted first, so provinces ["b","a"] and ["a","b"] both give "provinces=a,b," and the same
     * key. Null arguments print as "null". isVip, item names and school or career names are left
     * out, so states that differ only in those share a key.
     */
    fun generateCacheKey(
        matchingFindType: Int?,
        provinceCode: String? = null,
        score: Int? = null,
        subjectPick: String? = null,
        volunteerId: String? = null
    ): String {
        val keyBuilder = StringBuilder()
        // The order and labels of these entries are part of the key. Reordering or renaming any of
        // them changes every key, and earlier cached entries are no longer found.
        keyBuilder.append("matchingFindType=$matchingFindType,")
        keyBuilder.append("findType=$findType,")
        keyBuilder.append("provinceCode=$provinceCode,")
        keyBuilder.append("score=$score,")
        keyBuilder.append("subjectPick=$subjectPick,")
        keyBuilder.append("volunteerId=$volunteerId,")
        // Schools and careers count only by their ids, so renaming one does not change the key.
        keyBuilder.append("schoolIds=${schoolIds.map { it.schoolId }.sorted().joinToString(",")},")
        keyBuilder.append("provinces=${provinces.sorted().joinToString(",")},")
        keyBuilder.append("schoolTypes=${schoolTypes.sorted().joinToString(",")},")
        keyBuilder.append("schoolLabels=${schoolLabels.sorted().joinToString(",")},")
        keyBuilder.append("schoolNatures=${schoolNatures.sorted().joinToString(",")},")
        keyBuilder.append("majorIds=${majorIds.sorted().joinToString(",")},")
        keyBuilder.append("majorNames=${majorNames.sorted().joinToString(",")},")
        keyBuilder.append("majorCategories=${majorCategories.sorted().joinToString(",")},")
        keyBuilder.append("careerIds=${careerIds.map { it.careerId }.sorted().joinToString(",")},")
        keyBuilder.append("batch=$batch,")
        keyBuilder.append("belong=$belong,")
        // Items with a null value are dropped, so adding or removing one leaves the key unchanged.
        keyBuilder.append("planTypes=${planTypes.mapNotNull { it.value }.sorted().joinToString(",")},")
        keyBuilder.append("planExclusions=${planExclusions.mapNotNull { it.value }.sorted().joinToString(",")},")
        keyBuilder.append("requirementLimits=${requirementLimits.mapNotNull { it.value }.sorted().joinToString(",")},")
        keyBuilder.append("tuitionConditions=${tuitionConditions.mapNotNull { it.value }.sorted().joinToString(",")},")
        keyBuilder.append("majorMinCount=$majorMinCount,")
        keyBuilder.append("majorMaxCount=$majorMaxCount,")
        keyBuilder.append("purityLevels=${purityLevels.mapNotNull { it.value }.sorted().joinToString(",")},")
        keyBuilder.append("sortType=$sortType,")
        // A null range gives "scoreRange=null-null", and (500, 600) gives "scoreRange=500-600".
        // This last entry has no trailing comma.
        val (min, max) = scoreRange ?: Pair(null, null)
        keyBuilder.append("scoreRange=$min-$max")
        return md5(keyBuilder.toString())
    }

    /**
     * MD5 yields 16 bytes. "%02x" prints each byte as two lowercase hex digits, with negative
     * bytes shown unsigned, so the result is always 32 characters.
     */
    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }


    /**
     * The user's scoreRange takes priority over defaultScoreRange. Default strings are parsed one
     * end at a time, so ("480", "abc") sends startScore 480.0 and endScore null. With neither
     * range set, both ends are null.
     */
    fun toMatchSchool2026Req(
        pageNo: String = "1",
        pageSize: String = "20",
        defaultScoreRange: Pair<String, String>? = null,
        matchingFindType: Int? = null,
        year: Int? = null
    ): MatchSchool2026Req {
        val (min, max) = when {
            scoreRange != null -> Pair(scoreRange.first.toDouble(), scoreRange.second.toDouble())
            defaultScoreRange != null -> Pair(
                defaultScoreRange.first.toDoubleOrNull(),
                defaultScoreRange.second.toDoubleOrNull()
            )

            else -> Pair(null, null)
        }

        // 确保所有值都是单值，用逗号分隔，不使用方括号
        val schoolIdsStr = schoolIds.map { it.schoolId }.joinToString(",")
        val provincesStr = provinces.joinToString(",")
        val schoolTypesStr = schoolTypes.joinToString(",")
        val schoolLabelsStr = schoolLabels.joinToString(",")
        val schoolNaturesStr = schoolNatures.joinToString(",")
        val majorNamesStr = majorNames.joinToString(",")


        // Items named "不限" are removed before values are taken, so choosing only that option sends
        // an empty string. For example, [不限, A with value "1"] sends "1".
        val planTypesStr = planTypes
            .filter { it.name != "不限" }  // 过滤掉"不限"
            .mapNotNull { it.value }
            .joinToString(",")

        val planExclusionsStr = planExclusions
            .filter { it.name != "不限" }
            .mapNotNull { it.value }
            .joinToString(",")

        val requirementLimitsStr = requirementLimits
            .filter { it.name != "不限" }
            .mapNotNull { it.value }
            .joinToString(",")

        val tuitionConditionsStr = tuitionConditions
            .filter { it.name != "不限" }
            .mapNotNull { it.value }
            .joinToString(",")

        // The counts are always sent, even at their defaults of "1" and "99".
        val majorMinCountStr = majorMinCount.toString()
        val majorMaxCountStr = majorMaxCount.toString()
        val purityLevelsStr = purityLevels
            .filter { it.name != "不限" }
            .mapNotNull { it.value }
            .joinToString(",")

        // Career names, not careerIds, are sent, and they go out as jobs.
        val careerIdsStr = careerIds.map { it.name }.joinToString(",")

        // majorIds and majorCategories are not part of the request.
        return MatchSchool2026Req(
            pageSize = pageSize,
            pageNo = pageNo,
            schoolId = schoolIdsStr,
            findType = findType,
            province = provincesStr,
            type = schoolTypesStr,
            levelLabel = schoolLabelsStr,
            nature = schoolNaturesStr,
            specialNames = majorNamesStr,
            batch = batch,
            startScore = min,
            endScore = max,
            jobs = careerIdsStr,
            sort = sortType,
            belong = belong,
            planType = planTypesStr,
            planExclude = planExclusionsStr,
            require = requirementLimitsStr,
            fee = tuitionConditionsStr,
            groupNumMin = majorMinCountStr,
            groupNumMax = majorMaxCountStr,
            purity = purityLevelsStr,
            matchingFindType = matchingFindType,
            year = year
        )
    }

    /**
     * Builds chips in a fixed group order: provinces, school types, labels, natures, schools,
     * majors, then careers. The type string tags each chip's group. For the four plain-string
     * groups, the raw value is both id and label, so duplicate values give duplicate chips.
     */
    fun toFilterItems(): List<FilterItem> {
        val items = mutableListOf<FilterItem>()

        provinces.forEach { province ->
            items.add(FilterItem(id = province, label = province, type = "province"))
        }

        schoolTypes.forEach { type ->
            items.add(FilterItem(id = type, label = type, type = "school_type"))
        }

        // 添加学校标签
        schoolLabels.forEach { label ->
            items.add(FilterItem(id = label, label = label, type = "school_label"))
        }

        // 添加学校性质
        schoolNatures.forEach { nature ->
            items.add(FilterItem(id = nature, label = nature, type = "school_nature"))
        }

        schoolIds.forEach { schoolId ->
            val schoolName = schoolId.schoolName.ifEmpty { "院校" }
            items.add(FilterItem(id = schoolId.schoolId, label = schoolName, type = "school"))
        }

        // Every major chip gets the same "专业" label because it uses only majorIds. majorNames and
        // majorCategories produce no chips.
        majorIds.forEach { majorId ->
            items.add(FilterItem(id = majorId, label = "专业", type = "major"))
        }

        // Career chips use careerId as the id and the career's name as the label.
        careerIds.forEach { career ->
            items.add(FilterItem(id = career.careerId, label = career.name, type = "career"))
        }

        return items
    }
// 获取各类型筛选条件数据

    fun getSchoolFilterData(): SchoolFilterData {
        // The selected lists are passed through without filtering or sorting.
        return SchoolFilterData(
            selectedSchoolIds = schoolIds,
            selectedProvinces = provinces,
            selectedTypes = schoolTypes,
            selectedLabels = schoolLabels,
            selectedNatures = schoolNatures
        )
    }

    /**
     * Groups the three major selections. majorNames is included here, although hasAnyFilter
     * ignores it.
     */
    fun getMajorFilterData(): MajorFilterData {
        return MajorFilterData(
            selectedMajorIds = majorIds,
            selectedMajorNames = majorNames,
            selectedCategories = majorCategories
        )
    }

    /**
     * Only careerIds carry career selections; no other field is involved.
     */
    fun getCareerFilterData(): CareerFilterData {
        return CareerFilterData(
            selectedCareerIds = careerIds
        )
    }

    // 检查是否有任何筛选条件
    fun hasAnyFilter(): Boolean {
        // sortType counts only when it differs from its default "score,desc". majorNames and
        // the option lists such as planTypes are not checked.
        return schoolIds.isNotEmpty() ||
                provinces.isNotEmpty() ||
                schoolTypes.isNotEmpty() ||
                schoolLabels.isNotEmpty() ||
                schoolNatures.isNotEmpty() ||
                majorIds.isNotEmpty() ||
                majorCategories.isNotEmpty() ||
                careerIds.isNotEmpty() ||
                batch.isNotEmpty() ||
                belong.isNotEmpty() ||
                sortType != "score,desc" || findType.isNotEmpty()
    }

    // 检查是否有职业筛选条件
    fun hasCareerFilter(): Boolean {
        // This is true exactly when careerIds is not empty, whatever the other filters hold.
        return careerIds.isNotEmpty()
    }

    // 清除所有筛选条件
    fun clearAll(): FilterState {
        // Resets every filter to its default but keeps scoreRange and isVip. hasAnyFilter checks
        // neither of those, so it returns false on the result.
        return FilterState(
            scoreRange = this.scoreRange,
            isVip = this.isVip
        )
    }
}
