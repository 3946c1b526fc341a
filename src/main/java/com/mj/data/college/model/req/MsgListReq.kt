/*
 * Paging for a message list, defaulting to page 1 of 10.
 */
package com.mj.data.college.model.req

data class MsgListReq(val pageNo: String = "1", val pageSize: String = "10")
