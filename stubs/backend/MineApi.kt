// Part of the backend stand-in (see BackendServer.kt): the mine tab's endpoints. Messages come from
// data/messages.json with each user's read state kept here (list, detail marks read, all read, unread
// count); collections of schools (data/schools.json) and majors (data/majors.json) are kept per user
// in the order they were collected, newest first (collect again = remove); feedback (opinion) is
// checked against the opinion_type dictionary and recorded per user.
package stubs.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MineApi {

    private class Collected(val id: String, val time: String)

    private val readMessages = ConcurrentHashMap<String, MutableSet<String>>()                // by user id
    private val schoolCollections = ConcurrentHashMap<String, CopyOnWriteArrayList<Collected>>()  // by user id
    private val specialCollections = ConcurrentHashMap<String, CopyOnWriteArrayList<Collected>>() // by user id
    /** Feedback as received, by user id. */
    val opinions = ConcurrentHashMap<String, CopyOnWriteArrayList<Map<String, Any?>>>()

    private val messages: List<JsonObject> by lazy { Data.records("messages").sortedByDescending { it.str("createTime") } }
    private val schools: Map<String, JsonObject> by lazy { Data.records("schools").associateBy { it.str("schoolId") } }
    private val majors: Map<String, JsonObject> by lazy {
        Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }.associateBy { it.str("id") }
    }
    /** A school's batch as its enrolment plans name it (本科批 / 专科批). */
    private val schoolBatch: Map<String, String> by lazy {
        Data.records("plans").groupBy { it.str("schoolId") }.mapValues { (_, l) -> l.first().str("batchName") }
    }

    private fun read(u: Store.User): MutableSet<String> = readMessages.getOrPut(u.id) { ConcurrentHashMap.newKeySet() }
    private fun schoolsOf(u: Store.User) = schoolCollections.getOrPut(u.id) { CopyOnWriteArrayList() }
    private fun specialsOf(u: Store.User) = specialCollections.getOrPut(u.id) { CopyOnWriteArrayList() }

    /** For the school and major areas: whether [user] has collected the school / major. */
    fun isSchoolCollected(user: Store.User, schoolId: String): Boolean = schoolsOf(user).any { it.id == schoolId }
    fun isSpecialCollected(user: Store.User, specialId: String): Boolean = specialsOf(user).any { it.id == specialId }

    fun register(r: Router) {
        // ---- messages ----------------------------------------------------------------------------

        // ApiCollege.getMessageList (MsgListReq: pageNo, pageSize): MsgListResult, newest first.
        r.get("scApi/informationInfo/msgList") { c ->
            val u = c.user()
            pageResult(messages.map { message(it, read(u)) }, c.int("pageNo", 1), c.int("pageSize", 10))
        }

        // ApiCollege.getMsg (id): GetMsgResult; reading it marks it read.
        r.get("scApi/informationInfo/getMsg") { c ->
            val u = c.user()
            val id = c.require("id", "消息ID")
            val m = messages.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "消息不存在")
            read(u).add(id)
            message(m, read(u))
        }

        // ApiCollege.messageAllRead
        r.get("scApi/informationInfo/allRead") { c ->
            read(c.user()).addAll(messages.map { it.str("id") })
            "操作成功"
        }

        // ApiCollege.getUnreadCount: UnreadCountResult
        r.get("scApi/informationInfo/unreadCount") { c ->
            val seen = read(c.user())
            mapOf("count" to messages.count { it.str("id") !in seen })
        }

        // ---- collections -------------------------------------------------------------------------

        // ApiCollege.collectSchool ({schoolId}): collects, or removes when already collected.
        r.post("scApi/collect") { c ->
            val u = c.user()
            val id = c.require("schoolId", "院校ID")
            if (id !in schools) throw ApiError(FAIL, "院校不存在")
            toggle(schoolsOf(u), id)
        }

        // ApiCollege.isSchoolCollected ({id}): Boolean
        r.get("scApi/collect/getOne") { c -> isSchoolCollected(c.user(), c.require("id", "院校ID")) }

        // ApiCollege.collectList (pageNo, pageSize): [SchoolCollectItem]
        r.get("scApi/collect/list") { c ->
            val items = schoolsOf(c.user()).reversed().mapIndexedNotNull { i, col -> schools[col.id]?.let { schoolItem(it, col, i + 1) } }
            page(items, c.int("pageNo", 1), c.int("pageSize", 10))
        }

        // ApiCollege.collectSpecial ({specialId}): collects, or removes when already collected.
        r.post("scApi/special") { c ->
            val u = c.user()
            val id = c.require("specialId", "专业ID")
            if (id !in majors) throw ApiError(FAIL, "专业不存在")
            toggle(specialsOf(u), id)
        }

        // ApiCollege.specialCollectList (pageNo, pageSize): [SpecialCollectItem]
        r.get("scApi/special/collectList") { c ->
            val items = specialsOf(c.user()).reversed().mapNotNull { col -> majors[col.id]?.let { specialItem(it) } }
            page(items, c.int("pageNo", 1), c.int("pageSize", 10))
        }

        // ---- feedback ----------------------------------------------------------------------------

        // ApiCollege.saveAdvice (SaveAdviceReq: remark, type, phone, imgUrl)
        r.post("scApi/opinion/save") { c ->
            val u = c.user()
            val remark = c.require("remark", "反馈描述")
            val type = c.require("type", "建议类型")
            val types = Data.obj("dict").getAsJsonArray("opinion_type").map { it.asJsonObject.str("key") }
            if (type !in types) throw ApiError(FAIL, "建议类型不正确")
            val imgUrl = c.param("imgUrl").orEmpty()
            val images = imgUrl.split(",").filter { it.isNotBlank() }
            if (images.size > 3) throw ApiError(FAIL, "最多上传3张图片")
            opinions.getOrPut(u.id) { CopyOnWriteArrayList() }.add(linkedMapOf(
                "id" to Store.nextId(), "remark" to remark, "type" to type,
                "phone" to c.param("phone").orEmpty(), "imgUrl" to images.joinToString(","), "createTime" to now(),
            ))
            BackendServer.log("opinion from ${u.phone}: type=$type, ${images.size} image(s)")
            "提交成功"
        }
    }

    private fun toggle(list: CopyOnWriteArrayList<Collected>, id: String): String = synchronized(list) {
        val old = list.firstOrNull { it.id == id }
        if (old != null) {
            list.remove(old)
            "取消收藏成功"
        } else {
            list.add(Collected(id, now()))
            "收藏成功"
        }
    }

    /** A message in MessageItem / GetMsgResult's form; isRead 0 = unread, 1 = read. */
    private fun message(m: JsonObject, read: Set<String>): Map<String, Any?> = linkedMapOf(
        "id" to m.str("id"),
        "title" to m.str("title"),
        "content" to m.str("content"),
        "createTime" to m.str("createTime"),
        "isRead" to if (m.str("id") in read) 1 else 0,
        "comeFrom" to m.str("comeFrom"),
        "img" to m.str("img"),
        "sort" to m.int("sort"),
        "status" to m.str("status"),
        "type" to m.str("type"),
    )

    /** SchoolCollectItem: id is the school's id (the list opens the school detail with it). */
    private fun schoolItem(s: JsonObject, col: Collected, sort: Int): Map<String, Any?> = linkedMapOf(
        "id" to s.str("schoolId"),
        "name" to s.str("schoolName"),
        "badge_url" to s.str("badgeUrl"),
        "province" to s.str("province"),
        "city" to s.str("city"),
        "type" to s.str("schoolType"),
        "code" to s.str("schoolCode"),
        "level_label" to s.str("schoolLabel"),
        "batch_name" to schoolBatch[s.str("schoolId")],
        "belong" to s.str("belong"),
        "nature" to s.str("schoolNature"),
        "sort" to sort,
        "create_time" to col.time,
    )

    /** SpecialCollectItem: id is the major's id; sexRate "72:28" gives boy_rate 72, girl_rate 28. */
    private fun specialItem(m: JsonObject): Map<String, Any?> {
        val rate = m.str("sexRate").split(":").map { it.trim().toIntOrNull() }
        return linkedMapOf(
            "id" to m.str("id"),
            "name" to m.str("name"),
            "typeName" to m.str("parentName"),
            "batchType" to m.str("levelName"),
            "limit_year" to m.str("limitYear"),
            "boy_rate" to rate.getOrNull(0),
            "girl_rate" to rate.getOrNull(1),
            "code" to m.str("code"),
            "degree" to m.str("degree"),
            "salaryavg" to m.int("salaryAvg"),
        )
    }
}
