/*
 * Wraps RemoteDataSource calls and DataStore-backed caching in cold Flows of LoadingState, one per
 * job and career query. Each flow first emits Loading, then Success or Error, and rethrows
 * CancellationException so that cancelling the collector stops it. Cached variants read JSON from
 * AppPrefs.HTTP_CACHE and emit it first, then emit the network result only when its toString
 * differs, and save it. The private helpers remoteOnly and cachedThenRemote hold the two common
 * patterns, and most public methods are one-line calls to them. Two members delegate to top-level
 * functions imported under aliases, because a call by the same name inside the class would resolve
 * to the member itself.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.req.GetEnterpriseJobListReq
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.req.GetExamCompareJobReq
import com.mj.data.college.model.req.GetJobDetailReq
import com.mj.data.college.model.req.GetJobSalaryYearReq
import com.mj.data.college.model.req.GetSameCareerReq
import com.mj.data.college.model.req.JobCompareReq
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetEmploymentIndexConfigResult
import com.mj.data.college.model.result.GetEnterpriseJobListResult
import com.mj.data.college.model.result.GetEnterpriseJobPageResult
import com.mj.data.college.model.result.GetExamCompareDetailResult
import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareJobResult
import com.mj.data.college.model.result.GetExamCompareResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.GetJobListResult
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.mj.data.college.model.result.GetJobSalaryYearResult
import com.mj.data.college.model.result.GetSameCareerResult
import com.mj.data.college.model.result.JobCompareResult
import com.mj.data.college.model.result.JobDetailByJobNameResult
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.MoreJobResult
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.mj.data.college.repository.getExamCompare as examCompareFlow
import com.mj.data.college.repository.getJobSalaryChange as jobSalaryChangeFlow
import timber.log.Timber

/**
 * 职业/同类职业仓库
 */
class JobRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {

    /**
     * Up to three emissions: Loading, the cached detail if it parses, then the network detail if
     * it differs from the cache.
     */
    fun getJobDetail(id: String): Flow<LoadingState<GetJobDetailResult>> = flow {
        emit(LoadingState.Loading)

        // The key holds the id, so each job detail is cached separately under AppPrefs.HTTP_CACHE.
        val cacheKey = "getJobDetail:id=${id}" // 生成缓存键
        Timber.i("getJobDetail(): id=$id")

        try {
            // 从 DataStore 获取缓存
            val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
            // A missing or unparsable entry gives null here, which makes the network call the only
            // source of data.
            val cachedData = GsonUtils.fromJson(cacheJson, GetJobDetailResult::class.java)

            // 如果有缓存，优先发射缓存数据
            if (cachedData != null) {
                // The cache is emitted before the network call, so the UI can render stale data
                // while the request runs.
                emit(LoadingState.Success(cachedData))
            }

            val req = GetJobDetailReq(id)
            val collegeList = remoteDataSource.getJobDetail(req)

            // 处理网络返回结果
            if (collegeList != null) {
                // 如果网络数据与缓存数据不同，或者原本没有缓存，则更新 UI
                if (collegeList.toString() != cachedData.toString()) {
                    // With no cache, cachedData.toString() is the string "null", so any non-null
                    // network result differs and is emitted and saved.
                    emit(LoadingState.Success(collegeList))

                    // 将最新数据存入缓存
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(collegeList), cacheKey)
                }
            } else {
                // 如果网络返回空且本地无缓存，则报错
                if (cachedData == null) {
                    // A null network result is only an error when nothing was shown from the
                    // cache; otherwise the cached Success stands.
                    emit(LoadingState.Error("数据为空"))
                }
            }

        } catch (e: Exception) {
            // Cancellation must propagate out of the flow and must not be turned into an Error
            // emission.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Has no cache: it emits Loading, then either Success or Error with "数据为空" when the remote
     * returns null.
     */
    fun getJobDetailByJobName(jobName: String): Flow<LoadingState<JobDetailByJobNameResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getJobDetailByJobName(): jobName=$jobName")
        try {
            val result = remoteDataSource.getJobDetailByJobName(jobName)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    companion object {
        private const val CACHE_VALIDITY_DAYS = 1L
        /**
         * One day in milliseconds, 86,400,000, used by getJobList to decide whether its cache is
         * still fresh.
         */
        private val CACHE_VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(CACHE_VALIDITY_DAYS)
    }

    /**
     * 获取全部职业三级结构（带缓存优化）
     */
    fun getJobList(): Flow<LoadingState<GetJobListResult>> = flow {
        emit(LoadingState.Loading)
        try {
            // The same fixed string serves as both log tag and cache key, and the timestamp key
            // appends "_timestamp" to it.
            val append = "getJobList:获取全部职业三级结构"
            val cacheKey = append
            val cacheTimeKey = "${append}_timestamp"
            Timber.i("getJobList(): append=$append")

            // 检查缓存时间戳
            val timestamp = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheTimeKey)
            // A missing or non-numeric timestamp becomes 0, so the age is the whole epoch time and
            // the cache counts as stale.
            val cacheTime = timestamp?.toLongOrNull() ?: 0L
            val currentTime = System.currentTimeMillis()
            // Example: data saved 2 hours ago gives an age of 7,200,000, which is under
            // 86,400,000, so the cache is used; after 25 hours it is not.
            val isCacheValid = (currentTime - cacheTime) < CACHE_VALIDITY_MILLIS

            var cachedData: GetJobListResult? = null
            if (isCacheValid) {
                val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, cacheKey)
                cachedData = GsonUtils.fromJson(cacheJson, GetJobListResult::class.java)
                if (cachedData != null) {
                    emit(LoadingState.Success(cachedData))
                    // A fresh cache ends the flow here with no network request, so the list can be
                    // at most one day old.
                    return@flow
                }
            }

            // This point is reached when the cache is stale, missing or unparsable.
            val newData = remoteDataSource.getJobList()
            if (newData != null) {
                val newJson = newData.toString()
                val cachedJson = cachedData?.toString()
                if (newJson != cachedJson) {
                    emit(LoadingState.Success(newData))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(newData), cacheKey)
                    // The stored time is currentTime, read before the fetch, so the one-day window
                    // starts when the request began.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        currentTime.toString(),
                        cacheTimeKey
                    )
                }
            } else if (cachedData == null) {
                // A stale cache is never emitted, so a null network result here always ends in
                // Error.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 分页获取更多职业
     */
    fun getMoreJob(pageNum: String, pageSize: String, industry: String, sort: String): Flow<LoadingState<List<MoreJobResult>>> =
        flow {
            emit(LoadingState.Loading)
            try {
                // All paging and filter arguments are passed through as strings, unchanged.
                val result = remoteDataSource.moreJob(pageNum, pageSize, industry, sort)
                // An empty page is reported as Error, the same as null, so callers must treat
                // Error as the end of paging too.
                if (!result.isNullOrEmpty()) {
                    emit(LoadingState.Success(result))
                } else {
                    emit(LoadingState.Error("数据为空"))
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    /**
     * 获取就业景气指数相关配置
     */
    fun getEmploymentIndexConfig(): Flow<LoadingState<GetEmploymentIndexConfigResult>> =
        cachedThenRemote("getEmploymentIndexConfig", { GsonUtils.fromJson(it, GetEmploymentIndexConfigResult::class.java) }) { remoteDataSource.getEmploymentIndexConfig() }

    /**
     * 保存最近查看的职业
     */
    suspend fun saveRecentJob(job: JobItem) {
        try {
            // The recent list is stored as one JSON array under its own preference, not under
            // HTTP_CACHE.
            val cacheJson = dataStoreRepository.getValue(AppPrefs.RECENT_JOBS_CACHE)
            // A missing or unparsable list starts from empty, so a corrupt entry is replaced by a
            // list holding only this job.
            val recentJobs = GsonUtils.fromJsonToList(cacheJson, JobItem::class.java)
                ?.toMutableList() ?: mutableListOf()

            // 移除重复项
            recentJobs.removeAll { it.id == job.id }

            // 添加到列表开头
            recentJobs.add(0, job)

            // 只保留最近的3个
            val updatedJobs = if (recentJobs.size > 3) {
                // Example: stored [A, B, C] plus D becomes [D, A, B, C], which is cut to [D, A,
                // B]; saving B instead gives [B, A, C].
                recentJobs.take(3)
            } else {
                recentJobs
            }

            // 保存更新后的列表
            dataStoreRepository.save(AppPrefs.RECENT_JOBS_CACHE, GsonUtils.toJson(updatedJobs))
        } catch (e: Exception) {
            // Failures are only printed and never reach the caller, and the stored list then stays
            // as it was.
            e.printStackTrace()
        }
    }

    /**
     * 获取最近查看的职业
     */
    suspend fun getRecentJobs(): List<JobItem> {
        // Returns the list in most-recent-first order as written by saveRecentJob, or empty when
        // it is missing or unreadable.
        return try {
            val cacheJson = dataStoreRepository.getValue(AppPrefs.RECENT_JOBS_CACHE)
            GsonUtils.fromJsonToList(cacheJson, JobItem::class.java) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 获取企业岗位列表
     */
    fun getEnterpriseJobList(req: GetEnterpriseJobListReq): Flow<LoadingState<GetEnterpriseJobListResult>> =
        remoteOnly("getEnterpriseJobList") { remoteDataSource.getEnterpriseJobList(req) }

    /**
     * 分页获取企业岗位
     */
    fun getEnterpriseJobPage(req: GetEnterpriseJobPageReq): Flow<LoadingState<GetEnterpriseJobPageResult>> =
        remoteOnly("getEnterpriseJobPage") { remoteDataSource.getEnterpriseJobPage(req) }

    /**
     * 考研对比
     */
    fun getExamCompare(examCompareReq: ExamCompareReq): Flow<LoadingState<List<GetExamCompareResult>>> =
        examCompareFlow(examCompareReq)

    /**
     * 模拟考研对比数据
     */
    fun mockExamCompare(): Flow<LoadingState<List<GetExamCompareResult>>> = flow {
        emit(LoadingState.Loading)
        try {
            Timber.i("mockExamCompare()")

            // Always emits Loading and then Success with an empty list, without touching the cache
            // or the network.
            val data = emptyList<GetExamCompareResult>()

            emit(LoadingState.Success(data))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取考研对比热门数据
     */
    fun getExamCompareHot(): Flow<LoadingState<GetExamCompareHotResult>> =
        cachedThenRemote("getExamCompareHot", { GsonUtils.fromJson(it, GetExamCompareHotResult::class.java) }) { remoteDataSource.getExamCompareHot() }

    /**
     * 获取考研对比详情
     */
    fun getExamCompareDetail(): Flow<LoadingState<GetExamCompareDetailResult>> =
        cachedThenRemote("getExamCompareDetail", { GsonUtils.fromJson(it, GetExamCompareDetailResult::class.java) }) { remoteDataSource.getExamCompareDetail() }

    /**
     * 获取考研对比关联职业
     */
    fun getExamCompareJob(req: GetExamCompareJobReq): Flow<LoadingState<GetExamCompareJobResult>> =
        remoteOnly("getExamCompareJob") { remoteDataSource.getExamCompareJob(req) }

    /**
     * 获取同类职业
     */
    fun getSameCareer(req: GetSameCareerReq): Flow<LoadingState<List<GetSameCareerResult>>> =
        flow {
            // Always fetches from the network, and nothing is cached.
            emit(LoadingState.Loading)

            try {
                Timber.i("getSameCareer()")
                val list = remoteDataSource.getSameCareer(req)
                // A null and an empty list are both reported as Error "数据为空".
                val result = list.orEmpty()
                if (result.isNotEmpty()
                ) emit(LoadingState.Success(result)) else emit(LoadingState.Error("数据为空"))
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    /**
     * 岗位对比
     */
    fun jobCompare(req: JobCompareReq): Flow<LoadingState<List<JobCompareResult>>> = flow {
        emit(LoadingState.Loading)

        try {
            // The request's JSON is part of the key, so each distinct comparison request gets its
            // own cache entry.
            val append = "jobCompare:${GsonUtils.toJson(req)}"
            Timber.i("jobCompare(): append=$append")

            // 获取缓存数据
            val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            // orEmpty turns a missing or unparsable cache into an empty list, which the checks
            // below treat as no cache.
            val cacheResult = GsonUtils.fromJsonToList(cache, JobCompareResult::class.java).orEmpty()

            // 发送缓存数据（如果有）
            if (cacheResult.isNotEmpty()) {
                // An empty cached list is never emitted, because it cannot be told apart from
                // having no cache.
                emit(LoadingState.Success(cacheResult))
            }

            // 获取网络数据
            val list = remoteDataSource.jobCompare(req)
            val result = list.orEmpty()

            // 比较网络数据和缓存数据
            if (result.isNotEmpty() && result.toString() != cacheResult.toString()) {
                // Emitted and saved only when the network list is non-empty and differs from the
                // cache; an equal list causes no emission and no write.
                emit(LoadingState.Success(result))
                // 保存到缓存
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
            } else if (result.isEmpty() && cacheResult.isEmpty()) {
                // An empty network list with a non-empty cache emits nothing more, so the cached
                // Success remains the last state.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 模拟职业对比数据
     */
    fun mockJobCompare(): Flow<LoadingState<List<JobCompareResult>>> = flow {
        emit(LoadingState.Loading)
        try {
            Timber.i("mockJobCompare()")

            val data = emptyList<JobCompareResult>()

            emit(LoadingState.Success(data))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 根据岗位 id 和城市获取薪资与就业量走势
     */
    fun getJobSalaryChange(id: String, city: String): Flow<LoadingState<GetJobSalaryChangeResult>> =
        jobSalaryChangeFlow(id, city)

    /**
     * 根据岗位 id 和城市获取月薪
     */
    fun getJobSalaryYear(id: String, city: String): Flow<LoadingState<GetJobSalaryYearResult>> =
        remoteOnly("getJobSalaryYear") { remoteDataSource.getJobSalaryYear(GetJobSalaryYearReq(id, city)) }

    /**
     * 根据岗位 id 获取所有城市的薪酬
     */
    fun getAllCity(id: String): Flow<LoadingState<GetAllCitySalaryResult>> = flow { collectAllCity(id, this) }

    /**
     * 根据岗位 id 获取所有城市的历年薪酬
     */
    fun getAllCityYear(id: String): Flow<LoadingState<GetAllCitySalaryYearResult>> = flow { collectAllCityYear(id, this) }

    /**
     * Emits Loading, then the network result, or Error when it is null. Nothing is cached.
     */
    private fun <T : Any> remoteOnly(name: String, fetch: suspend () -> T?): Flow<LoadingState<T>> = flow {
        // Used by endpoints whose results are never cached; callers supply the fetch lambda, which
        // is called once per collection.
        emit(LoadingState.Loading)
        try {
            Timber.i("$name()")
            // The name is only used for logging, so calling it again fetches again.
            val result = fetch()
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Emits Loading, then the result cached under [key] if there is one, then the network result
     * only when it differs from the cache (and stores it). Error only when neither gives data.
     */
    private fun <T : Any> cachedThenRemote(key: String, parse: (String?) -> T?, fetch: suspend () -> T?): Flow<LoadingState<T>> = flow {
        // Example: the cache holds X and the network returns X, giving Loading then Success(X)
        // only; if it returns Y, it gives Loading, Success(X), Success(Y) and saves Y.
        emit(LoadingState.Loading)
        try {
            Timber.i("$key()")
            // parse receives the raw string, possibly null, so each caller picks the object or
            // list parser; getAllFirstCareer uses the list parser.
            val cacheResult = parse(dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, key))
            if (cacheResult != null) {
                emit(LoadingState.Success(cacheResult))
            }
            val result = fetch()
            if (result != null) {
                // A null cacheResult gives the string "null", so with no cache the first network
                // result is always emitted and stored.
                if (result.toString() != cacheResult.toString()) {
                    emit(LoadingState.Success(result))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), key)
                }
            } else if (cacheResult == null) {
                // An Error follows a cached Success only if neither exists; with a cache, a null
                // fetch ends the flow quietly.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Exceptions from parse or save land here too, so a failure to write the cache turns
            // into an Error emission after the Success.
            if (e is kotlinx.coroutines.CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取全部一级职业
     */
    fun getAllFirstCareer(): Flow<LoadingState<List<GetAllFirstCareerResult>>> =
        cachedThenRemote("getAllFirstCareer", { GsonUtils.fromJsonToList(it, GetAllFirstCareerResult::class.java) }) { remoteDataSource.getAllFirstCareer() }
}
