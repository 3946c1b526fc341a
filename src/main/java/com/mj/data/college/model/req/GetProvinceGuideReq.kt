/*
 * Holds one province value, empty by default, and defines no methods.
 */
package com.mj.data.college.model.req

data class GetProvinceGuideReq(
    val province:String=""
) {
}
