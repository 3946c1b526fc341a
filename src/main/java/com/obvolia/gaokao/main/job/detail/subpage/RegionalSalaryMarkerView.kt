/*
 * Serves as an MPAndroidChart marker that shows the city name and median salary for the
 * highlighted entry, reading the entry's x value as an index into statistics. The init block
 * reshapes the shared salary marker layout by hiding its growth and average rows and relabelling
 * the median row. When drawing, getOffsetForDrawingAtPoint measures the marker and places it above
 * or below the point. It then clamps it sideways inside the chart, and it shows an arrow only when
 * the box is still centred, setting that arrow's alignment through updateArrowPosition.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R

/**
 * 地区均薪图标提示框
 * 显示选中地区的月薪中位数
 * 支持动态箭头位置和添加偏移量
 */
class RegionalSalaryMarkerView(
    context: Context,
    private val statistics: List<GetJobDetailResult.CityStatistic>
) : MarkerView(context, R.layout.layout_salary_marker) {

    /**
     * These are looked up once in the constructor, and tvDate is reused to hold the city name.
     */
    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tvMedian: TextView = findViewById(R.id.tv_median)
    private val tvGrowth: TextView = findViewById(R.id.tv_growth)
    private val tvAvg: TextView = findViewById(R.id.tv_avg)
    private val ivArrowTop: ImageView = findViewById(R.id.iv_arrow_top)
    private val ivArrowBottom: ImageView = findViewById(R.id.iv_arrow_bottom)

    /**
     * This relies on the layout's structure: child 0 of tvMedian's parent LinearLayout must be the
     * label. The safe casts make a different structure leave the label unchanged rather than
     * crash.
     */
    init {
        // 隐藏不需要的字段
        (tvGrowth.parent as? View)?.visibility = View.GONE
        (tvAvg.parent as? View)?.visibility = View.GONE

        // 修改第一个TextView为"平均月薪："
        val medianLayout = tvMedian.parent as? LinearLayout
        medianLayout?.let {
            val firstTextView = it.getChildAt(0) as? TextView
            firstTextView?.text = "平均月薪："
        }
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry gives -1, so nothing is rewritten. A fractional x is truncated, so 2.7 maps
        // to statistics[2].
        val index = e?.x?.toInt() ?: -1

        // An out-of-range index keeps whatever text the previous highlight set.
        if (index >= 0 && index < statistics.size) {
            val statistic = statistics[index]
            tvDate.text = statistic.city ?: ""

            val salaryMedian = statistic.salaryMedian ?: 0.0
            // Uses grouping with no decimals in the default locale, so 12345.6 becomes "12,346". A
            // null median is shown as ¥0.
            val salaryStr = String.format("%,.0f", salaryMedian)
            tvMedian.text = "¥$salaryStr"
        }

        // This runs after the text is set so that the library's measure and layout in MarkerView
        // see the new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // 默认向上偏移，居中对齐
        val offsetX = (-(width / 2)).toFloat()
        // These are fixed raw pixels, not scaled by density, unlike the gap used in
        // getOffsetForDrawingAtPoint.
        val offsetY = (-height - 15).toFloat() // 增加15px的偏移量
        return MPPointF(offsetX, offsetY)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // 重新测量自身以获取准确的width和height
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED makes the width and height reflect the current text before
        // any position is worked out.
        measure(unspecified, unspecified)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        val offset = MPPointF()
        val chart = chartView

        // 获取屏幕密度
        val density = context.resources.displayMetrics.density
        // At density 3, padding is 48px and gap is 45px.
        val padding = 16 * density // 16dp padding
        val gap = 15 * density // 上下方向 15dp 间距

        // 计算默认居中位置
        val centeredOffsetX = -width / 2
        var offsetX = centeredOffsetX
        val offsetY: Float

        val chartHeight = chart?.height?.toFloat() ?: 0f
        // Example: height 100, gap 45, posY 120 gives 120-100-45 = -25, so it does not fit above.
        // With chartHeight 600, 600-120-100-45 = 335, so it fits below and offsetY = 45.
        val fitsAbove = (posY - height - gap) >= 0
        val fitsBelow = (chartHeight - posY - height - gap) >= 0

        if (fitsAbove) {
            // 上方有空间，显示在上方留15dp间距
            offsetY = -height - gap
        } else if (fitsBelow) {
            offsetY = gap
        } else {
            // When neither side fits, the marker goes toward the larger half of the chart.
            offsetY = if (posY > chartHeight / 2) {
                -height - gap
            } else {
                gap
            }
        }

        // 检查水平边界，留出16dp的padding
        if (chart != null) {
            val chartWidth = chart.width.toFloat()

            // 检查左边界
            if (posX + offsetX < padding) {
                // Example: width 300, posX 100, padding 48. The centred left edge is 100-150 = -50
                // < 48, so offsetX becomes -52 and the left edge lands at 48.
                offsetX = padding - posX
            }

            // 检查右边界
            if ((posX + offsetX + width) > (chartWidth - padding)) {
                // 将tooltip左移至右边界以内
                val newOffsetX = chartWidth - padding - posX - width
                // If the left edge was already clamped, maxOf keeps that shift, so left padding
                // wins when the box is wider than the chart minus both paddings.
                offsetX = if (offsetX == centeredOffsetX) {
                    newOffsetX
                } else {
                    // 如果已经调整过左边界，取较大值
                    maxOf(offsetX, newOffsetX)
                }
            }
        }

        // The offset is in pixels from the point, and a positive y means the box is below it. Any
        // shift of 1px or more from centre hides both arrows, since updateArrowPosition is only
        // called with isCenter.
        offset.x = offsetX
        offset.y = offsetY

        // 判断箭头方向：如果tooltip在上方显示，箭头朝下；如果在下方显示，箭头朝上
        val showBelow = offsetY > 0

        // 判断是否在中心位置（允许1px的误差）
        val isCentered = kotlin.math.abs(offsetX - centeredOffsetX) < 1

        // 根据箭头方向显示对应的ImageView
        if (isCentered) {
            // 在中间时显示箭头并居中对齐
            // 显示上方箭头（当tooltip在下方时，箭头朝上）
            ivArrowTop.visibility = if (showBelow) View.VISIBLE else View.GONE
            // 显示下方箭头（当tooltip在上方时，箭头朝下）
            ivArrowBottom.visibility = if (showBelow) View.GONE else View.VISIBLE

            // 更新箭头的位置（居中）
            updateArrowPosition(isCenter = true)
        } else {
            // 在左边或右边时隐藏箭头ImageView
            ivArrowTop.visibility = View.GONE
            ivArrowBottom.visibility = View.GONE
        }

        // 重新测量和布局
        measure(unspecified, unspecified)
        // Arrow visibility changed after the first measure, so the view is measured and laid out
        // again. The returned offset still comes from the first measurement.
        layout(0, 0, measuredWidth, measuredHeight)

        return offset
    }

    /**
     * 更新箭头位置
     */
    private fun updateArrowPosition(isLeft: Boolean = false, isCenter: Boolean = false) {
        // These casts throw unless the arrows' parent is a RelativeLayout.
        val topParams = ivArrowTop.layoutParams as RelativeLayout.LayoutParams
        val bottomParams = ivArrowBottom.layoutParams as RelativeLayout.LayoutParams

        // 清除所有规则
        topParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        topParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        topParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        bottomParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)

        // 设置新的位置规则，离边框15dp
        val density = context.resources.displayMetrics.density
        // 15dp距离 - 12dp(箭头宽度) / 2 = 9dp，让箭头尖端在15dp位置
        val sideMargin = (15 * density - 12 * density / 2).toInt()

        if (isCenter) {
            topParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Margins are zeroed so that side margins from an earlier call do not push the centred
            // arrow off centre.
            topParams.leftMargin = 0
            topParams.rightMargin = 0
            bottomParams.leftMargin = 0
            bottomParams.rightMargin = 0
        } else if (isLeft) {
            topParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            topParams.leftMargin = sideMargin
            bottomParams.leftMargin = sideMargin
        } else {
            topParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            topParams.rightMargin = sideMargin
            bottomParams.rightMargin = sideMargin
        }

        // Reassigning the params makes the view request a new layout with the updated rules.
        ivArrowTop.layoutParams = topParams
        ivArrowBottom.layoutParams = bottomParams
    }
}
