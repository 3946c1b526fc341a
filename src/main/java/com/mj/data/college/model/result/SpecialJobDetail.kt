/*
 * Carries one result record: nullable Float scores grouped by shared name prefix, each group led
 * by a Score field, plus an optional nested detail object and item list.
 */
package com.mj.data.college.model.result

    /**
     * Every property defaults to null, so any field may be absent and needs a null check before
     * use.
     */
    data class SpecialJobDetail(
        val jyJkScore: Float? = null,
        val xzjzScore: Float? = null,
        val xzjzSp: Float? = null,
        val xzjzQl: Float? = null,
        val xzjzYj: Float? = null,
        val kcxxScore: Float? = null,
        val kcxxWd: Float? = null,
        val kcxxXl: Float? = null,
        val kcxxJh: Float? = null,
        val kcxxTd: Float? = null,
        val qyphScore: Float? = null,
        val qyphFb: Float? = null,
        val qyphJj: Float? = null,
        val specialDetailOne: SpecialDetailOne? = null,
        val specialList: List<SpecialItem>? = null
    )
