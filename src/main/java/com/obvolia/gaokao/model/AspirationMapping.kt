/*
 * Converts an aspiration detail result and its nested school, special and enrollment history
 * results into the cloud models and the Aspiration model. toAspiration builds one SpecialGroupItem
 * per school. Its schoolGroupData comes from toSchoolCloud and its specialItemList from
 * toSpecialCloud. Both of those converters map their history lists through toEnrollmentHisCloud.
 * Null nested lists stay null inside the cloud models but become empty lists inside the
 * Aspiration.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.EnrollmentHisCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.EnrollmentHistory
import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.model.result.SpecialInAspiration

/**
 * lowerScore and rankNum are stored in string form, with null kept as null. rate1 is parsed with
 * toIntOrNull, so "12" gives 12 while "1.5" or "" gives null. subject is always null here.
 */
fun SpecialInAspiration.toSpecialCloud(): SpecialCloud {
    return SpecialCloud(
        id,
        specialName,
        specialCode = specialCode,
        xkSimple = xkSimple,
        spId = spId,
        spCode = spCode,
        enrollmentNum = enrollmentNum,
        enrollmentCode = enrollmentCode,
        lowerScore = lowerScore?.toString(),
        rankNum = rankNum?.toString(),
        subject = null,
        limitYear = limitYear,
        batchNo = batchNo,
        tuitionFee = tuitionFee,
        year = year,
        remark = remark,
        rate = rate,
        rate1 = rate1?.toIntOrNull(),
        xkstr = xkstr,
        type = type,
        rateName = rateName,
        rateRemark = rateRemark,
        enrollmentHisList = enrollmentHisList?.map { it.toEnrollmentHisCloud() }
    )
}

/**
 * Every field keeps its name.
 */
fun EnrollmentHistory.toEnrollmentHisCloud(): EnrollmentHisCloud {
    return EnrollmentHisCloud(
        year = year,
        subject = subject,
        enrollmentNum = enrollmentNum,
        lowerScore = lowerScore,
        rankNum = rankNum,
        maxScore = maxScore,
        rankStr = rankStr,
        scoreStr = scoreStr,
        historyScore = historyScore
    )
}

/**
 * Fields that only a single special has (id, spId, tuition and the like) stay null.
 */
fun SchoolInAspiration.toSchoolCloud(): SchoolCloud {
    // specialList and enrollmentHisList stay null, not empty, when the source lists are null.
    return SchoolCloud(
        schoolId,
        schoolName,
        badgeUrl = badgeUrl,
        schoolRank = schoolRank,
        specialNum = specialNum,
        province = province,
        schoolType = schoolType,
        schoolCode = schoolCode,
        schoolLabel = schoolLabel,
        schoolNature = schoolNature,
        year = year,
        localProvince = localProvince,
        enrollmentNum = enrollmentNum,
        xkstr = xkstr,
        rate = rate,
        rateName = rateName,
        lowerScore = lowerScore,
        lowerRank = lowerRank,
        rateRemark = rateRemark,
        remark = remark,
        specialList =  specialList?.map { it.toSpecialCloud() },
        enrollmentHisList = enrollmentHisList?.map { it.toEnrollmentHisCloud() },
        subject = null,
        batchNo = null,
        id = null,
        spId = null,
        spCode = null,
        limitYear = null,
        tuitionFee = null,
        levelName = null,
        specialType = null,
        enrollmentCode = null,
        schoolRate = null,
        schoolRate1 = null,
        jobRates = null,
        schoolRateType = null,
    )
}

/**
 * aspName becomes name and batchNo becomes batchName. A null list yields an empty specialGroupList
 * rather than null.
 */
fun AspirationDetailResult.toAspiration(): Aspiration {
    // A null schoolId, specialNum or special id turns into an empty string, and a school with a
    // null specialList gets an empty specialItemList.
    val specialGroupList = list?.map { schoolInAsp ->
        SpecialGroupItem(
            schoolId = schoolInAsp.schoolId.orEmpty(),
            specialNum = schoolInAsp.specialNum.orEmpty(),
            specialItemList = schoolInAsp.specialList?.map {
                // Each special is converted again here, apart from the copy built inside
                // schoolGroupData.
                SpecialItem(specialId = it.id.orEmpty(), specialCloud = it.toSpecialCloud())
            }.orEmpty(),
            schoolGroupData = schoolInAsp.toSchoolCloud()
        )
    }.orEmpty()

    return Aspiration(
        name = aspName,
        batchName = batchNo,
        specialGroupList = specialGroupList,
    )
}
