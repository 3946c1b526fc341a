package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.req.GetPhoneByToken2Req
import com.mj.data.college.model.req.OrderListReq
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.result.GetPhoneByToken2Result
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

// Remote data source backed by the college API: member cards, profile updates,
// school collection and order and collection lists. Each call checks the
// response and returns its payload or throws when the request failed.
class RemoteDataSource(
    private val apiCollege: ApiCollege,
) : CollegeDataSource {

    // Returns the payload of a successful response; otherwise logs and throws,
    // using the server message only for code 500.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> BaseResponse<T>.guard(): T {
        if (!isSuccess()) {
            // Only code 500 passes the server text on; every other failure code throws with the
            // same fixed message.
            val e = Exception(if (code == 500) message else "\u8bf7\u6c42\u5931\u8d25")
            // Logged before throwing, so the real code and server message are recorded even when
            // the thrown message hides them.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=$code, message=$message")
            throw e
        }
        // T is erased, so this cast is not checked here; a payload of the wrong type fails where
        // the caller uses it.
        return result as T
    }

    override suspend fun memberCardList(type: String): List<MemberCardCloud> {
        return apiCollege.memberCardList(type).guard()
    }

    override suspend fun updateUserInfo(
        nickname: String,
        avatar: String,
        phone: String
    ): String {
        // All three fields are always sent together, even when only one changed or some are empty.
        val map = mapOf(
            "nickname" to nickname,
            "avatar" to avatar,
            "phone" to phone
        )
        return apiCollege.updateUserInfo(map).guard()
    }

    override suspend fun getPhoneByToken2(getPhoneByToken2Req: GetPhoneByToken2Req): GetPhoneByToken2Result {
        val map = GsonUtils.toQueryMap(getPhoneByToken2Req)
        return apiCollege.getPhoneByToken2(map).guard()
    }

    override suspend fun uploadImage(file: File): String {
        val requestBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val result = apiCollege.uploadImage(part)
        // The upload response has its own code/url/msg shape, so it is checked against 200 here
        // instead of guard(); any other code throws with the server's msg.
        return if (result.code == 200) {
            result.url
        } else {
            throw Exception(result.msg)
        }
    }

    override suspend fun delMemberInfo(): String {
        return apiCollege.delMemberInfo().guard()
    }

    override suspend fun collectSchool(schoolId: String): String {
        return apiCollege.collectSchool(mapOf("schoolId" to schoolId)).guard()
    }

    override suspend fun isSchoolCollected(schoolId: String): Boolean {
        // This endpoint takes the school id under "id", while collectSchool sends it as
        // "schoolId".
        return apiCollege.isSchoolCollected(mapOf("id" to schoolId)).guard()
    }

    override suspend fun getOrderList(orderListReq: OrderListReq): List<OrderItemCloud> {
        return apiCollege.getOrderList(orderListReq.toQueryMap()).guard()
    }

    override suspend fun collectList(collectListReq: CollectListReq): List<SchoolCollectItem> {
        return apiCollege.collectList(collectListReq.toQueryMap()).guard()
    }

    override suspend fun specialCollectList(specialCollectListReq: SpecialCollectListReq): List<SpecialCollectItem> {
        return apiCollege.specialCollectList(specialCollectListReq.toQueryMap()).guard()
    }
}
