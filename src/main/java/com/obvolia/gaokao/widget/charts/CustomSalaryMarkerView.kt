package com.obvolia.gaokao.widget.charts

import android.content.Context

/**
 * 薪资趋势折线图的标记视图：显示点击点的月份与薪资
 */
class CustomSalaryMarkerView(context: Context, layoutResource: Int, monthLabels: Array<String>) :
    CustomMarkerView(context, layoutResource, monthLabels, "¥")
