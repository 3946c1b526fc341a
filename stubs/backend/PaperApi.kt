// Part of the backend stand-in (see BackendServer.kt): the papers tab. Exam papers (data/papers.json,
// grouped into one suit per province and year), mock exams (data/mock_exams.json: suits and their
// subject papers), sprint topics, expert data and score books (data/paper_extra.json), the data
// count, the download count (3 free downloads a day for non-members), downloads recorded per token
// with the download log, and the files themselves (a PDF per paper, page images) under papers/.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

object PaperApi {

    /** Free downloads a day for a user without a membership. */
    const val FREE_PER_DAY = 3

    /** One download: what (kind as the app names it, id) and when. */
    class Download(val id: String, val kind: String, val time: String)

    /** Downloads by user id. */
    private val downloads = ConcurrentHashMap<String, MutableList<Download>>()

    private val extra: JsonObject get() = Data.obj("paper_extra")
    private fun list(name: String): List<JsonObject> = extra.getAsJsonArray(name).map { it.asJsonObject }

    private val mock: List<JsonObject> get() = Data.records("mock_exams")
    private val suits: List<JsonObject> get() = mock.filter { it.str("type") == "suit" }
    private val examPapers: List<JsonObject> get() = Data.records("papers")

    fun register(r: Router) {
        r.get("scApi/data/count") { _ ->
            examPapers.size + mock.count { it.str("type") == "paper" } + list("expertData").size +
                list("examinationBooks").sumOf { it.getAsJsonArray("papers").size() }
        }

        // ---------------- expert data ----------------
        r.get("scApi/data/expertData/dictionary") { _ ->
            list("expertDataDictionary").map { d -> d.keySet().associateWith { d.str(it) } }
        }
        r.get("scApi/data/expertData/page") { c ->
            val type = c.param("type")?.trim().orEmpty()
            val year = c.param("year")?.trim().orEmpty()
            val province = c.param("province")?.trim().orEmpty()
            val items = list("expertData").filter {
                (type.isEmpty() || it.str("type") == type) &&
                    (year.isEmpty() || it.str("year") == year) &&
                    (province.isEmpty() || it.str("province") == province)
            }
            // Grouped by year: the list shows each group's key as a year header.
            page(items, c.int("pageNo", 1), c.int("pageSize", 10)).groupBy { it.str("year") }
                .mapValues { (_, v) -> v.map { expertItem(c, it) } }
        }
        r.get("scApi/data/expertData/detail") { c ->
            val item = expert(c.require("id", "资料ID"))
            val more = list("expertData").filter { it.str("province") == item.str("province") && it.str("id") != item.str("id") }
                .groupBy { it.str("year") } // the screen's "更多年份" tabs, its items read from "list"
                .mapValues { (_, v) -> mapOf("info" to expertItem(c, v.first()), "list" to v.map { expertItem(c, it) }) }
            expertItem(c, item) + mapOf("moreMap" to more)
        }
        r.get("scApi/data/expertData/range") { c ->
            expert(c.require("id", "资料ID")).getAsJsonArray("ranges").map { it.asString }
        }
        r.get("scApi/data/expertData/interval") { c ->
            val item = expert(c.require("id", "资料ID"))
            val range = c.require("range", "区间")
            if (item.getAsJsonArray("ranges").none { it.asString == range }) throw ApiError(FAIL, "该区间暂无资料")
            linkedMapOf(
                "id" to "${item.str("id")}-$range", "name" to "${item.str("name")}（$range）",
                "province" to item.str("province"), "rangeStr" to range, "year" to item.int("year"),
                "type" to item.int("type"), "downNum" to item.int("downNum"), "label" to item.str("label"),
                "freeLevel" to item.int("freeLevel"), "url" to fileUrl(c, "${item.str("id")}-$range"),
                "remark" to "", "updateTime" to item.str("creatTimeNew"), "createTime" to item.str("creatTimeNew"),
            )
        }

        // ---------------- downloads ----------------
        r.get("scApi/data/download/count") { c ->
            val user = c.userOrNull()
            mapOf("vipType" to (user?.vipType ?: 0), "downloadCount" to (user?.let { freeLeft(it) } ?: 0))
        }
        // downloadExpertData (one paper / expert data) and downloadExpertData1 (a whole suit).
        r.get("scApi/data/download") { c -> download(c) }
        r.get("scApi/data/download1") { c -> download(c) }
        r.get("scApi/data/downloadLog") { c -> downloadLog(c, c.user()) }

        // ---------------- mock exams ----------------
        r.get("scApi/data/mockExamSprint/monthly") { c ->
            val province = c.param("province")?.trim().orEmpty()
            val shown = suits.filter { province.isEmpty() || it.str("province") == province }
                .sortedByDescending { it.str("createTime") }
            val byMonth = shown.groupBy { it.str("createTime").take(7) }
            val recentMonths = byMonth.keys.take(3)
            mapOf(
                "recent" to recentMonths.map { m -> mapOf("month" to m, "suites" to byMonth.getValue(m).map { suitItem(c, it) }, "count" to byMonth.getValue(m).size) },
                "past" to shown.filter { it.str("createTime").take(7) !in recentMonths }.map { suitItem(c, it) },
                "process" to emptyList<Any>(),
            )
        }
        r.get("scApi/data/mockExamSprint/suit/page") { c ->
            val year = c.param("year")?.trim().orEmpty()
            val province = c.param("province")?.trim().orEmpty()
            val rows = suits.filter {
                (year.isEmpty() || it.str("year") == year) && (province.isEmpty() || it.str("province") == province)
            }.sortedByDescending { it.str("createTime") }
            mapOf("total" to rows.size, "rows" to page(rows, c.int("pageNum", 1), c.int("pageSize", 10)).map { suitItem(c, it) })
        }
        r.get("scApi/data/mockExamSprint/suit/detail") { c ->
            val suit = suits.firstOrNull { it.str("id") == c.require("id", "套卷ID") } ?: throw ApiError(FAIL, "套卷不存在")
            val topic = list("sprintTopics").firstOrNull { t -> t.getAsJsonArray("suits").any { it.asString == suit.str("id") } }
            suitItem(c, suit) + mapOf(
                "topic" to topic?.let { mapOf("id" to it.str("id"), "name" to it.str("name")) },
                "updateLog" to papersOf(suit).map { mapOf("date" to it.str("createTime").take(10), "remark" to "上传${it.str("subjects")}试卷") },
                "relatedPaperSuites" to suits.filter { it.str("id") != suit.str("id") && it.str("province") == suit.str("province") }.map { suitItem(c, it) },
            )
        }
        r.get("scApi/data/mockExamSprint/paper/detail") { c ->
            val suitId = c.require("id", "套卷ID")
            val subject = c.require("subject", "科目")
            val paper = mock.firstOrNull { it.str("parentId") == suitId && it.str("subjects") == subject }
                ?: throw ApiError(FAIL, "该科目暂无试卷")
            paperDetail(c, paper.str("id"), paper.str("name"), subject, suitId, paper.int("viewNum"), 6)
        }
        r.get("scApi/data/mockExamSprint/topics") { c ->
            page(list("sprintTopics"), c.int("pageNum", 1), c.int("pageSize", 10)).map { t ->
                linkedMapOf(
                    "id" to t.str("id"), "name" to t.str("name"), "paperNum" to t.getAsJsonArray("suits").size(),
                    "attentionNum" to t.str("attentionNum"), "remark" to t.str("remark"), "isAttention" to 0,
                    "updateTime" to t.str("updateTime"),
                )
            }
        }
        r.get("scApi/data/mockExamSprint/topics/detail") { c ->
            val topic = list("sprintTopics").firstOrNull { it.str("id") == c.require("id", "专题ID") } ?: throw ApiError(FAIL, "专题不存在")
            val ids = topic.getAsJsonArray("suits").map { it.asString }
            val done = c.userOrNull()?.let { u -> downloads[u.id].orEmpty().map { it.id }.toSet() }.orEmpty()
            // isDownload "1": only the suits this user has not downloaded yet.
            val shown = suits.filter { it.str("id") in ids && (c.param("isDownload") != "1" || it.str("id") !in done) }
            mapOf(
                "feature" to mapOf("id" to topic.str("id"), "name" to topic.str("name"), "remark" to topic.str("remark"),
                    "count" to (topic.str("attentionNum").toIntOrNull() ?: 0), "createTime" to topic.str("updateTime"), "updateTime" to topic.str("updateTime")),
                "suites" to shown.groupBy { it.str("year") }.mapValues { (_, v) -> v.map { suitItem(c, it) } },
                "count" to shown.size,
            )
        }

        // ---------------- exam papers (高考真题) ----------------
        r.get("scApi/data/examinationPaper/page") { c ->
            val year = c.param("year")?.trim().orEmpty()
            val province = c.param("province")?.trim().orEmpty()
            val groups = examSuits().filter { (k, _) ->
                (year.isEmpty() || k.second == year) && (province.isEmpty() || k.first == province)
            }.entries.sortedByDescending { it.key.second }
            val rows = page(groups, c.int("pageNum", 1), c.int("pageSize", 10)).map { (k, papers) ->
                mapOf("name" to examSuitName(k), "province" to k.first, "year" to k.second.toInt(), "remark" to "",
                    "list" to listOf(examSuitItem(c, k, papers)))
            }
            mapOf("total" to groups.size, "rows" to rows)
        }
        r.get("scApi/data/examinationPaper/suit/detail") { c ->
            val key = examSuitKey(c.require("id", "套卷ID"))
            val papers = examSuits()[key] ?: throw ApiError(FAIL, "套卷不存在")
            examSuitItem(c, key, papers) + mapOf(
                "updateLog" to papers.map { mapOf("date" to it.str("createTime").take(10), "remark" to "上传${it.str("subject")}真题") },
                "relatedPaperSuites" to examSuits().filter { it.key.first == key.first && it.key != key }
                    .map { (k, v) -> examSuitItem(c, k, v) },
            )
        }
        r.get("scApi/data/examinationPaper/paper/detail") { c ->
            val key = examSuitKey(c.require("id", "套卷ID"))
            val subject = c.require("subject", "科目")
            val paper = examSuits()[key]?.firstOrNull { it.str("subject") == subject } ?: throw ApiError(FAIL, "该科目暂无试卷")
            paperDetail(c, paper.str("id"), paper.str("name"), subject, examSuitId(key), paper.int("viewNum"), paper.int("pages"))
        }

        // ---------------- score books (提分宝典) ----------------
        r.get("scApi/data/examinationBook/dictionary") { _ ->
            val books = list("examinationBooks")
            mapOf("bdSubject" to books.map { it.str("subjects") }.distinct().map { mapOf("value" to it) },
                "bdType" to books.map { it.str("bdType") }.distinct().map { mapOf("value" to it) })
        }
        r.get("scApi/data/examinationBook/page") { c ->
            val subject = c.param("subject")?.trim().orEmpty()
            val type = c.param("bdType")?.trim().orEmpty()
            val rows = list("examinationBooks").filter {
                (subject.isEmpty() || it.str("subjects") == subject) && (type.isEmpty() || it.str("bdType") == type)
            }
            mapOf("total" to rows.size, "rows" to page(rows, c.int("pageNum", 1), c.int("pageSize", 20)).map { bookItem(c, it) })
        }
        r.get("scApi/data/examinationBook/paper/list") { c ->
            val book = book(c.require("id", "宝典ID"))
            book.getAsJsonArray("papers").map { it.asJsonObject }.map { p ->
                mapOf("id" to p.str("id"), "name" to p.str("name"), "subject" to p.str("subject"), "viewNum" to book.int("viewNum"),
                    "url" to fileUrl(c, p.str("id")), "parentId" to book.str("id"), "createTime" to "2025-06-01 08:00:00", "updateTime" to "2025-06-01 08:00:00")
            }
        }
        r.get("scApi/data/examinationBook/suit/detail") { c ->
            val book = book(c.require("id", "宝典ID"))
            bookItem(c, book) + mapOf(
                "totalList" to book.getAsJsonArray("papers").map { it.asJsonObject }.map { p ->
                    mapOf("name" to p.str("name"), "imgs" to images(c, p.str("id"), p.int("pages")))
                },
                "relatedPaperSuites" to list("examinationBooks").filter { it.str("id") != book.str("id") }.map { bookItem(c, it) },
            )
        }

        // ---------------- files ----------------
        r.getUnder("papers/") { c ->
            val name = c.path.removePrefix("papers/")
            when {
                name.startsWith("file/") && name.endsWith(".pdf") -> Raw(pdf(name.removePrefix("file/").removeSuffix(".pdf")), "application/pdf")
                name.startsWith("img/") && name.endsWith(".png") -> Raw(PNG, "image/png")
                else -> Raw("", "text/plain", 404)
            }
        }
    }

    // ---------------- downloads ----------------

    private fun freeLeft(user: Store.User): Int {
        if (user.vipType == 2) return Int.MAX_VALUE
        val today = LocalDate.now().toString()
        return maxOf(0, FREE_PER_DAY - downloads[user.id].orEmpty().count { it.time.startsWith(today) })
    }

    /** Records a download; a non-member needs a free download left today. Answers the file's address. */
    private fun download(c: Call): String {
        val user = c.user()
        val id = c.require("id", "资料ID")
        val kind = c.param("type")?.trim().orEmpty()
        synchronized(downloads) {
            if (freeLeft(user) <= 0) throw ApiError(FAIL, "今日免费下载次数已用完，开通会员无限量下载")
            downloads.getOrPut(user.id) { mutableListOf() }.add(Download(id, kind, now()))
        }
        return fileUrl(c, id)
    }

    private fun downloadLog(c: Call, user: Store.User): Map<String, Any?> {
        // Latest download of each file, newest first.
        val latest = downloads[user.id].orEmpty().groupBy { it.id }.map { (_, v) -> v.maxBy { it.time } }.sortedByDescending { it.time }
        val zj = ArrayList<Any>(); val cc = ArrayList<Any>(); val zt = ArrayList<Any>(); val bd = ArrayList<Any>()
        for (d in latest) {
            val expert = list("expertData").firstOrNull { it.str("id") == d.id.substringBefore('-') }
            val mockItem = mock.firstOrNull { it.str("id") == d.id }
            val examPaper = examPapers.firstOrNull { it.str("id") == d.id }
            val examSuit = examSuits().entries.firstOrNull { examSuitId(it.key) == d.id }
            val bookPaper = list("examinationBooks").flatMap { b -> b.getAsJsonArray("papers").map { b to it.asJsonObject } }
                .firstOrNull { it.second.str("id") == d.id || it.first.str("id") == d.id }
            val base = mapOf("id" to d.id, "lastDownloadTime" to d.time, "url" to fileUrl(c, d.id), "isUpdate" to 0)
            when {
                expert != null -> zj += base + mapOf("name" to expert.str("name"), "province" to expert.str("province"),
                    "year" to expert.int("year"), "type" to expert.int("type"), "range" to d.id.substringAfter('-', ""))
                mockItem != null -> cc += base + mapOf("name" to mockItem.str("name"), "subject" to mockItem.str("subjects"),
                    "isSingle" to if (mockItem.str("type") == "paper") "1" else "0")
                examPaper != null -> zt += base + mapOf("name" to examPaper.str("name"), "subject" to examPaper.str("subject"), "isSingle" to "1", "parentId" to "")
                examSuit != null -> zt += base + mapOf("name" to examSuitName(examSuit.key), "subject" to "", "isSingle" to "0", "parentId" to "")
                bookPaper != null -> bd += base + mapOf("name" to bookPaper.second.takeIf { it.str("id") == d.id }?.str("name").let { it ?: bookPaper.first.str("name") },
                    "subject" to bookPaper.first.str("subjects"), "bdType" to bookPaper.first.str("bdType"))
            }
        }
        return mapOf("zj" to zj, "cc" to cc, "zt" to zt, "bd" to bd)
    }

    // ---------------- records in the app's forms ----------------

    private fun expert(id: String): JsonObject = list("expertData").firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "资料不存在")

    private fun expertItem(c: Call, e: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to e.int("id"), "name" to e.str("name"), "province" to e.str("province"), "year" to e.int("year"),
        "type" to e.int("type"), "typeName" to e.str("typeName"), "label" to e.str("label"), "freeLevel" to e.int("freeLevel"),
        "downNum" to e.int("downNum"), "isHot" to e.int("isHot"), "creatTimeNew" to e.str("creatTimeNew"),
        "url" to fileUrl(c, e.str("id")), "dir" to "", "price" to 0, "vipPrice" to 0, "svipPrice" to 0,
    )

    private fun papersOf(suit: JsonObject): List<JsonObject> = mock.filter { it.str("parentId") == suit.str("id") }

    private fun suitItem(c: Call, s: JsonObject): Map<String, Any?> {
        val uploaded = papersOf(s).size
        val all = s.int("allCount")
        val done = c.userOrNull()?.let { u -> downloads[u.id].orEmpty().any { it.id == s.str("id") } } == true
        return linkedMapOf(
            "id" to s.str("id"), "name" to s.str("name"), "province" to s.str("province"), "year" to s.int("year"),
            "viewNum" to s.int("viewNum"), "followNum" to s.int("followNum"), "type" to s.str("type"),
            "subjects" to s.str("subjects"), "allSubjects" to s.str("allSubjects"), "missSubjects" to s.str("missSubjects"),
            "label" to s.str("label"), "levelLabel" to s.str("levelLabel"), "freeLevel" to s.int("freeLevel"),
            "url" to fileUrl(c, s.str("id")), "uploadNum" to uploaded, "remark" to s.str("remark"), "parentId" to s.str("parentId"),
            "createTime" to s.str("createTime"), "updateTime" to s.str("createTime").take(10), "sort" to s.int("sort"),
            "allCount" to all, "isUpdateCount" to uploaded, "isDownload" to if (done) 1 else 0,
            "updateFlag" to if (uploaded < all) "持续更新" else "全部更新",
        )
    }

    /** 高考真题 grouped into suits: one per province and year. */
    private fun examSuits(): Map<Pair<String, String>, List<JsonObject>> =
        examPapers.groupBy { it.str("province") to it.str("year") }

    private fun examSuitId(k: Pair<String, String>) = "zt${k.first}${k.second}"
    private fun examSuitKey(id: String): Pair<String, String> =
        id.removePrefix("zt").let { if (it.length == 6) it.take(2) to it.drop(2) else throw ApiError(FAIL, "套卷不存在") }
    private fun examSuitName(k: Pair<String, String>) = "${k.second}年${Data.province(k.first)?.name ?: k.first}高考真题"

    private fun examSuitItem(c: Call, k: Pair<String, String>, papers: List<JsonObject>): Map<String, Any?> {
        val subjects = papers.map { it.str("subject") }
        val all = listOf("语文", "数学", "英语", "物理", "化学", "生物", "政治", "历史", "地理")
        val done = c.userOrNull()?.let { u -> downloads[u.id].orEmpty().any { it.id == examSuitId(k) } } == true
        return linkedMapOf(
            "id" to examSuitId(k), "name" to examSuitName(k), "province" to k.first, "year" to k.second.toInt(),
            "viewNum" to papers.sumOf { it.int("viewNum") }, "followNum" to 0, "type" to "高考真题",
            "subjects" to subjects.joinToString(","), "allSubjects" to all.joinToString(","),
            "missSubjects" to (all - subjects.toSet()).joinToString(","), "label" to "真题", "freeLevel" to 1,
            "url" to fileUrl(c, examSuitId(k)), "uploadNum" to papers.size, "createTime" to papers.minOf { it.str("createTime") },
            "updateTime" to papers.maxOf { it.str("createTime") }.take(10), "sort" to 0, "allCount" to all.size,
            "isUpdateCount" to papers.size, "updateFlag" to "全部更新", "isDownload" to if (done) 1 else 0, "flag" to 0,
        )
    }

    private fun paperDetail(c: Call, id: String, name: String, subject: String, parentId: String, viewNum: Int, pages: Int) = mapOf(
        "imgs" to images(c, id, pages),
        "paper" to mapOf("id" to id, "name" to name, "subject" to subject, "viewNum" to viewNum,
            "url" to fileUrl(c, id), "parentId" to parentId),
        "size" to pages, "subject" to subject,
    )

    private fun book(id: String): JsonObject = list("examinationBooks").firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "宝典不存在")

    private fun bookItem(c: Call, b: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to b.str("id"), "name" to b.str("name"), "province" to b.str("province"), "year" to b.int("year"),
        "viewNum" to b.int("viewNum"), "followNum" to b.int("followNum"), "subjects" to b.str("subjects"),
        "allSubjects" to b.str("subjects"), "missSubjects" to "", "freeLevel" to b.int("freeLevel"), "bdType" to b.str("bdType"),
        "chapterCount" to b.int("chapterCount"), "pageCount" to b.int("pageCount"), "label" to b.str("label"),
        "levelLabel" to b.str("levelLabel"), "remark" to b.str("remark"), "imgUrl" to imageUrl(c, b.str("id"), 1),
        "url" to fileUrl(c, b.str("id")), "isDownload" to 0, "uploadNum" to b.getAsJsonArray("papers").size(),
        "createTime" to "2025-06-01 08:00:00", "updateTime" to "2025-06-01",
    )

    private fun images(c: Call, id: String, pages: Int) = (1..maxOf(pages, 1)).map { n ->
        mapOf("id" to "$id-$n", "joinId" to id, "imgUrl" to imageUrl(c, id, n), "sort" to n - 1)
    }

    private fun host(c: Call) = "http://" + (c.headers["host"] ?: "127.0.0.1")
    private fun fileUrl(c: Call, id: String) = "${host(c)}/papers/file/$id.pdf"
    private fun imageUrl(c: Call, id: String, n: Int) = "${host(c)}/papers/img/$id/$n.png"

    /** A one-page PDF naming the file. */
    private fun pdf(id: String): ByteArray {
        val text = "Paper $id".replace("(", "").replace(")", "")
        val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
        val objs = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A 1x1 grey PNG standing for a page image. */
    private val PNG: ByteArray = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
    )
}
