package com.mj.data.college.model

//适配专业组列表数据
fun SchoolCloud.toSpecialCloud() = SpecialCloud(
    id = id ?: "",
    specialName = specialName ?: "",
    xkstr = xkstr ?: "",//选考类型（3+2/3+1+2）
    spCode = spCode ?: "",
    spId = spId ?: "",
    specialCode = spCode ?: "",
    enrollmentNum = enrollmentNum ?: "",
    enrollmentCode = enrollmentCode ?: "",
    lowerScore = lowerScore ?: "",
    rankNum = lowerRank ?: "",
    subject = subject ?: "",
    limitYear = limitYear ?: "",
    batchNo = batchNo ?: "",
    tuitionFee = tuitionFee ?: "",
    year = year,
    remark = remark ?: "",
    rate = rate ?: "",
    rate1 = rate?.toIntOrNull(),
    xkSimple = xkstr ?: "",
    type = specialType ?: "",
    rateName = rateName ?: "",
    rateRemark = rateRemark ?: "",
    enrollmentHisList = enrollmentHisList ?: emptyList()
)


/**
 * Keeps the input order and size, and an empty list gives an empty list. Each item follows
 * toSpecialCloud, so rate1 is null whenever rate is not an integer.
 */
fun List<SchoolCloud>.toSpecialCloudList() = map { it.toSpecialCloud() }
