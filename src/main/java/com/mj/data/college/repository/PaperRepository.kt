/*
 * Wraps calls to RemoteDataSource in cold Kotlin flows of LoadingState, so callers collect
 * progress, data or failure from one stream. Every method emits Loading first, then calls the
 * remote source once. A non-null response becomes Success; a null response becomes Error("数据为空");
 * any exception becomes Error with its message, or "网络错误" when the message is null. Only
 * getExperDataDictionaryList touches dataStoreRepository: it emits cached JSON before the network
 * result and writes the result back when it differs. Nothing runs until a flow is collected, and
 * each new collection repeats the request.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.DownloadPaperReq
import com.mj.data.college.model.req.GetExaminationBookDictionaryReq
import com.mj.data.college.model.req.GetExaminationBookPageReq
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.req.GetDownloadCountReq
import com.mj.data.college.model.req.GetExaminationBookSuitDetailReq
import com.mj.data.college.model.req.GetExaminationPaperPageReq
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.model.req.GetExpertDataDetailReq
import com.mj.data.college.model.req.GetExpertDataIntervalReq
import com.mj.data.college.model.req.GetExpertDataRangeReq
import com.mj.data.college.model.req.GetExpertDataReq
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.model.req.GetMockExamPaperListReq
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataItem
import com.mj.data.college.model.result.GetDownloadCountResult
import com.mj.data.college.model.result.GetDownloadLogResult
import com.mj.data.college.model.result.GetExaminationBookDictionaryResult
import com.mj.data.college.model.result.GetExaminationBookPageResult
import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import com.mj.data.college.model.result.GetExaminationPaperPageResult
import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.mj.data.college.model.result.GetExpertDataDetailResult
import com.mj.data.college.model.result.GetExpertDataIntervalResult
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import com.mj.data.college.model.result.GetMockExamPaperListResult
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.model.result.MockExamSprintTopicItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * Both dependencies arrive through the injected constructor; they are internal rather than
 * private, so code in the same module can reach the remote source and the preference store
 * directly.
 */
class PaperRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {
    // 先发出缓存数据，再请求网络；数据有变化时发出新数据并更新缓存
    fun getExperDataDictionaryList(): Flow<LoadingState<List<ExperDataDictionaryResult>?>> = flow {
        // Loading goes out before the cache read, so a collector can show progress even while the
        // stored value is being fetched.
        emit(LoadingState.Loading)
        // The log line is written on every collection, before either the cache or the network is
        // touched.
        Timber.i("getExperDataDictionaryList(): append=getExperDataDictionaryList")
        try {
            // The cache lives under AppPrefs.HTTP_CACHE with the method name as its key; the save
            // below uses the same key, which is what lets a later collection find this entry.
            val cache: Any = dataStoreRepository.getValue(
                AppPrefs.HTTP_CACHE,
                "getExperDataDictionaryList"
            )
            // The stored value is cast to String and parsed as a JSON list; if the cast fails, the
            // exception lands in the catch below and the flow ends with Error without ever calling
            // the network.
            val lastCache =
                GsonUtils.fromJsonToList(
                    cache as String,
                    ExperDataDictionaryResult::class.java
                )
            lastCache.let {
                // Only a non-null parse result is emitted, so when no cached list can be produced
                // the collector goes straight from Loading to the network outcome.
                if (lastCache != null) {
                    emit(LoadingState.Success(lastCache))
                }
            }

            // The network request always follows the cache step, so a collector that received
            // cached data may receive a second Success a moment later.
            val response = remoteDataSource.getExperDataDictionaryList()
            if (response != null) {
                // Change is judged by comparing toString text, not by equals. If both lists print
                // the same text, nothing is emitted or saved, and the cached Success stays the
                // collector's last value. When lastCache is null it prints as "null", which
                // differs from any non-null list's text (an empty list prints "[]"), so the
                // response is always emitted in that case.
                if (lastCache.toString() != response.toString()) {
                    emit(LoadingState.Success(response))
                    // The Success is emitted before the save runs. If the save throws, the
                    // collector has already seen the new data and then also receives the Error
                    // from the catch block.
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(response),
                        "getExperDataDictionaryList"
                    )
                }
            } else {
                // This Error can follow a cached Success emitted earlier in the same collection,
                // so collectors should not assume an Error means they have no data.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions from the cache read, the JSON parse, the network call and the save all
            // end here, with no retry.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Whatever map RemoteDataSource returns is handed to the collector unchanged, including its
     * lists.
     */
    fun getExperDataList(getExpertDataReq: GetExpertDataReq): Flow<LoadingState<Map<String, List<ExpertDataItem>>>> = flow {
        // From here on, every method follows the same pattern without a cache: Loading, one remote
        // call, then a single Success or Error.
        emit(LoadingState.Loading)
        // The request object is logged through its toString, so what the log shows depends on how
        // that type prints itself.
        Timber.i("getExperDataList(): params=$getExpertDataReq, append=getExperDataList")
        try {
            val response = remoteDataSource.getExperDataList(getExpertDataReq)

            // Only null counts as empty; an empty map is still emitted as Success.
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The detail request is passed to the remote source as is; the result type is whatever that
     * call returns, and it is not transformed here.
     */
    fun getExpertDataDetail(getExpertDataDetailReq: GetExpertDataDetailReq): Flow<LoadingState<GetExpertDataDetailResult>> = flow {
        emit(LoadingState.Loading)
        // The log uses the same "params=…, append=<method name>" format as the other
        // request-taking methods, which makes these entries easy to filter by method.
        Timber.i("getExpertDataDetail(): params=$getExpertDataDetailReq, append=getExpertDataDetail")
        try {
            val response = remoteDataSource.getExpertDataDetail(getExpertDataDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * A non-null empty list passes the null check, so a range query with no values reaches the
     * collector as Success(emptyList) rather than Error.
     */
    fun getExpertDataRange(getExpertDataRangeReq: GetExpertDataRangeReq): Flow<LoadingState<List<String>>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExpertDataRange(): params=$getExpertDataRangeReq, append=getExpertDataRange")
        try {
            val response = remoteDataSource.getExpertDataRange(getExpertDataRangeReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * This method has the same structure as getExpertDataRange but returns a single interval
     * result object instead of a list of strings.
     */
    fun getExpertDataInterval(getExpertDataIntervalReq: GetExpertDataIntervalReq): Flow<LoadingState<GetExpertDataIntervalResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExpertDataInterval(): params=$getExpertDataIntervalReq, append=getExpertDataInterval")
        try {
            val response = remoteDataSource.getExpertDataInterval(getExpertDataIntervalReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Takes no request and writes no Timber log line, so only the printed stack trace records a
     * failure for this call.
     */
    fun getDownloadLog(): Flow<LoadingState<GetDownloadLogResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.getDownloadLog()

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Builds DownloadPaperReq(id, type) exactly as downloadPaper does, but sends it to
     * remoteDataSource.downloadPaper1, a different remote method; the String it returns is passed
     * through unchanged.
     */
    fun downloadPaper1(id: String, type: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            // Argument order matters: id goes first and type second, matching DownloadPaperReq's
            // constructor.
            val response = remoteDataSource.downloadPaper1(DownloadPaperReq(id, type))

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The same id and type pair is wrapped as in downloadPaper1, but the call goes to
     * remoteDataSource.downloadPaper instead.
     */
    fun downloadPaper(id: String, type: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.downloadPaper(DownloadPaperReq(id, type))

            // An empty String is not null, so it is emitted as Success; only a null response is
            // reported as "数据为空".
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The id and type pair is wrapped in GetDownloadCountReq rather than DownloadPaperReq, in the
     * same order.
     */
    fun getDownloadCount(id: String, type: String): Flow<LoadingState<GetDownloadCountResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.getDownloadCount(GetDownloadCountReq(id, type))

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The response is an Int from the remote source, and the only failure besides an exception is
     * a null response.
     */
    fun getDataCount(): Flow<LoadingState<Int>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.getDataCount()

            // A count of 0 is still a non-null value, so it is emitted as Success(0), not as an
            // empty-data Error.
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /// 模拟考试试卷信息
    fun getMockExamPaperList(getMockExamPaperListReq: GetMockExamPaperListReq): Flow<LoadingState<GetMockExamPaperListResult>> = flow {
        // Besides any exception, a null response is the only case that produces Error.
        emit(LoadingState.Loading)
        // The Timber tag is written before the try block, so the request is logged even if the
        // remote call throws right away.
        Timber.i("getMockExamPaperList(): params=$getMockExamPaperListReq, append=getMockExamPaperList")
        try {
            val response = remoteDataSource.getMockExamPaperList(getMockExamPaperListReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * This method has the same shape as getMockExamPaperList, but the request type, the remote
     * method and the result type belong to the monthly list.
     */
    fun getMockExamMonthlyList(getMockExamMonthlyListReq: GetMockExamMonthlyListReq): Flow<LoadingState<GetMockExamMonthlyListResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMockExamMonthlyList(): params=$getMockExamMonthlyListReq, append=getMockExamMonthlyList")
        try {
            val response = remoteDataSource.getMockExamMonthlyList(getMockExamMonthlyListReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Emits the remote list as is; an empty topic list arrives as Success with no elements.
     */
    fun getMockExamSprintTopics(getMockExamSprintTopicsReq: GetMockExamSprintTopicsReq): Flow<LoadingState<List<MockExamSprintTopicItem>>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMockExamSprintTopics(): params=$getMockExamSprintTopicsReq, append=getMockExamSprintTopics")
        try {
            val response = remoteDataSource.getMockExamSprintTopics(getMockExamSprintTopicsReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The topic-detail request goes to its own remote method; this layer adds no checks on the
     * request's fields.
     */
    fun getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq: GetMockExamSprintTopicsDetailReq): Flow<LoadingState<GetMockExamSprintTopicsDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMockExamSprintTopicsDetail(): params=$getMockExamSprintTopicsDetailReq, append=getMockExamSprintTopicsDetail")
        try {
            val response = remoteDataSource.getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The sprint detail follows the same pattern: Loading, then a single Success or Error, and the
     * flow completes.
     */
    fun getMockExamSprintDetail(getMockExamSprintDetailReq: GetMockExamSprintDetailReq): Flow<LoadingState<GetMockExamSprintDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMockExamSprintDetail(): params=$getMockExamSprintDetailReq, append=getMockExamSprintDetail")
        try {
            val response = remoteDataSource.getMockExamSprintDetail(getMockExamSprintDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Uses GetMockExamSprintPaperDetailReq and GetMockExamSprintPaperDetailResult, the same types
     * that getExaminationPaperDetail reuses below.
     */
    fun getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): Flow<LoadingState<GetMockExamSprintPaperDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMockExamSprintPaperDetail(): params=$getMockExamSprintPaperDetailReq, append=getMockExamSprintPaperDetail")
        try {
            val response = remoteDataSource.getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The suit-detail request is logged and forwarded unchanged, and the result reaches the
     * collector as a single Success or Error.
     */
    fun getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq: GetExaminationPaperSuitDetailReq): Flow<LoadingState<GetExaminationPaperSuitDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationPaperSuitDetail(): params=$getExaminationPaperSuitDetailReq, append=getExaminationPaperSuitDetail")
        try {
            val response = remoteDataSource.getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Shares getMockExamSprintPaperDetail's request and result types but calls
     * remoteDataSource.getExaminationPaperDetail, and its log entry is tagged with its own name.
     * Changing either of those types affects both methods.
     */
    fun getExaminationPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): Flow<LoadingState<GetMockExamSprintPaperDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationPaperDetail(): params=$getMockExamSprintPaperDetailReq, append=getExaminationPaperDetail")
        try {
            val response = remoteDataSource.getExaminationPaperDetail(getMockExamSprintPaperDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Paged examination papers: any paging fields travel inside the request object, and this
     * method does not check them.
     */
    fun getExaminationPaperPage(getExaminationPaperPageReq: GetExaminationPaperPageReq): Flow<LoadingState<GetExaminationPaperPageResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationPaperPage(): params=$getExaminationPaperPageReq, append=getExaminationPaperPage")
        try {
            val response = remoteDataSource.getExaminationPaperPage(getExaminationPaperPageReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The book-page variant mirrors getExaminationPaperPage, with book request and result types
     * and its own remote method.
     */
    fun getExaminationBookPage(getExaminationBookPageReq: GetExaminationBookPageReq): Flow<LoadingState<GetExaminationBookPageResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationBookPage(): params=$getExaminationBookPageReq, append=getExaminationBookPage")
        try {
            val response = remoteDataSource.getExaminationBookPage(getExaminationBookPageReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The declared element type is nullable, but the null check means Success never carries null
     * here; a null response becomes Error.
     */
    fun getExaminationBookPaperList(getExaminationBookPaperListReq: GetExaminationBookPaperListReq): Flow<LoadingState<List<ExaminationBookPaperItem>?>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationBookPaperList(): params=$getExaminationBookPaperListReq, append=getExaminationBookPaperList")
        try {
            val response = remoteDataSource.getExaminationBookPaperList(getExaminationBookPaperListReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The book suit detail is passed through with the same Loading, Success or Error sequence as
     * the other detail lookups.
     */
    fun getExaminationBookSuitDetail(getExaminationBookSuitDetailReq: GetExaminationBookSuitDetailReq): Flow<LoadingState<GetExaminationBookSuitDetailResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationBookSuitDetail(): params=$getExaminationBookSuitDetailReq, append=getExaminationBookSuitDetail")
        try {
            val response = remoteDataSource.getExaminationBookSuitDetail(getExaminationBookSuitDetailReq)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * The request parameter here is simply named req; it appears in the log line and goes to the
     * remote source unchanged.
     */
    fun getExaminationBookDictionary(req: GetExaminationBookDictionaryReq): Flow<LoadingState<GetExaminationBookDictionaryResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getExaminationBookDictionary(): params=$req, append=getExaminationBookDictionary")
        try {
            val response = remoteDataSource.getExaminationBookDictionary(req)

            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // This is the same fallback as everywhere else: a failure with no message is reported
            // as "网络错误".
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

}
