/*
 * Holds one volunteer application: basic exam fields, a list of MatchSchoolItem entries whose
 * selectedSpecials are the chosen majors, and two limits on schools and on majors per school.
 * Every selection change (add, remove, toggle, clear, restore) returns a new copy and leaves this
 * instance's list untouched, so callers must keep the returned object. maxCount and unitCount are
 * the only fields changed in place, by updateCount, and schoolPermission and specialPermission
 * read them. The companion factories build instances from user info or a saved detail, and
 * toSaveParams flattens the selections into the map sent on save.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

import com.mj.data.college.model.req.SaveVolunteer2026SpecialItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.model.UserInfo

/**
 * 志愿领域模型，包含基本信息、数量限制和已选院校专业
 */
data class Volunteer(
    val id: String? = null,
    val name: String? = null,
    val batch: String? = null,
    val subject: String? = null,
    val score: Int? = null,
    val rank: Int? = null,
    var maxCount: Int = Int.MAX_VALUE, // 符合条件的最大志愿院校数量
    var unitCount: Int = Int.MAX_VALUE, // 同院校最大专业数量
    val schools: List<MatchSchoolItem> = emptyList() // 已添加的院校（含专业选择）
) {
    /**
     * 是否允许添加院校（未达到数量限制）
     */
    val schoolPermission: Boolean get() = schools.size < maxCount

    /**
     * 刷新院校和专业数量限制
     */
    fun updateCount(count: Pair<Int, Int>) {
        // Copies made after this call carry the new limits. Copies made before it keep the old
        // ones, because copy() reads these fields at the moment it runs.
        maxCount = count.first
        unitCount = count.second
    }

    /**
     * 是否允许为指定院校添加专业
     */
    fun specialPermission(volunteerSchoolId: String): Boolean {
        // An unknown school counts as 0 selected majors, so this returns true whenever unitCount
        // is above 0. Example: with unitCount 6, a school that already has 6 specials gives 6 < 6,
        // which is false.
        val selected = schools.find { it.volunteerSchoolID == volunteerSchoolId }
        val specialCount = selected?.selectedSpecials?.size ?: 0
        return specialCount < unitCount
    }

    /**
     * 是否为编辑模式（id 非空）
     */
    val isEditMode: Boolean get() = id.isNullOrEmpty().not()

    /**
     * 已选专业总数
     */
    val selectedSpecialsCount: Int get() = schools.sumOf { it.selectedSpecials?.size ?: 0 }

    /**
     * 已选自由组志愿（院校）数量（以 MatchSchoolItem 为单位，一个志愿=1）
     */
    val selectedCount: Int get() = schools.size

    /**
     * 已选院校数量
     */
    val selectedSchoolCount: Int get() = schools.size

    /**
     * 编辑模式下基本字段校验
     */
    fun validateEditMode(): Boolean {
        // name is not checked. A Volunteer built by fromUserInfo has no id, so it fails here even
        // when every other field is filled.
        return isEditMode
            && !batch.isNullOrEmpty()
            && !subject.isNullOrEmpty()
            && score != null
            && rank != null
    }

    /**
     * Returns the first entry with this id, or null when none matches.
     */
    fun getSchool(volunteerSchoolId: String): MatchSchoolItem? {
        return this.schools.find { it.volunteerSchoolID == volunteerSchoolId }
    }

    /**
     * 某专业是否已被选
     */
    fun isSelected(volunteerSchoolId: String, volunteerSpecialId: String?): Boolean {
        // The trailing == true turns a missing school or a null selectedSpecials into false. A
        // null volunteerSpecialId matches a special whose own id is null.
        return schools.find { it.volunteerSchoolID == volunteerSchoolId }
            ?.selectedSpecials?.any { it.volunteerSpecialID == volunteerSpecialId } == true
    }

    /**
     * 添加专业（同一专业不重复添加）
     */
    fun addSpecial(volunteerSchoolId: String, schoolItem: MatchSchoolItem, specialItem: SchoolSpecialItem, isRecommend: Boolean = true): Volunteer {
        // Only major-group schools merge into an existing entry. For any other school, existing is
        // null and a fresh entry is built from schoolItem.
        val existing = if (schoolItem.isMajorGroup) schools.find { it.volunteerSchoolID ==  volunteerSchoolId } else null
        // On merge, the special is added only if its volunteerSpecialID is not already present,
        // and isRecommend is overwritten. Without a merge, a non-group item first gets special set
        // to specialItem, then selectedSpecials is set to just this one item.
        val updated = existing?.let { school ->
            val currentSpecials = school.selectedSpecials?.toMutableList() ?: mutableListOf()
            if (currentSpecials.none { it.volunteerSpecialID == specialItem.volunteerSpecialID }) {
                currentSpecials.add(specialItem)
            }
            school.copy(selectedSpecials = currentSpecials, isRecommend = isRecommend)
        } ?: (if (!schoolItem.isMajorGroup) schoolItem.copy(special = specialItem) else schoolItem)
            .copy(selectedSpecials = listOf(specialItem), isRecommend = isRecommend)
        // A merged entry replaces the old one and keeps its position in the list. An entry that
        // was not merged is appended at the end.
        return this.copy(
            schools = schools.map { if (it.volunteerSchoolID == volunteerSchoolId) updated else it }
                .let { if (existing != null) it else it + updated }
        )
    }

    /**
     * 移除某专业，若院校下还有专业则保留，否则移除院校本身
     */
    fun removeSpecial(volunteerSchoolId: String, volunteerSpecialId: String?): Volunteer {
        // Prefers an entry with this id that actually holds the special. It falls back to the
        // first entry with that id, and returns this unchanged when no entry has the id.
        val targetSchool = schools.find {
            it.volunteerSchoolID == volunteerSchoolId &&
                it.selectedSpecials?.any { special -> special.volunteerSpecialID == volunteerSpecialId } == true
        } ?: schools.find { it.volunteerSchoolID == volunteerSchoolId } ?: return this
        val specials = targetSchool.selectedSpecials?.toMutableList() ?: mutableListOf()
        val updatedSpecials = specials.filter { it.volunteerSpecialID != volunteerSpecialId }
        // Example: removing A from [A, B] keeps the school with [B]. Removing B after that leaves
        // an empty list, so the school is dropped.
        return if (updatedSpecials.isNullOrEmpty()) {
            // The identity checks here and below touch only the chosen instance, so other entries
            // that share the same volunteerSchoolID are kept.
            copy(schools = this.schools.filter { it !== targetSchool })
        } else {
            val updatedSchool = targetSchool.copy(selectedSpecials = updatedSpecials)
            copy(schools = this.schools.map { if (it === targetSchool) updatedSchool else it })
        }
    }

    /**
     * 根据专业Id搜索所属学校移除
     */
    fun removeSchoolBySpecialId(currentVolunteerSchoolId: String, specialId: String): Volunteer {
        // Keeps each school whose getVolunteerSchoolID(specialId) differs from
        // currentVolunteerSchoolId.
        return copy(schools = this.schools.filter { it.getVolunteerSchoolID(specialId) != currentVolunteerSchoolId })
    }

    /**
     * 移除指定专业组（院校属性）
     */
    fun removeGroup(volunteerSchoolId: String): Volunteer {
        // Drops every entry with this id, whatever specials it holds.
        return copy(schools = this.schools.filter { it.volunteerSchoolID != volunteerSchoolId })
    }

    /**
     * 切换专业：若已选则移除，否则添加；返回 (新对象, wasAdded)
     */
    fun toggleSpecial(volunteerSchoolId: String, schoolItem: MatchSchoolItem?, specialItem: SchoolSpecialItem?, isRecommend: Boolean = true): Pair<Volunteer, Boolean> {
        // The Boolean is true only when a special was added. A null special or a blocked add both
        // report false.
        if (specialItem == null) return Pair(this, false)
        return if (isSelected(volunteerSchoolId, specialItem.volunteerSpecialID)) {
            Pair(removeSpecial(volunteerSchoolId, specialItem.volunteerSpecialID), false)
        } else {
            // schoolItem is needed only to add. Removal works from the stored entry, so a null
            // schoolItem still allows deselection.
            if (schoolItem == null) return Pair(this, false)
            Pair(addSpecial(volunteerSchoolId, schoolItem, specialItem, isRecommend), true)
        }
    }

    /**
     * 清空院校与专业，仅保留基础信息
     */
    fun clearAll(): Volunteer = copy(schools = emptyList())

    /**
     * 从 MatchSchoolItem 列表恢复院校数据
     */
    fun restoreFromSchoolList(schoolList: List<MatchSchoolItem>): Volunteer {
        // The list is taken as given, with no duplicate or limit check. The limits and the basic
        // fields are kept.
        return copy(schools = schoolList)
    }

    /**
     * 转为API保存格式
     */
    @Suppress("UNCHECKED_CAST")
    fun toSaveParams(): Map<String, Any> {
        // The map is built with nullable values and nulls are filtered out afterwards, which is
        // what makes the unchecked cast to non-null values hold. name is omitted when it is null.
        return buildMap<String, Any?> {
            if (isEditMode) {
                put("aspirationId", id)
            }
            name?.let { put("name", it) }
            // Specials are listed school by school, in list order, and within each school in their
            // selection order.
            val specialList = schools.flatMap {
                // Every special is sent with acceptAdjustment 1. A null special id is sent as an empty
                // string.
                it.selectedSpecials?.map { special -> SaveVolunteer2026SpecialItem(special.volunteerSpecialID ?: "", acceptAdjustment = 1) } ?: emptyList()
            }
            // specialIds is always present and may be an empty list.
            put("specialIds", specialList)
        }.filterValues { it != null } as Map<String, Any>
    }

    companion object {
        /**
         * 创建志愿模式（空的志愿对象）
         */
        fun createMode(): Volunteer = Volunteer()

        /**
         * 创建编辑模式的志愿对象
         */
        fun editMode(id: String, name: String? = null, batch: String, subject: String, score: Int, rank: Int, schools: List<MatchSchoolItem> = emptyList()): Volunteer =
            Volunteer(id = id, name = name, batch = batch, subject = subject, score = score, rank = rank, schools = schools)

        /**
         * 从 UserInfo 填充基本信息
         */
        fun fromUserInfo(userInfo: UserInfo): Volunteer {
            // Empty strings and values of 0 or below become null. For example, a score of 0 is
            // stored as null, so that field reads as unset.
            val batchVal = userInfo.batch.takeIf { it.isNotEmpty() }
            val subjectVal = userInfo.userSubject.takeIf { it.isNotEmpty() }
            val scoreVal = userInfo.score.takeIf { it > 0 }
            val rankVal = userInfo.rankNum.takeIf { it > 0 }
            return Volunteer(
                batch = batchVal,
                subject = subjectVal,
                score = scoreVal,
                rank = rankVal,
                schools = emptyList()
            )
        }

        /**
         * 从 VolunteerDetailResult 转换为 Volunteer（编辑模式初始化）
         */
        fun fromDetail(detail: VolunteerDetailResult): Volunteer {
            // Each school's specials are seeded as already selected and marked recommended.
            // Missing schoolScores gives an empty list. The limits stay at Int.MAX_VALUE until
            // updateCount is called.
            return Volunteer(
                id = detail.id,
                name = detail.name,
                batch = detail.batchNo,
                subject = detail.selectedSubject,
                score = detail.score,
                rank = detail.rankNum,
                schools = detail.schoolScores?.map { it.copy(isRecommend = true, selectedSpecials = it.specials) } ?: emptyList()
            )
        }
    }
}
