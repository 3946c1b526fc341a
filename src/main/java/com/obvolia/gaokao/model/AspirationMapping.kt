package com.obvolia.gaokao.model

import com.mj.data.college.model.EnrollmentHisCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.EnrollmentHistory
import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.model.result.SpecialInAspiration

/**
 * Numeric lowerScore and rankNum become strings; rate1 that is not an integer becomes null rather
 * than failing.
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
        lowerRank = rankNum?.toString(),
        limitYear = limitYear,
        batchNo = batchNo,
        tuitionFee = tuitionFee,
        year = year,
        remark = remark,
        rate = rate,
        rateStr = rate1?.toIntOrNull(),
        xkstr = xkstr,
        type = type,
        rateName = rateName,
        rateRemark = rateRemark,
        enrollmentHisCloudList = enrollmentHisList?.map { it.toEnrollmentHisCloud() }
    )
}

/**
 * rankNum is carried over as lowerRank; the other fields keep their names.
 */
fun EnrollmentHistory.toEnrollmentHisCloud(): EnrollmentHisCloud {
    return EnrollmentHisCloud(
        year = year,
        subject = subject,
        enrollmentNum = enrollmentNum,
        lowerScore = lowerScore,
        lowerRank = rankNum,
        maxScore = maxScore,
        rankStr = rankStr,
        scoreStr = scoreStr,
        historyScore = historyScore
    )
}

/**
 * chance receives the same value as rate.
 */
fun SchoolInAspiration.toSchoolCloud(): SchoolCloud {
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
        chance = rate,
    )
}

/**
 * A null list gives an empty group list, and null schoolId or specialNum become empty strings.
 */
fun AspirationDetailResult.toAspiration(): Aspiration {
    val specialGroupList = list?.map { schoolInAsp ->
        SpecialGroupItem(
            schoolId = schoolInAsp.schoolId.orEmpty(),
            specialNum = schoolInAsp.specialNum.orEmpty(),
            specialList = schoolInAsp.specialList?.map {
                // Each special is converted again here, apart from the copy built inside
                // schoolInfo.
                SpecialItem(id = it.id.orEmpty(), special = it.toSpecialCloud())
            }.orEmpty(),
            schoolInfo = schoolInAsp.toSchoolCloud()
        )
    }.orEmpty()

    return Aspiration(
        name = aspName,
        batchName = batchNo,
        specialGroupList = specialGroupList,
    )
}
