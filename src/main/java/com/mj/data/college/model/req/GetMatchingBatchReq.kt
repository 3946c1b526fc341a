package com.mj.data.college.model.req

// 空的请求参数类
class GetMatchingBatchReq
