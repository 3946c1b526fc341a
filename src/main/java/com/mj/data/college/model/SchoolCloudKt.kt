package com.mj.data.college.model

//适配专业组列表数据
fun SchoolCloud.toSpecialCloud() = SpecialCloud(
    id = id ?: "",
    name = specialName ?: "",
    xkType = xkstr ?: "",//选考类型（3+2/3+1+2）
    spCode = spCode ?: "",
    spId = spId ?: "",
    code = spCode ?: "",
    enrollmentNum = enrollmentNum ?: "",
    enrollmentCode = enrollmentCode ?: "",
    lowerScore = lowerScore ?: "",
    lowerRank = lowerRank ?: "",
    subject = subject ?: "",
    limitYear = limitYear ?: "",
    batchNo = batchNo ?: "",
    tuitionFee = tuitionFee ?: "",
    year = year,
    remark = remark ?: "",
    sgId = rate ?: "",
    batchNoIntScore = rate?.toIntOrNull(),
    subject2 = xkstr ?: "",
    subjectStr = specialType ?: "",
    rateName = rateName ?: "",
    rateRemark = rateRemark ?: "",
    enrollmentHisList = enrollmentHisList ?: emptyList()
)


/**
 * Keeps the input order and size, and an empty list gives an empty list. Each item follows
 * toSpecialCloud, so batchNoIntScore is null whenever rate is not an integer.
 */
fun List<SchoolCloud>.toSpecialCloudList() = map { it.toSpecialCloud() }
