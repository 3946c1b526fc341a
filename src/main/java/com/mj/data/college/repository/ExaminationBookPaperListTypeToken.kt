/*
 * TypeToken subclass that keeps the List<ExaminationBookPaperItem> element type visible to Gson at
 * runtime.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.ExaminationBookPaperItem

internal class ExaminationBookPaperListTypeToken : TypeToken<List<ExaminationBookPaperItem>>()
