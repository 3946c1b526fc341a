package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.req.GetDiscoverSchoolReq
import com.mj.data.college.model.req.GetFeatureSchoolListReq
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.req.WxCodeLoginReq
import com.mj.data.college.model.result.DiscoverSchoolItem
import com.mj.data.college.model.result.FeatureSchoolItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.mj.data.college.model.result.LoginResult
import com.mj.data.college.model.result.MemberPreferenceResult
import com.mj.data.college.model.result.WxCodeLoginResult
import javax.inject.Inject
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * 远程数据源
 */
class RemoteDataSource @Inject constructor(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * 处理统一返回格式
     * @param response 后台接口统一返回格式 BaseResponse<T>
     * @return T 成功时返回 result 字段内容
     * @throws Exception 失败时抛出异常
     */
    private fun <T> handleResponse(response: BaseResponse<T>): T {
        if (response.isSuccess) {
            // 成功时返回 result 字段内容
            val result = response.result
            // result is returned without a null check. Callers whose T is non-null, such as login,
            // rely on the server always filling it on success.
            return result
        } else {
            // 失败时抛出异常；仅 500 时使用后台返回的错误信息
            val errorMessage = if (response.code == 500) {
                // Only a 500 passes the server's message to the caller. Every other failure code
                // gets the fixed generic text, so callers cannot tell those failures apart by
                // message.
                response.message
            } else {
                "请求失败"
            }
            val exception = Exception(errorMessage)
            // The log keeps the real code and server message, even when the thrown exception hides
            // them.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    /**
     * The streaming calls return the raw body and bypass handleResponse, so no success check runs.
     * The caller must read and close the body.
     */
    override suspend fun getAiChatStream(message: String): ResponseBody =
        apiCollege.getAiChatStream(message)

    override suspend fun getMajorGroupAnalysisStream(
        id: String,
        aspirationId: String,
        enrollId: String
    ): ResponseBody =
        apiCollege.getMajorGroupAnalysisStream(
            id = id,
            aspirationId = aspirationId,
            enrollId = enrollId
        )

    override suspend fun  getMajorAnalysisStream(
        enrollId: String,
        aspirationId: String
    ): ResponseBody =
        apiCollege.getMajorAnalysisStream(enrollId, aspirationId)

    override suspend fun discoverSchool(req: GetDiscoverSchoolReq): List<DiscoverSchoolItem> {
        // This query map comes from GsonUtils serialization, while getFeatureSchoolList uses the
        // request's own toQueryMap.
        val queryMap = GsonUtils.toQueryMap(req)
        return handleResponse(apiCollege.discoverSchool(queryMap))

    }

    override suspend fun getFeatureSchoolList(req: GetFeatureSchoolListReq): List<FeatureSchoolItem> {
        val queryMap = req.toQueryMap()
        return handleResponse(apiCollege.getFeatureSchoolList(queryMap))
    }

    override suspend fun getMemberPreferenceConfig(): GetMemberPreferenceConfigResult =
        handleResponse(apiCollege.getMemberPreferenceConfig())

    override suspend fun queryMemberPreference(): MemberPreferenceResult? {
        return handleResponse(apiCollege.queryMemberPreference())
    }

    override suspend fun addMemberPreference(req: MemberPreferenceReq): String {
        return handleResponse(apiCollege.addMemberPreference(req))
    }

    override suspend fun updateMemberPreference(req: MemberPreferenceReq): String {
        return handleResponse(apiCollege.updateMemberPreference(req))
    }

    override suspend fun sendSms(phone: String): String {
        // The request field is named mobile, not phone.
        val req = mapOf("mobile" to phone)
        return handleResponse(apiCollege.sendSms(req))
    }

    override suspend fun login(loginReq: LoginReq): LoginResult {
        return handleResponse(apiCollege.login(loginReq))
    }

    override suspend fun wxCodeLogin(wxCodeLoginReq: WxCodeLoginReq): WxCodeLoginResult {
        return handleResponse(apiCollege.wxCodeLogin(wxCodeLoginReq))
    }

}
