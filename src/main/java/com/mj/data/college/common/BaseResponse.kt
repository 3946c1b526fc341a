/*
 * Wraps a server reply with a status code, two message fields and a typed result.
 */
package com.mj.data.college.common

data class BaseResponse<out T>(
    val success:Boolean?,
    val code: Int,
    val message: String,
    val msg: String,
    val result: @UnsafeVariance T
){

    fun getMsgResult(): String = if (message.isNullOrEmpty()) msg else message

    /**
     * Success depends only on code 200; the success field is not read.
     */
    val isSuccess: Boolean get() = code == 200
}
