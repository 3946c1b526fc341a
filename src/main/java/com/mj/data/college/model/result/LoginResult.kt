/*
 * Pairs a nullable token with a nullable dateTime string, and both default to null.
 */
package com.mj.data.college.model.result

data class LoginResult(
    val dateTime: String? = null,
    val token: String? = null
)
