/*
 * Builds a MatchSchoolSpecialReq that asks for specialities ordered by enrollment_num descending.
 * It then suspends while the repository flow is collected into OtherSpecialPopupCollector, which
 * matches on the separate schoolId argument.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.req.MatchSchoolSpecialReq

suspend fun loadOtherSpecialPopup(schoolCloud: SchoolCloud, viewModel: AspirationInputViewModel, schoolId: String?) {
    // A null schoolCode or specialNum is sent as "".
    schoolCloud.let { school ->
        val schoolSpecialReq = MatchSchoolSpecialReq(
            schoolCode = school.schoolCode ?: "",
            specialNum = school.specialNum ?: "",
            sortName = "enrollment_num",
            sortOrder = "DESC"
        )
        viewModel.aspirationRepository.getMatchSchoolSpecial(schoolSpecialReq).collect(
            OtherSpecialPopupCollector(viewModel, schoolId)
        )
    }
}
