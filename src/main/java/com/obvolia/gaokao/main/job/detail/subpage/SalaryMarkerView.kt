/*
 * Draws the tooltip for a highlighted point on the salary chart, filling it from the CityStatistic
 * whose list position equals the entry's x value. The chart library calls refreshContent to set
 * the texts, then getOffsetForDrawingAtPoint to place the view. That method measures the view,
 * puts it above or below the point, keeps it 16dp inside the chart's edges, and shows or hides the
 * arrow images. Arrows appear only while the view stays centred on the point, and the view is
 * measured and laid out again after their visibility changes.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.obvolia.gaokao.R
import kotlin.math.abs
import kotlin.math.max

class SalaryMarkerView(
    context: Context, 
    private val statistics: List<GetJobSalaryChangeResult.CityStatistic>
) : MarkerView(context, R.layout.layout_salary_marker) {

    /**
     * The views are looked up once, from the layout that the MarkerView constructor inflates.
     */
    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tvMedian: TextView = findViewById(R.id.tv_median)
    private val tvGrowth: TextView = findViewById(R.id.tv_growth)
    private val ivGrowthIcon: ImageView = findViewById(R.id.iv_growth_icon)
    private val tvAvg: TextView = findViewById(R.id.tv_avg)
    private val ivArrowTop: ImageView = findViewById(R.id.iv_arrow_top)
    private val ivArrowBottom: ImageView = findViewById(R.id.iv_arrow_bottom)
    
    /**
     * Holds the last entry index, or -1 when refreshContent gets no entry.
     */
    private var currentIndex = -1

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // 使用 entry 的 x 值作为数据索引
        val index = e?.x?.toInt() ?: -1
        currentIndex = index
        // If the index is outside the list, no text is changed, so the views keep whatever they
        // showed last time.
        if (index in statistics.indices) {
            val item = statistics[index]
            tvDate.text = "${item.year}年${item.month}月"
            val median = item.salaryMedian ?: 0.0
            // The median is grouped with no decimals, so 12345.6 shows as "¥12,346"; a null median
            // shows "¥0".
            tvMedian.text = "¥${String.format("%,.0f", median)}"

            // 处理增长率和涨跌图标
            val growth = item.momGrowth ?: 0.0
            // momGrowth is a fraction, so 0.0345 becomes "+3.45%" and -0.012 becomes "-1.20%"; a
            // null value counts as 0 and shows "+0.00%".
            val growthText = String.format("%s%.2f%%", if (growth >= 0) "+" else "-", Math.abs(growth) * 100)
            tvGrowth.text = growthText
            
            // With zero growth the icon is hidden and a neutral colour is used; any non-zero value
            // picks the up or down colour and icon.
            if (growth == 0.0) {
                tvGrowth.setTextColor(Color.parseColor("#333333"))
                ivGrowthIcon.visibility = View.GONE
            } else {
                val isUp = growth > 0
                tvGrowth.setTextColor(Color.parseColor(if (isUp) "#FF4D4F" else "#52C41A"))
                ivGrowthIcon.visibility = View.VISIBLE
                ivGrowthIcon.setImageResource(if (isUp) R.drawable.icon_up else R.drawable.icon_down)
            }

            tvAvg.text = "¥${String.format("%,.0f", item.avgSalary ?: 0.0)}"
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // 水平居中，垂直位于点上方 15px
        return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 15f)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // 强制同步测量窗口大小
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        
        val offset = MPPointF()
        val chart = chartView
        val density = context.resources.displayMetrics.density
        val screenPadding = 16 * density // 目标 16dp 留白
        val arrowOverlap = 15 * density // 窗口与点之间的间距 15dp
        
        val chartHeight = chart?.height?.toFloat() ?: 0f
        // Example: posY 100, height 80, density 2 (arrowOverlap 30) gives spaceTop -10, so the
        // view does not fit above; with a chart height of 400, spaceBottom is 190, so it goes
        // below with y 30.
        val spaceTop = posY - height - arrowOverlap
        val spaceBottom = chartHeight - posY - height - arrowOverlap
        
        // 垂直决策：优先上方，其次下方，最后半屏判定
        val showTop: Boolean
        if (spaceTop >= 0) {
            showTop = true
            offset.y = -height - arrowOverlap
        } else if (spaceBottom >= 0) {
            showTop = false
            offset.y = arrowOverlap
        } else {
            // 都塞不下，按点的位置半屏兜底
            showTop = posY > chartHeight / 2
            offset.y = if (showTop) -height - arrowOverlap else arrowOverlap
        }

        // 水平决策：默认居中，靠近图表边缘时保留 16dp 留白
        val defaultOffsetX = -width / 2
        
        var targetX = defaultOffsetX
        
        if (chart != null) {
            val chartWidth = chart.width.toFloat()
            
            // 左侧紧贴：如果居中点 < 16dp，目标点强制对齐 16dp
            if (posX + targetX < screenPadding) {
                // Example: width 200, posX 50, density 2 (padding 32) gives a centred left edge of
                // -50, so targetX becomes -18 and the left edge sits at 32.
                targetX = screenPadding - posX
            }
            
            // 右侧紧贴：如果居中点超出了右边界减去 16dp
            val rightBoundary = chartWidth - screenPadding
            if (posX + targetX + width > rightBoundary) {
                val wallX = rightBoundary - posX - width
                // 未被左侧推开时贴右边界，否则取两者中更靠右的位置
                if (targetX == defaultOffsetX) {
                    targetX = wallX
                } else {
                    // After a left push, the right edge overflows only if the view is wider than
                    // the space between the paddings; wallX is then below targetX, so the left
                    // padding wins.
                    targetX = max(targetX, wallX)
                }
            }
        } else {
            targetX = defaultOffsetX
        }
        
        offset.x = targetX

        // 箭头控制：仅在窗口保持居中时显示
        if (abs(offset.x - defaultOffsetX) < 1f) {
            // Below the point the top arrow points up at it; above the point the bottom arrow
            // points down at it.
            ivArrowTop.visibility = if (showTop) View.GONE else View.VISIBLE
            ivArrowBottom.visibility = if (showTop) View.VISIBLE else View.GONE
            
            updateArrowPosition(isCenter = true)
        } else {
            ivArrowTop.visibility = View.GONE
            ivArrowBottom.visibility = View.GONE
        }

        // 回刷布局
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // The visibility changes can change the size, so the view is measured and laid out again
        // at its new size before it is drawn.
        layout(0, 0, measuredWidth, measuredHeight)
        
        return offset
    }

    private fun updateArrowPosition(isLeft: Boolean = false, isCenter: Boolean = false) {
        val paramsTop = ivArrowTop.layoutParams as RelativeLayout.LayoutParams
        val paramsBottom = ivArrowBottom.layoutParams as RelativeLayout.LayoutParams
        
        // All three horizontal rules are cleared first so that only the one added below applies.
        paramsTop.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        paramsTop.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        paramsTop.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        
        paramsBottom.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        paramsBottom.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        paramsBottom.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)

        val density = context.resources.displayMetrics.density
        // 箭头边距 = 15dp - 12dp / 2
        val margin = (15 * density - 12 * density / 2).toInt()
        
        if (isCenter) {
            paramsTop.addRule(RelativeLayout.CENTER_HORIZONTAL)
            paramsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL)
            paramsTop.leftMargin = 0
            paramsTop.rightMargin = 0
            paramsBottom.leftMargin = 0
            paramsBottom.rightMargin = 0
        } else if (isLeft) {
            paramsTop.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            paramsTop.leftMargin = margin
            paramsBottom.leftMargin = margin
        } else {
            paramsTop.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            paramsTop.rightMargin = margin
            paramsBottom.rightMargin = margin
        }
        
        // Setting the params again makes the view request a new layout, so the new rules take
        // effect.
        ivArrowTop.layoutParams = paramsTop
        ivArrowBottom.layoutParams = paramsBottom
    }
}
