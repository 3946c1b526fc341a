/*
 * Holds a score submission as string fields that default to empty, and its companion turns Chinese
 * subject names into the numeric codes those subject fields carry, returning null for names it
 * does not know.
 */
package com.mj.data.college.model.req

data class SaveScoreReq(
    val score: String = "", //成绩
    val rankNum: String = "", //位次
    val province: String = "", //报考省份ID
    val firstSubject: String = "", //1物理2历史
    val secondSubject: String = "", //再选科目
    val scoreType: String = ""
){
    companion object {
        /**
         * Maps a first subject name to its code, e.g. 物理 gives "1" and 理科 gives "4"; null or other
         * text gives null.
         */
        fun transferFirstSubject(str: String?):String?{
            return when(str){
                "物理"-> "1"
                "历史"-> "2"
                "文科"-> "3"
                "理科"-> "4"
                else -> null
            }
        }

        /**
         * 物理 and 历史 keep the same codes "1" and "2" as in the first-subject mapping; unknown input
         * gives null.
         */
        fun transferSecondSubject(str: String?):String?{
            return when(str){
                "政治"-> "6"
                "历史"-> "2"
                "地理"-> "5"
                "物理"-> "1"
                "化学"-> "3"
                "生物"-> "4"
                "技术"-> "7"
                else -> null
            }
        }
    }
}
