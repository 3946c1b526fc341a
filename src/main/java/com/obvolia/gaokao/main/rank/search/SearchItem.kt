/*
 * Wraps several ranking, index and result models in one sealed type, so code that shows a mixed
 * search list can read an id and a name from any of them. Each subclass keeps the original model
 * in data and maps id and name onto that model's own fields, computing them again on each read.
 * Because the subclasses are data classes, equality and hashing follow the wrapped model.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.model.result.CareerIndexItem
import com.mj.data.college.model.result.ExamIndexItem
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.SchoolIndexItem
import com.mj.data.college.model.result.SchoolRankItem
import com.mj.data.college.model.result.SpecialIndexItem

/**
 * Being sealed, a when expression over SearchItem with no else branch must cover all ten
 * subclasses declared here.
 */
sealed class SearchItem {
    /**
     * Both id and name may be null, so callers must handle items that lack either one.
     */
    abstract val id: String?
    abstract val name: String?

    data class SchoolItem(val data: SchoolRankItem) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.schoolName
    }

    data class MajorItem(val data: MajorRankItem) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.majorName
    }

    data class CompensationItem(val data: GetProfessionalCompensationResult) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.name
    }

    data class CareerIndexItemWrapper(val data: CareerIndexItem) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.careerName
    }

    data class ExamIndexItemWrapper(val data: ExamIndexItem) : SearchItem() {
        /**
         * Exam entries are keyed by year, so two entries with the same year share an id, and a
         * null year gives a null id.
         */
        override val id: String?
            get() = data.year?.toString()
        override val name: String?
            get() = "${data.year}年"
    }

    data class ProvinceIndexItemWrapper(val data: ProvinceIndexItem) : SearchItem() {
        /**
         * The province string serves as both id and name, so ids are only as distinct as the
         * province values.
         */
        override val id: String?
            get() = data.province
        override val name: String?
            get() = data.province
    }

    data class SchoolIndexItemWrapper(val data: SchoolIndexItem) : SearchItem() {
        override val id: String?
            get() = data.schoolId
        override val name: String?
            get() = data.schoolName
    }

    data class SpecialIndexItemWrapper(val data: SpecialIndexItem) : SearchItem() {
        override val id: String?
            get() = data.specialId
        override val name: String?
            get() = data.specialName
    }

    data class RatingItem(val data: GetProfessionalRatingResult) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.name
    }

    data class HotspotItemWrapper(val data: HotspotItem) : SearchItem() {
        override val id: String?
            get() = data.id
        override val name: String?
            get() = data.title
    }
}
