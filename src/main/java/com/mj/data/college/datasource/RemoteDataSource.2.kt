package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.GetRankReq
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.result.GetRankResult
import com.mj.data.college.model.result.LoginResult
import com.mj.data.college.model.result.MatchSchoolCountResult
import com.mj.data.college.model.result.MatchSchoolListResult
import com.mj.data.college.model.result.ScoreFloatResult
import timber.log.Timber

// Remote calls for login, user info, ranking, score saving, score floats and school matching.
// Each call goes through the API and unwraps the response, throwing when the request failed.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    ////////////////////////////
    //Login
    ///////////////////////////
    override suspend fun loginByToken(loginReq: LoginReq): LoginResult {
        // Login, rank and score-float requests are flattened into a query map. Score saving and
        // the school-match calls pass their request object to the API unchanged.
        val queryMap = GsonUtils.toQueryMap(loginReq)
        return handleResult(apiCollege.loginByToken(queryMap))
    }

    override suspend fun getUserInfo(): UserInfoCloud {
        return handleResult(apiCollege.getUserInfo())
    }

    ////////////////////////////
    //Score
    ///////////////////////////
    override suspend fun getRank(getRankReq: GetRankReq): GetRankResult {
        val queryMap = GsonUtils.toQueryMap(getRankReq)
        return handleResult(apiCollege.getRank(queryMap))
    }

    override suspend fun saveScore(saveScoreReq: SaveScoreReq): String {
        return handleResult(apiCollege.saveScore(saveScoreReq))
    }

    override suspend fun scoreFloat(scoreFloatReq: ScoreFloatReq): ScoreFloatResult {
        val queryMap = GsonUtils.toQueryMap(scoreFloatReq)
        return handleResult(apiCollege.scoreFloat(queryMap))
    }

    /////////////////////////////////
    //Match School
    ////////////////////////////////
    override suspend fun matchSchoolCount(matchSchoolCountReq: MatchSchoolCountReq): MatchSchoolCountResult {
        return handleResult(apiCollege.matchSchoolCount(matchSchoolCountReq))
    }

    override suspend fun matchSchoolCount4SpecialOrJob(matchSchoolCountReq: MatchSchoolCountReq): MatchSchoolCountResult {
        return handleResult(apiCollege.matchSchoolCount4SpecialOrJob(matchSchoolCountReq))
    }

    override suspend fun matchSchoolList(matchSchoolListReq: MatchSchoolListReq): MatchSchoolListResult {
        return handleResult(apiCollege.matchSchoolList(matchSchoolListReq))
    }

    override suspend fun matchSchoolList4SpecialOrJob(matchSchoolListReq: MatchSchoolListReq): MatchSchoolListResult {
        return handleResult(apiCollege.matchSchoolList4SpecialOrJob(matchSchoolListReq))
    }


    // Code 500 carries a server message worth showing; anything else gets a generic one.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> handleResult(dataBase: BaseResponse<T?>): T {
        if (!dataBase.isSuccess) {
            val errorMsg = if (dataBase.code == 500) dataBase.message else "请求失败"
            // Logged before throwing so the real code and server message are kept even when the
            // thrown text is the generic one.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${dataBase.code}, message=${dataBase.message}")
            // A plain Exception is thrown, so callers must catch Exception; its message is the
            // text meant for display.
            throw Exception(errorMsg)
        }
        // The cast is unchecked at runtime, so a successful response whose result is null is
        // returned as null instead of throwing.
        return dataBase.result as T
    }
}
