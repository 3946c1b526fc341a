/*
 * Shows a chart marker for one year with its position count and its percent change from the
 * previous year's entry. It reuses the salary marker layout, hiding the average row and
 * relabelling the other two rows once at construction. The chart entry's x value is used directly
 * as an index into results, so entries must be ordered and plotted in the same order as the list.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.mj.data.college.model.result.GetExamCompareResult
import com.obvolia.gaokao.R
import java.text.DecimalFormat

/**
 * 国考岗位数对比 MarkerView
 * 显示：年份、岗位数、对比去年
 */
class NationalExamMarkerView(
    context: Context,
    private val results: List<GetExamCompareResult>
) : MarkerView(context, R.layout.layout_salary_marker) {

    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tvMedian: TextView = findViewById(R.id.tv_median)
    private val tvGrowth: TextView = findViewById(R.id.tv_growth)
    private val tvAvg: TextView = findViewById(R.id.tv_avg)
    private val ivArrowTop: ImageView = findViewById(R.id.iv_arrow_top)
    private val ivArrowBottom: ImageView = findViewById(R.id.iv_arrow_bottom)

    /**
     * Each label is taken as the first child of its value's parent row, so this depends on that
     * layout's structure.
     */
    init {
        // 隐藏平均值相关视图（不使用）
        tvAvg.parent?.let { (it as? android.view.View)?.visibility = android.view.View.GONE }
        // 修改标题
        (tvMedian.parent as? LinearLayout)?.getChildAt(0)?.let {
            (it as? TextView)?.text = "职位数："
        }
        (tvGrowth.parent as? LinearLayout)?.getChildAt(0)?.let {
            (it as? TextView)?.text = "对比去年："
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e == null) return
        e.let { entry ->
            val index = entry.x.toInt()
            // An x outside the list leaves the previous year's text on screen.
            if (index in results.indices) {
                val item = results[index]
                tvDate.text = "${item.year}年"

                // 职位数显示
                tvMedian.text = DecimalFormat("#,###").format(item.positionCount ?: 0)

                // 计算增长率
                if (index > 0) {
                    // Null counts count as zero, and a zero previous count shows "-" because the
                    // rate cannot be divided out.
                    val prevPositionCount = results[index - 1].positionCount ?: 0
                    val currentPositionCount = item.positionCount ?: 0
                    if (prevPositionCount > 0) {
                        // For example, 100 followed by 120 gives +20.00% in red, and 100 followed
                        // by 80 gives -20.00% in green.
                        val growthRate =
                            ((currentPositionCount - prevPositionCount).toFloat() / prevPositionCount) * 100
                        tvGrowth.text = if (growthRate >= 0) {
                            "+${String.format("%.2f%%", growthRate)}"
                        } else {
                            String.format("%.2f%%", growthRate)
                        }
                        // 根据正负改变颜色
                        tvGrowth.setTextColor(
                            Color.parseColor(if (growthRate >= 0) "#FF4D4F" else "#52C41A")
                        )
                    } else {
                        tvGrowth.text = "-"
                    }
                } else {
                    tvGrowth.text = "-"
                }
            }
        }
        // The base class re-measures and lays out the view after the text changes.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): com.github.mikephil.charting.utils.MPPointF {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the highlighted point.
        return com.github.mikephil.charting.utils.MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
