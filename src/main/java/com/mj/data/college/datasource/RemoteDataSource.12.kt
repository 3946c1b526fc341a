package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.model.req.GetAdviceTypeReq
import com.mj.data.college.model.req.GetExpertDataReq
import com.mj.data.college.model.req.GetMsgReq
import com.mj.data.college.model.req.GetOrderReq
import com.mj.data.college.model.req.MsgListReq
import com.mj.data.college.model.req.SaveAdviceReq
import com.mj.data.college.model.result.CreateMemberCardOrderResult
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataItem
import com.mj.data.college.model.result.GetAdviceTypeResult
import com.mj.data.college.model.result.GetMsgResult
import com.mj.data.college.model.result.GetOrderResult
import com.mj.data.college.model.result.MsgListResult
import com.mj.data.college.model.result.UnreadCountResult

import timber.log.Timber

/**
 * Suspend request methods that call the college API and unwrap the base response.
 */
@Suppress("KotlinConstantConditions")
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * 订阅项接口：拉取订阅消息列表
     *
     * @param msgListReq 请求参数
     * @return MsgListResult，失败时抛出异常
     */
    override suspend fun getMessageList(msgListReq: MsgListReq): MsgListResult {
        // 使用 GsonUtils.toQueryMap 将扁平对象转换为平铺 Map
        val params = GsonUtils.toQueryMap(msgListReq)

        val response: BaseResponse<MsgListResult> = apiCollege.getMessageList(params)

        // isSuccess alone decides the outcome. The code is read only on the failure path, so a
        // success response is never checked against it.
        if (!response.isSuccess) {
            // The log is written before the 500 filter, so it keeps the code and server message
            // that the thrown message may drop.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            // Only a 500 passes the server's message through to the caller. Any other failing code
            // is replaced by the fixed generic text, so the thrown message cannot be used to
            // recover the code.
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            // Every failure is thrown as a plain Exception. Callers can tell failures apart only
            // by message, and the code itself survives only in the log line above.
            throw Exception(errorMessage)
        }

        // Once isSuccess holds, result is returned exactly as delivered, with no further check
        // here. The same holds for every method below.
        return response.result
    }

    /**
     * This takes no parameters, so no query map is built. It returns the result string on success
     * and throws on failure like the other calls.
     */
    override suspend fun messageAllRead(): String {
        val response = apiCollege.messageAllRead()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取订阅项消息信息（已读）
     *
     * @param getMsgReq 请求参数
     * @return GetMsgResult，失败时抛出异常
     */
    override suspend fun getMsg(getMsgReq: GetMsgReq): GetMsgResult {
        // This uses the request's own toQueryMap, not GsonUtils.toQueryMap as getMessageList does,
        // so each request type decides how its fields are flattened.
        val params = getMsgReq.toQueryMap()

        val response = apiCollege.getMsg(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * Query unread message count
     *
     * @return UnreadCountResult; throws an exception on failure
     */
    override suspend fun getUnreadCount(): UnreadCountResult {
        val response = apiCollege.getUnreadCount()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 创建会员卡订单
     *
     * @param createMemberCardOrderReq 请求参数
     * @return CreateMemberCardOrderResult，失败时抛出异常
     */
    override suspend fun createMemberCardOrder(createMemberCardOrderReq: CreateMemberCardOrderReq): CreateMemberCardOrderResult {
        val params = createMemberCardOrderReq.toQueryMap()

        val response = apiCollege.createMemberCardOrder(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 查询订单
     *
     * @param getOrderReq 请求参数
     * @return GetOrderResult，失败时抛出异常
     */
    override suspend fun getOrder(getOrderReq: GetOrderReq): GetOrderResult {
        val params = getOrderReq.toQueryMap()

        val response = apiCollege.getOrder(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取专家档案分类配置数据字典（不分页）
     *
     * @return List<ExperDataDictionaryResult> - 成功时返回数据字典列表，失败时抛出异常
     */
    override suspend fun getExperDataDictionaryList(): List<ExperDataDictionaryResult> {
        val response = apiCollege.getExperDataDictionaryList()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取反馈问题类型列表
     *
     * @param getAdviceTypeReq 请求参数
     * @return List<GetAdviceTypeResult> - 成功时返回问题类型列表，失败时抛出异常
     */
    override suspend fun getAdviceTypeList(getAdviceTypeReq: GetAdviceTypeReq): List<GetAdviceTypeResult> {
        // 使用 GsonUtils.toQueryMap 将扁平对象转换为平铺 Map
        val params = GsonUtils.toQueryMap(getAdviceTypeReq)

        val response = apiCollege.getAdviceTypeList(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 拉取专家资料项接口
     *
     * @param getExpertDataReq 请求参数
     * @return Map<String, List<ExpertDataItem>> - 成功时返回分类的资料项Map，失败时抛出异常
     */
    override suspend fun getExperDataList(getExpertDataReq: GetExpertDataReq): Map<String, List<ExpertDataItem>> {
        val params = getExpertDataReq.toQueryMap()

        val response = apiCollege.getExperDataList(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        // The map is returned as delivered, so an empty map or missing categories reach the caller
        // unchanged.
        return response.result
    }

    /**
     * 保存用户资料反馈
     *
     * @param saveAdviceReq 请求参数
     * @return String - 成功时返回提示信息，失败时抛出异常
     */
    override suspend fun saveAdvice(saveAdviceReq: SaveAdviceReq): String {
        // The request object is passed to the API as it is instead of being flattened into a query
        // map like the other calls.
        val response = apiCollege.saveAdvice(saveAdviceReq)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

}
