/*
 * Parameterless request; toString returns only the fixed class name.
 */
package com.mj.data.college.model.req

/**
 * 参数：无
 */
class GetSchoolScaleListReq {
    override fun toString(): String {
        return "GetSchoolScaleListReq"
    }
}
