/*
 * Rank request holding a score, a province and a subject code, with a helper that makes that code
 * from a subject name.
 */
package com.mj.data.college.model.req

data class GetRankReq(
    val score: String? = null,
    val province: String? = null,
    val firstSubject: String,
    val scoreType: String = ""
    ) {
    companion object{
        /**
         * Maps the four known subject names to "1" through "4"; null or any other text gives "0".
         */
        fun transferFirstSubject(subject:String?):String{
           return when(subject){
                "物理" -> "1"
                "历史" -> "2"
                "文科" -> "3"
                "理科" -> "4"
                else ->"0"
            }
        }
    }
}
