// Part of the backend stand-in (see BackendServer.kt): login and the member's own record. The SMS
// gateway's stand-in is sendSms, which makes a 6-digit code and logs it; WeChat and one-key login
// can't be had here and are refused.
package stubs.backend

import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

object UserApi {

    private const val SMS_VALID_MILLIS = 5 * 60 * 1000L
    private val phonePattern = Regex("^1[3-9]\\d{9}$")

    /** Uploaded files by name, served back under files/. */
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    fun register(r: Router) {
        // ApiCollege.sendSms: {"mobile": phone}
        r.post("scApi/member/sms") { c ->
            val phone = c.require("mobile", "手机号", "phone")
            if (!phonePattern.matches(phone)) throw ApiError(FAIL, "手机号格式不正确")
            val code = (100000 + Store.random.nextInt(900000)).toString()
            Store.smsCodes[phone] = Store.SmsCode(code, System.currentTimeMillis())
            // Nothing is sent to the phone here; the code exists only in this log line and in
            // Store.smsCodes. A new request replaces the previous code for that phone.
            BackendServer.log("SMS to $phone: 您的验证码是 $code，5分钟内有效")
            "发送成功"
        }

        // ApiCollege.login (member/wxLogin with LoginReq): phone + smsCode -> token
        r.post("scApi/member/wxLogin") { c ->
            val phone = c.require("phone", "手机号")
            val smsCode = c.require("smsCode", "验证码")
            val sent = Store.smsCodes[phone] ?: throw ApiError(FAIL, "请先获取验证码")
            if (System.currentTimeMillis() - sent.sentAt > SMS_VALID_MILLIS) {
                Store.smsCodes.remove(phone)
                throw ApiError(FAIL, "验证码已过期，请重新获取")
            }
            if (sent.code != smsCode) throw ApiError(FAIL, "验证码错误")
            Store.smsCodes.remove(phone)
            Store.users.computeIfAbsent(phone) { Store.User(Store.nextId(), phone, now()) }
            mapOf("dateTime" to now(), "token" to Store.newToken(phone))
        }

        r.post("scApi/member/wxCodeLogin") { _ -> throw ApiError(FAIL, "微信登录在当前环境不可用，请使用手机验证码登录") }
        r.post("scApi/member/loginByToken") { _ -> throw ApiError(FAIL, "一键登录在当前环境不可用，请使用手机验证码登录") }
        r.post("scApi/member/getPhoneByToken2") { _ -> throw ApiError(FAIL, "一键登录在当前环境不可用") }

        r.get("scApi/member/info") { c -> userInfo(c.user()) }

        // ApiCollege.updateUserInfo: nickname, avatar, phone (all always sent); the phone stays the login phone.
        r.post("scApi/member/updateInfo") { c ->
            val user = c.user()
            val nickname = c.param("nickname")?.trim()
            val avatar = c.param("avatar")?.trim()
            if (nickname.isNullOrEmpty() && avatar.isNullOrEmpty()) throw ApiError(FAIL, "昵称和头像不能同时为空")
            if (nickname != null && nickname.length > 20) throw ApiError(FAIL, "昵称不能超过20个字")
            if (!nickname.isNullOrEmpty()) user.nickname = nickname
            if (!avatar.isNullOrEmpty()) user.avatar = avatar
            user.updateTime = now()
            "修改成功"
        }

        r.get("scApi/member/delMemberInfo") { c ->
            Store.removeUser(c.user())
            "注销成功"
        }

        // ApiCollege.uploadImage: multipart part "file"; answered as {code, url, msg}, not the envelope.
        r.post("common/uploadOss") { c ->
            c.user()
            val (name, type, bytes) = multipartFile(c) ?: throw ApiError(FAIL, "上传文件不能为空")
            if (!type.startsWith("image/")) throw ApiError(FAIL, "只能上传图片")
            val ext = name.substringAfterLast('.', "jpg").lowercase()
            val stored = "${Store.nextId()}.$ext"
            // Uploads are kept only in this in-memory map, so they last only as long as the server
            // process. The URL returned points back at this server's own files/ path.
            files[stored] = type to bytes
            val host = c.headers["host"] ?: "127.0.0.1"
            Raw(mapOf("code" to 200, "url" to "http://$host/files/$stored", "msg" to "上传成功"))
        }
        r.getUnder("files/") { c ->
            val (type, bytes) = files[c.path.removePrefix("files/")] ?: return@getUnder Raw("", "text/plain", 404)
            Raw(bytes, type)
        }
    }

    /** The member record in UserInfoCloud's form. */
    fun userInfo(u: Store.User): Map<String, Any?> = linkedMapOf(
        "id" to u.id,
        "nickname" to u.nickname,
        "phone" to u.phone,
        "vipType" to u.vipType,
        "memberCode" to "M" + u.id.takeLast(8),
        "memberId" to u.id,
        "endVipDate" to u.endVipDate,
        "code" to u.id.takeLast(8),
        "avatar" to u.avatar,
        "count" to u.provinceChangesLeft,
        "firstSubject" to u.firstSubject.substringBefore(',').toIntOrNull(),
        "province" to u.province.ifEmpty { null },
        "rankNum" to u.rankNum,
        "score" to u.score,
        "scoreType" to u.scoreType.ifEmpty { null },
        "batchName" to u.batchName.ifEmpty { null },
        "secondSubject" to u.secondSubject.ifEmpty { null },
        "userSubject" to ScoreApi.subjectDisplay(u).ifEmpty { null },
        "userProvince" to u.userProvince.ifEmpty { null },
        "createBy" to u.phone,
        "createTime" to u.createTime,
        "updateBy" to u.phone,
        "updateTime" to u.updateTime,
        "dateTime" to now(),
        "aspirationType" to 1,
    )

    /** The first file part of a multipart/form-data body: name, content type, bytes. */
    private fun multipartFile(c: Call): Triple<String, String, ByteArray>? {
        val boundary = c.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return null
        val text = String(c.body, StandardCharsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val head = part.substring(0, headerEnd)
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val type = Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            if (content.isEmpty()) return null
            return Triple(fileName, type, content.toByteArray(StandardCharsets.ISO_8859_1))
        }
        return null
    }
}
