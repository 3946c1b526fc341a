/*
 * Holds one result as a data class in which every field is nullable and defaults to null, so an
 * instance can be built with any subset of fields by name.
 */
package com.mj.data.college.model.result

/**
 * Each "Max" field pairs with a "MaxValue" field. The province and qy values are Float, the job
 * and jobFb values are Int, and the salary figures are kept as String.
 */
data class GetSpecialDetailJobResult(
    val jyJkScore: Float? = null,
    val xzjzScore: Float? = null,
    val kcxxScore: Float? = null,
    val qyphScore: Float? = null,

    val specialDetail: SpecialJobDetail? = null,
    val majorsDetail: MajorsDetail? = null,

    val specialJobYear: List<SpecialJobYear2>? = null,
    val specialJobProvince: List<SpecialJobProvince>? = null,
    val jobFb: List<JobFb>? = null,

    val salaryavg: String? = null,
    val salaryavgRate: String? = null,
    val majorsalaryavg: String? = null,

    val qyList: List<Qy>? = null,
    val provinceMax: String? = null,
    val provinceMaxValue: Float? = null,
    val jobMax: String? = null,
    val jobMaxValue: Int? = null,
    val jobFbMax: String? = null,
    val jobFbMaxValue: Int? = null,
    val qyMax: String? = null,
    val qyMaxValue: Float? = null,

    val jobFx: List<JobFx2>? = null,
    val dateTime: String? = null
)
