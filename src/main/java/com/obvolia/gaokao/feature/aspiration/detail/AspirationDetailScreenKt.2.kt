/*
 * Supplies the Compose preview of the aspiration detail screen with sample data, so that
 * AspirationDetailScreenContent can be drawn with no network call or view model behind it.
 * getFakeAspirationDetailResult parses an embedded JSON response through GsonUtils into
 * BaseResponse<AspirationDetailResult> and unwraps its result. The preview calls that function,
 * takes the header strings from the returned object, and passes them to the screen content
 * together with the whole result and empty callbacks. Data moves one way, from the JSON literal
 * through Gson into the composable, and no state is kept between calls, so each call parses the
 * string again.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.result.AspirationDetailResult
import com.obvolia.gaokao.widget.ScreenContainer

// Sample aspiration detail parsed from a fixed JSON response, used by the preview.
fun getFakeAspirationDetailResult(): AspirationDetailResult {
    // The anonymous TypeToken subclass records the full generic type, BaseResponse with
    // AspirationDetailResult as its argument, so Gson can build the nested result object. A plain
    // class reference would lose the type argument to erasure, because the JVM keeps no type
    // arguments at runtime, and the result field would then hold no AspirationDetailResult.
    val responseObjectType = object : TypeToken<BaseResponse<AspirationDetailResult>>() {}
    // The sample is a full response envelope with success, message, code and result, so it goes
    // through the same wrapper type as a live reply. result holds a list of three school entries.
    // Each entry has its own specialList of majors and its own enrollmentHisList, and every major
    // in turn carries three years of history. The top-level counters agree with this list: chong
    // is 3 and all three entries share the same rateName, wen and bao are 0, and alreadyCount 3
    // equals the list size out of an allCount of 30. The data deliberately mixes null,
    // empty-string and filled values (badgeUrl, subject, lowerRank, maxScore), so the preview
    // shows how the screen draws missing fields. Numbers are also written both ways: lowerScore is
    // quoted at school level and bare inside specialList, so the model's field types decide how
    // each token is read. This is a Kotlin raw string, so a dollar sign followed by a name would
    // be read as a template if it were added while editing the sample.
    val jsonStr = """{
  "success": true,
  "message": "志愿详情",
  "code": 200,
  "result": {
    "list": [
      {
        "schoolId": "113",
        "schoolName": "南京农业大学",
        "badgeUrl": null,
        "schoolRank": "59",
        "specialNum": "02",
        "province": "江苏",
        "schoolType": "农林类",
        "schoolCode": "3215",
        "schoolLabel": "211,双一流",
        "schoolNature": "公办",
        "year": 2025,
        "localProvince": "11",
        "subject": null,
        "enrollmentNum": "45",
        "rate": "2",
        "xkstr": "物和化",
        "rateName": "冲",
        "lowerScore": "574",
        "lowerRank": null,
        "rateRemark": "较高风险",
        "batchNo": "本科批",
        "remark": null,
        "specialList": [
          {
            "id": "1936337352593424386",
            "specialName": "食品科学与工程类",
            "specialCode": "27",
            "xkSimple": null,
            "spId": null,
            "spCode": null,
            "enrollmentNum": "5",
            "enrollmentCode": "27",
            "lowerScore": 577,
            "rankNum": 17161,
            "subject": null,
            "limitYear": "四年",
            "batchNo": null,
            "tuitionFee": "5800",
            "year": 2025,
            "remark": "(含：食品科学与工程、食品质量与安全、生物工程、食品营养与健康)",
            "rate": "1",
            "rate1": null,
            "xkstr": null,
            "type": null,
            "rateName": "难",
            "rateRemark": "极高风险",
            "enrollmentHisList": [
              {
                "year": 2024,
                "subject": null,
                "enrollmentNum": "5",
                "lowerScore": "578",
                "rankNum": "15033",
                "maxScore": null,
                "rankStr": "低3698",
                "scoreStr": "低18",
                "historyScore": 560
              },
              {
                "year": 2023,
                "subject": null,
                "enrollmentNum": "6",
                "lowerScore": "584",
                "rankNum": "13397",
                "maxScore": null,
                "rankStr": "低4569",
                "scoreStr": "低23",
                "historyScore": 561
              },
              {
                "year": 2022,
                "subject": null,
                "enrollmentNum": "4",
                "lowerScore": "569",
                "rankNum": "13401",
                "maxScore": null,
                "rankStr": "低3073",
                "scoreStr": "低19",
                "historyScore": 550
              }
            ]
          },
          {
            "id": "1936337352593424387",
            "specialName": "生物科学类",
            "specialCode": "28",
            "xkSimple": null,
            "spId": null,
            "spCode": null,
            "enrollmentNum": "5",
            "enrollmentCode": "28",
            "lowerScore": 593,
            "rankNum": 13241,
            "subject": null,
            "limitYear": "四年",
            "batchNo": null,
            "tuitionFee": "6050",
            "year": 2025,
            "remark": "(含：生物科学、生物技术)",
            "rate": "1",
            "rate1": null,
            "xkstr": null,
            "type": null,
            "rateName": "难",
            "rateRemark": "极高风险",
            "enrollmentHisList": [
              {
                "year": 2024,
                "subject": null,
                "enrollmentNum": "5",
                "lowerScore": "592",
                "rankNum": "12263",
                "maxScore": null,
                "rankStr": "低6468",
                "scoreStr": "低32",
                "historyScore": 560
              },
              {
                "year": 2023,
                "subject": null,
                "enrollmentNum": "2",
                "lowerScore": "600",
                "rankNum": "10348",
                "maxScore": null,
                "rankStr": "低7618",
                "scoreStr": "低39",
                "historyScore": 561
              },
              {
                "year": 2022,
                "subject": null,
                "enrollmentNum": "2",
                "lowerScore": "578",
                "rankNum": "12007",
                "maxScore": null,
                "rankStr": "低4467",
                "scoreStr": "低28",
                "historyScore": 550
              }
            ]
          }
        ],
        "enrollmentHisList": [
          {
            "year": 2025,
            "subject": null,
            "enrollmentNum": "45",
            "lowerScore": "580",
            "rankNum": "16470",
            "maxScore": "",
            "rankStr": "低4953",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2024,
            "subject": null,
            "enrollmentNum": "39",
            "lowerScore": "575",
            "rankNum": "15638",
            "maxScore": "587",
            "rankStr": "低3093",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2023,
            "subject": null,
            "enrollmentNum": "39",
            "lowerScore": "582",
            "rankNum": "13798",
            "maxScore": "590",
            "rankStr": "低4168",
            "scoreStr": null,
            "historyScore": 561
          }
        ]
      },
      {
        "schoolId": "121",
        "schoolName": "中国地质大学（武汉）",
        "badgeUrl": null,
        "schoolRank": "68",
        "specialNum": "04",
        "province": "湖北",
        "schoolType": "理工类",
        "schoolCode": "4212",
        "schoolLabel": "211,双一流",
        "schoolNature": "公办",
        "year": 2025,
        "localProvince": "11",
        "subject": null,
        "enrollmentNum": "3",
        "rate": "8",
        "xkstr": "物和化",
        "rateName": "冲",
        "lowerScore": "571",
        "lowerRank": null,
        "rateRemark": "较高风险",
        "batchNo": "本科批",
        "remark": null,
        "specialList": [
          {
            "id": "1936337353872687112",
            "specialName": "地下水科学与工程",
            "specialCode": "40",
            "xkSimple": null,
            "spId": null,
            "spCode": null,
            "enrollmentNum": "3",
            "enrollmentCode": "40",
            "lowerScore": 571,
            "rankNum": 18644,
            "subject": null,
            "limitYear": "四年",
            "batchNo": null,
            "tuitionFee": "55000",
            "year": 2025,
            "remark": "(中外合作办学)(与加拿大滑铁卢大学合作)",
            "rate": "8",
            "rate1": null,
            "xkstr": null,
            "type": null,
            "rateName": "冲",
            "rateRemark": "较高风险",
            "enrollmentHisList": [
              {
                "year": 2024,
                "subject": null,
                "enrollmentNum": "3",
                "lowerScore": "572",
                "rankNum": "16267",
                "maxScore": null,
                "rankStr": "低2464",
                "scoreStr": "低12",
                "historyScore": 560
              },
              {
                "year": 2023,
                "subject": null,
                "enrollmentNum": "3",
                "lowerScore": "581",
                "rankNum": "13996",
                "maxScore": null,
                "rankStr": "低3970",
                "scoreStr": "低20",
                "historyScore": 561
              },
              {
                "year": 2022,
                "subject": null,
                "enrollmentNum": "3",
                "lowerScore": "558",
                "rankNum": "15264",
                "maxScore": null,
                "rankStr": "低1210",
                "scoreStr": "低8",
                "historyScore": 550
              }
            ]
          }
        ],
        "enrollmentHisList": [
          {
            "year": 2025,
            "subject": null,
            "enrollmentNum": "3",
            "lowerScore": "580",
            "rankNum": "16470",
            "maxScore": "",
            "rankStr": "低4953",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2024,
            "subject": null,
            "enrollmentNum": "3",
            "lowerScore": "572",
            "rankNum": "16267",
            "maxScore": "",
            "rankStr": "低2464",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2023,
            "subject": null,
            "enrollmentNum": "3",
            "lowerScore": "581",
            "rankNum": "13996",
            "maxScore": "",
            "rankStr": "低3970",
            "scoreStr": null,
            "historyScore": 561
          }
        ]
      },
      {
        "schoolId": "289",
        "schoolName": "广州中医药大学",
        "badgeUrl": null,
        "schoolRank": "192",
        "specialNum": "02",
        "province": "广东",
        "schoolType": "医药类",
        "schoolCode": "4414",
        "schoolLabel": "双一流",
        "schoolNature": "公办",
        "year": 2025,
        "localProvince": "11",
        "subject": null,
        "enrollmentNum": "1",
        "rate": "6",
        "xkstr": "物和化",
        "rateName": "冲",
        "lowerScore": "572",
        "lowerRank": null,
        "rateRemark": "较高风险",
        "batchNo": "本科批",
        "remark": null,
        "specialList": [
          {
            "id": "1936337354011099140",
            "specialName": "中药学类",
            "specialCode": "20",
            "xkSimple": null,
            "spId": null,
            "spCode": null,
            "enrollmentNum": "1",
            "enrollmentCode": "20",
            "lowerScore": 572,
            "rankNum": 18406,
            "subject": null,
            "limitYear": "四年",
            "batchNo": null,
            "tuitionFee": "7660",
            "year": 2025,
            "remark": "(含：中药学、中药资源与开发)",
            "rate": "6",
            "rate1": null,
            "xkstr": null,
            "type": null,
            "rateName": "冲",
            "rateRemark": "较高风险",
            "enrollmentHisList": [
              {
                "year": 2024,
                "subject": null,
                "enrollmentNum": "1",
                "lowerScore": "573",
                "rankNum": "16069",
                "maxScore": null,
                "rankStr": "低2662",
                "scoreStr": "低13",
                "historyScore": 560
              },
              {
                "year": 2023,
                "subject": null,
                "enrollmentNum": "1",
                "lowerScore": "580",
                "rankNum": "14186",
                "maxScore": null,
                "rankStr": "低3780",
                "scoreStr": "低19",
                "historyScore": 561
              },
              {
                "year": 2022,
                "subject": null,
                "enrollmentNum": "1",
                "lowerScore": "555",
                "rankNum": "15752",
                "maxScore": null,
                "rankStr": "低722",
                "scoreStr": "低5",
                "historyScore": 550
              }
            ]
          }
        ],
        "enrollmentHisList": [
          {
            "year": 2025,
            "subject": null,
            "enrollmentNum": "1",
            "lowerScore": "579",
            "rankNum": "16724",
            "maxScore": "",
            "rankStr": "低4699",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2024,
            "subject": null,
            "enrollmentNum": "1",
            "lowerScore": "573",
            "rankNum": "16069",
            "maxScore": "573",
            "rankStr": "低2662",
            "scoreStr": null,
            "historyScore": 560
          },
          {
            "year": 2023,
            "subject": null,
            "enrollmentNum": "1",
            "lowerScore": "580",
            "rankNum": "14186",
            "maxScore": "580",
            "rankStr": "低3780",
            "scoreStr": null,
            "historyScore": 561
          }
        ]
      }
    ],
    "wen": 0,
    "chong": 3,
    "bao": 0,
    "aspName": "我的志愿-202512061",
    "aspirationId": "1997218467976552449",
    "batchNo": "本科批",
    "localProvince": "11",
    "score": 560,
    "simpleSub": "物化地",
    "rankNum": 21423,
    "dateTime": "2025-12-19 10:21:47",
    "allCount": 30,
    "alreadyCount": 3
  }
}"""
    // GsonUtils maps the text onto the captured type. Any field whose token cannot be read as the
    // model's declared type makes this step fail, so edits to the JSON must keep each value in a
    // form its field accepts.
    val students: BaseResponse<AspirationDetailResult>? = GsonUtils.fromJsonToGeneric(jsonStr, responseObjectType)
    // The double-bang is the only guard here. If parsing yields a null envelope, or the envelope
    // has no result, the call throws a NullPointerException and the preview fails to render
    // instead of showing an empty screen. The sample must therefore always keep a non-null result
    // object.
    return students?.result!!
}

/**
 * Preview entry point for the IDE. It needs no arguments and reaches no repository, because every
 * input comes from the local sample.
 */
@Preview
@Composable
fun AspirationDetailScreenPreview() {
    // The white background is set on the container here, so the preview shows a fixed backdrop
    // whatever the IDE theme is.
    ScreenContainer(modifier = Modifier.background(Color.White)) {
        // The parse runs inside composition and is not wrapped in remember, so the string is
        // parsed again on every recomposition of this block. That is cheap enough for a static
        // preview, but it would not suit a live screen.
        val result = getFakeAspirationDetailResult()
        // The header arguments come from the same parsed object that is passed as result, so
        // header and list always describe one aspiration. Each nullable field falls back to an
        // empty string. With the sample data, score 560 becomes "560", and batchNo takes the same
        // value that each school entry carries. Every callback is a no-op, so taps in interactive
        // preview mode do nothing, and isLoading is fixed to false so the screen receives data
        // instead of a loading state.
        AspirationDetailScreenContent(
            aspName = result.aspName ?: "",
            batchNo = result.batchNo ?: "",
            simpleSub = result.simpleSub ?: "",
            score = result.score?.toString() ?: "",
            isLoading = false,
            result = result,
            onBackClick = {},
            onRiskAssessment = {},
            onExport = {},
            onTitleEditClick = {},
            onShowExportPopup = {},
            onQuickSort = {},
            onSchoolDetailClick = {},
        )
    }
}
