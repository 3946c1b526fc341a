/*
 * Loads an exam paper suit and one subject's paper through two parallel requests and merges both
 * into one state flow that the screen observes, along with the student's info. Each request runs
 * in its own job, which is cancelled and replaced when the request restarts. Each collector sets
 * its own done flag and reads the other's, so loading ends only after both requests finish. Call
 * init or updateExaminationPaperDetail with a suit id first; switchSubject reuses the id of the
 * suit that has already loaded.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExaminationSubjectViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

   /**
    * Every write copies the current value, so fields that an update does not name keep the results
    * of the other request.
    */
   private val _uiState = MutableStateFlow(ExaminationSubjectUiState())
    val uiState: StateFlow<ExaminationSubjectUiState> = _uiState.asStateFlow()

   /**
    * The handles of the running requests; cancelling the old job before starting a new one stops a
    * late result for an earlier id or subject from overwriting newer state.
    */
   private var suitDetailJob: Job? = null
   private var paperDetailJob: Job? = null
   /**
    * Written by one collector and read by the other when isLoading is worked out; each flag goes
    * back to false when its request restarts.
    */
   private var suitDetailDone = false
   private var paperDetailDone = false

   init {
      initUserInfo()
     }

   /**
    * 从本地读取学生信息，本地没有时先从服务端拉取
    */
   private fun initUserInfo() {
      viewModelScope.launch {
         val userInfoCloud = userRepository.getUserInfoFromLocal()
         val userInfo = userInfoCloud?.toUserInfo()
         if (userInfo != null) {
            _uiState.value = _uiState.value.copy(userInfo = userInfo)
           } else {
            // When nothing is stored locally, fetch from the server and read the local store
            // again; if it is still empty, userInfo is left unchanged.
            userRepository.fetchUserInfo()
            val userInfoCloud = userRepository.getUserInfoFromLocal()
            userInfoCloud?.let {
               val userInfo = userInfoCloud.toUserInfo()
               _uiState.value = _uiState.value.copy(userInfo = userInfo)
              }
           }
        }
     }

   /**
    * 初始化，异步请求试卷套题详情和试卷详情
    */
   fun init(id: String, subject: String) {
      // Both requests start at once without waiting on each other, and they may finish in either
      // order.
      this.getExaminationPaperSuitDetail(id)
      this.getExaminationPaperDetail(id, subject)
     }

   /**
    * 获取一个套题的详情（包含试卷列表）
    */
   private fun getExaminationPaperSuitDetail(examinationPaperGroupId: String) {
      // Cancel the old job before clearing the flag, so the old collector cannot set it again.
      suitDetailJob?.cancel()
      suitDetailDone = false
      suitDetailJob = viewModelScope.launch {
         try {
            paperRepository.getExaminationPaperSuitDetail(GetExaminationPaperSuitDetailReq(examinationPaperGroupId)).collect { state ->
               when (state) {
                  is LoadingState.Success -> {
                     // isLoading stays true until both requests have finished, so whichever request
                     // finishes first keeps the spinner on for the other.
                     suitDetailDone = true
                     _uiState.value = _uiState.value.copy(
                        isLoading = !paperDetailDone,
                        examinationPaperSuitDetail = state.data,
                        errorMessage = null
                       )
                    }
                  is LoadingState.Error -> {
                     // An error leaves the loaded suit detail untouched and keeps loading on while
                     // the paper detail request is still pending.
                     suitDetailDone = true
                     _uiState.value = _uiState.value.copy(
                        isLoading = !paperDetailDone,
                        errorMessage = state.message
                       )
                    }
                  else -> {
                     // Loading emissions switch the spinner on only while neither detail is
                     // present, so data already on screen is not covered again.
                     if(_uiState.value.examinationPaperSuitDetail == null && _uiState.value.examinationPaperDetail == null) {
                        _uiState.value = _uiState.value.copy(isLoading = true)
                       }
                    }
                 }
              }
            } catch (e: Exception) {
               // Cancellation from a restart must propagate; catching it here would mark the
               // request done and report a false error.
               if (e is CancellationException) throw e
               suitDetailDone = true
               _uiState.value = _uiState.value.copy(
                  isLoading = !paperDetailDone,
                  errorMessage = e.message
                 )
              }
           }
      }
   
   /**
    * 获取整份试卷内容
    */
   private fun getExaminationPaperDetail(examinationPaperSuitGroupId: String, subjectId: String) {
      paperDetailJob?.cancel()
      paperDetailDone = false
      paperDetailJob = viewModelScope.launch {
         try {
            paperRepository.getExaminationPaperDetail(GetMockExamSprintPaperDetailReq(examinationPaperSuitGroupId, subjectId)).collect { state ->
               when (state) {
                  is LoadingState.Success -> {
                     paperDetailDone = true
                     // For example, the suit detail succeeds first, so isLoading = !false = true;
                     // when the paper detail succeeds later, suitDetailDone is true and isLoading
                     // = !true = false.
                     _uiState.value = _uiState.value.copy(
                        isLoading = !suitDetailDone,
                        examinationPaperDetail = state.data,
                        errorMessage = null
                       )
                    }
                  is LoadingState.Error -> {
                     paperDetailDone = true
                     _uiState.value = _uiState.value.copy(
                        isLoading = !suitDetailDone,
                        errorMessage = state.message
                       )
                    }
                  else -> {
                     if(_uiState.value.examinationPaperSuitDetail == null && _uiState.value.examinationPaperDetail == null) {
                        _uiState.value = _uiState.value.copy(isLoading = true)
                       }
                    }
                 }
              }
            } catch (e: Exception) {
               // Cancellation is rethrown, as in the suit request, so a restarted request is not
               // counted as finished.
               if (e is CancellationException) throw e
               paperDetailDone = true
               _uiState.value = _uiState.value.copy(
                  isLoading = !suitDetailDone,
                  errorMessage = e.message
                 )
              }
           }
      }
   
   /**
    * 清空套题和试卷详情，保留学生信息
    */
   fun clearDetailData() {
      // Running requests are not cancelled here, so their later results still land in the new
      // state.
      _uiState.value = ExaminationSubjectUiState(userInfo = _uiState.value.userInfo)
     }

   /**
    * 重置状态（保留学生信息）后重新拉取套题详情和试卷详情
    */
   fun updateExaminationPaperDetail(id: String, subject: String) {
      val cachedUserInfo = _uiState.value.userInfo
      // Starts from a default state that carries only the user info before both requests restart.
      _uiState.value = ExaminationSubjectUiState(userInfo = cachedUserInfo)
      this.getExaminationPaperSuitDetail(id)
      this.getExaminationPaperDetail(id, subject)
     }

   /**
    * Reloads the same suit id with a new subject, and does nothing until the suit detail has
    * loaded; the suit detail is fetched again because updateExaminationPaperDetail resets the
    * state.
    */
   fun switchSubject(subject: String) {
      _uiState?.value?.examinationPaperSuitDetail?.id?.let {
         this.updateExaminationPaperDetail(id = it, subject = subject)
        }
     }
}
