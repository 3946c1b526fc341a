/*
 * Converts between the local Score model and the server's user data. A Score becomes a GetRankReq
 * for rank lookup or a SaveScoreReq for saving, and a UserInfoCloud becomes a Score. Each
 * direction branches on the matched province's subjectMode (1 to 5), which decides which subject
 * set is read or filled and whether a score type is carried. Incoming subjects are numeric code
 * strings that the two NumToStr tables turn into subject names. Outgoing subjects go through
 * transferFirstSubject and transferSecondSubject on the request classes.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.GetRankReq
import com.mj.data.college.model.req.SaveScoreReq
import timber.log.Timber

// 用来处理保存个人信息的服务端数据，映射为UIState数据，或转换为需要传递的对象

fun Score.toGetRankReq(): GetRankReq {
    // Only modes 1 and 4 send a first subject, taken from the first element of subjectPickSet1. An
    // empty set passes null to transferFirstSubject.
    val subjectPickFirst = when (province?.subjectMode) {
        1 -> GetRankReq.transferFirstSubject(subjectPickSet1.firstOrNull())
        2 -> ""
        3 -> ""
        4 -> GetRankReq.transferFirstSubject(subjectPickSet1.firstOrNull())
        5 -> ""
        else -> ""
    }
    // Only mode 2 sends a score type, copied from subjectTopType or empty when it is null.
    val subjectPickSecond = when (province?.subjectMode) {
        1 -> ""
        2 -> subjectTopType ?: ""
        3 -> ""
        4 -> ""
        5 -> ""
        else -> ""
    }
    // With no province, both subjects are empty and province stays null.
    return GetRankReq(
        score = myScore,
        province = province?.code,
        firstSubject = subjectPickFirst,
        scoreType = subjectPickSecond,
    )
}

/**
 * Each subject field is built by mapping set elements through the request's transfer functions and
 * joining the results with commas. Elements that map to null are skipped, so recognised values x
 * and y give "x,y".
 */
fun Score.toSaveScoreReq(): SaveScoreReq {
    Timber.i("SaveScoreReq subjectPickSet1 = $subjectPickSet1")
    Timber.i("SaveScoreReq subjectPickSet2 = $subjectPickSet2")
    // All three vars are assigned in every when branch, including else, so they are definitely set
    // before the return.
    var subjectPickFirst: String
    var subjectPickSecond: String
    var subjectPickThird: String

    when (province?.subjectMode) {
        1 -> {
            subjectPickFirst = ""
            subjectPickSet1.forEach {
                SaveScoreReq.transferFirstSubject(it)?.let { value ->
                    if (subjectPickFirst.isEmpty()) {
                        subjectPickFirst += value
                    } else {
                        subjectPickFirst += ",$value"
                    }
                }
            }
            subjectPickSecond = ""
            subjectPickSet2.forEach {
                SaveScoreReq.transferSecondSubject(it)?.let { value ->
                    if (subjectPickSecond.isEmpty()) {
                        subjectPickSecond += value
                    } else {
                        subjectPickSecond += ",$value"
                    }
                }
            }
            subjectPickThird = ""

        }

        // In mode 2 the first subject is empty and every chosen subject is read from
        // subjectPickSet2. The third field carries subjectTopType.
        2 -> {
            subjectPickFirst = ""
            subjectPickSecond = ""
            subjectPickSet2.forEach {
                SaveScoreReq.transferSecondSubject(it)?.let { value ->
                    if (subjectPickSecond.isEmpty()) {
                        subjectPickSecond += value
                    } else {
                        subjectPickSecond += ",$value"
                    }
                }
            }
            subjectPickThird = subjectTopType ?: ""
        }

        // Modes 3 and 5 build the same request as mode 2, except that no score type is sent.
        3 -> {
            subjectPickFirst = ""
            subjectPickSecond = ""
            subjectPickSet2.forEach {
                SaveScoreReq.transferSecondSubject(it)?.let { value ->
                    if (subjectPickSecond.isEmpty()) {
                        subjectPickSecond += value
                    } else {
                        subjectPickSecond += ",$value"
                    }
                }
            }
            subjectPickThird = ""
        }

        5 -> {
            subjectPickFirst = ""
            subjectPickSecond = ""
            subjectPickSet2.forEach {
                SaveScoreReq.transferSecondSubject(it)?.let { value ->
                    if (subjectPickSecond.isEmpty()) {
                        subjectPickSecond += value
                    } else {
                        subjectPickSecond += ",$value"
                    }
                }
            }
            subjectPickThird = ""
        }

        4 -> {
            // only the last recognised first subject is kept
            subjectPickFirst = ""
            // subjectPickSet2 is ignored in mode 4, so the second subject is always empty.
            subjectPickSecond = ""
            subjectPickSet1.forEach {
                SaveScoreReq.transferFirstSubject(it)?.let { value ->
                    subjectPickFirst = value
                }
            }
            subjectPickThird = ""
        }

        else -> {
            // A null province or an unknown mode still sends the score and rank, but with no
            // subjects.
            subjectPickFirst = ""
            subjectPickSecond = ""
            subjectPickThird = ""
        }
    }
    // Unlike the rank request, a missing province is sent as an empty province.
    return SaveScoreReq(
        score = myScore,
        rankNum = myRank,
        province = province?.code ?: "",
        firstSubject = subjectPickFirst,
        secondSubject = subjectPickSecond,
        scoreType = subjectPickThird
    )
}

/**
 * The province is the first entry in provinceList whose code or name equals province, or whose
 * name equals userProvince.
 */
fun UserInfoCloud.toScore(): Score {

    var subjectTopType : String ?= null
    val subjectPickSet1 = mutableSetOf<String>()
    val subjectPickSet2 = mutableSetOf<String>()
    val provinceName = province
    val provinceName2 = userProvince
    val province = provinceList.firstOrNull {
        it.code == provinceName || it.name == provinceName || it.name == provinceName2
    }

    when (province?.subjectMode) {
        1 -> {
            // In mode 1 the first subject goes into subjectPickSet1. The second subject is split
            // on commas, trimmed and mapped, and unknown codes are dropped, so "3, 4" becomes
            // {"化学", "生物"}.
            firstSubject?.let { s1 ->
                firstSubjectNumToStr(s1.toString())?.let { s2 ->
                    subjectPickSet1.add(s2)
                }
            }
            secondSubject?.let { s1 ->
                s1.split(",").forEach { s2 ->
                    secondSubjectNumToStr(s2.trim())?.let { s3 ->
                        subjectPickSet2.add(s3)
                    }
                }
            }
        }

        2 -> {
            // In mode 2, scoreType becomes subjectTopType, and the first subject joins the second
            // subjects in subjectPickSet2. The set removes repeats, so first "1" with second "1,3"
            // gives {"物理", "化学"}.
            subjectTopType = scoreType
            firstSubject?.let { s1 ->
                firstSubjectNumToStr(s1.toString())?.let { s2 ->
                    subjectPickSet2.add(s2)
                }
            }
            secondSubject?.let { s1 ->
                s1.split(",").forEach { s2 ->
                    secondSubjectNumToStr(s2.trim())?.let { s3 ->
                        subjectPickSet2.add(s3)
                    }
                }
            }

        }

        // Modes 3 and 5 decode subjects the same way as mode 2, but leave subjectTopType null.
        3 -> {
            firstSubject?.let { s1 ->
                firstSubjectNumToStr(s1.toString())?.let { s2 ->
                    subjectPickSet2.add(s2)
                }
            }
            secondSubject?.let { s1 ->
                s1.split(",").forEach { s2 ->
                    secondSubjectNumToStr(s2.trim())?.let { s3 ->
                        subjectPickSet2.add(s3)
                    }
                }
            }
        }

        5 -> {
            firstSubject?.let { s1 ->
                firstSubjectNumToStr(s1.toString())?.let { s2 ->
                    subjectPickSet2.add(s2)
                }
            }
            secondSubject?.let { s1 ->
                s1.split(",").forEach { s2 ->
                    secondSubjectNumToStr(s2.trim())?.let { s3 ->
                        subjectPickSet2.add(s3)
                    }
                }
            }
        }
        // Mode 4 keeps only the first subject and ignores secondSubject.
        4 -> {
            firstSubject?.let {firstSubject ->
                val subject = firstSubjectNumToStr(firstSubject.toString())
                subject?.let {
                    subjectPickSet1.add(subject)
                }
            }
        }

        else -> {}
    }
    // A null count defaults to 2. A score or rank that is null or 0 becomes an empty string, so 0
    // gives "" and 612 gives "612". toSet copies the mutable sets into read-only ones.
    return Score(
        province,
        count ?: 2,
        subjectTopType,
        subjectPickSet1.toSet(),
        subjectPickSet2.toSet(),
        if (score == null || score == 0) "" else score.toString(),
        if (rankNum == null || rankNum == 0) "" else rankNum.toString()
    )
}

/**
 * Maps codes "1" to "4" to names. Any other value, including null, gives null.
 */
fun firstSubjectNumToStr(subject: String?): String? {
    return when (subject) {
        "1" -> "物理"
        "2" -> "历史"
        "3" -> "文科"
        "4" -> "理科"
        else -> null
    }
}

/**
 * Maps codes "1" to "7" to names. Codes "1" and "2" give the same names as in the first-subject
 * table.
 */
fun secondSubjectNumToStr(subject: String?): String? {
    return when (subject) {
        "1" -> "物理"
        "2" -> "历史"
        "3" -> "化学"
        "4" -> "生物"
        "5" -> "地理"
        "6" -> "政治"
        "7" -> "技术"
        else -> null
    }
}
