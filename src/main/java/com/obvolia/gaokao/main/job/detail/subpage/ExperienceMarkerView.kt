/*
 * Chart marker that shows a label and a ¥-formatted value for the highlighted entry, and places
 * itself around the touched point. refreshContent fills the texts from the labels and values
 * lists, using the entry's x as the index. getOffsetForDrawingAtPoint then chooses above or below,
 * keeps the marker inside the chart horizontally, and shows a centered arrow only while the marker
 * stays centered on the point.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obvolia.gaokao.R

class ExperienceMarkerView(
    context: Context,
    private val labels: List<String>,
    private val values: List<Double>
) : MarkerView(context, R.layout.layout_salary_marker) {
    
    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tvMedian: TextView = findViewById(R.id.tv_median)
    private val tvGrowth: TextView = findViewById(R.id.tv_growth)
    private val tvAvg: TextView = findViewById(R.id.tv_avg)
    private val ivArrowTop: android.widget.ImageView = findViewById(R.id.iv_arrow_top)
    private val ivArrowBottom: android.widget.ImageView = findViewById(R.id.iv_arrow_bottom)
    
    private var currentIndex: Int = -1

    /**
     * Hides the parent rows of the growth and average texts, not only the texts themselves.
     */
    init {
        // 初始化时隐藏不需要显示的控件
        (tvGrowth.parent as? View)?.visibility = View.GONE
        (tvAvg.parent as? View)?.visibility = View.GONE
    }

    /**
     * x is truncated, so 2.7 reads index 2, and out-of-range indices keep the previous texts.
     * values must be at least as long as labels. Under a comma-grouping locale, 12345.6 shows as
     * ¥12,346.
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        currentIndex = e?.x?.toInt() ?: -1
        if (currentIndex >= 0 && currentIndex < labels.size) {
            tvDate.text = labels[currentIndex]
            tvMedian.text = "¥${String.format("%,.0f", values[currentIndex])}"
        }
        super.refreshContent(e, highlight)
    }
    
    /**
     * Centers the marker over the point and lifts it by its own height plus 15 px, which is not
     * density-scaled.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), (-height - 15).toFloat())
    }
    
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // UNSPECIFIED specs give the content's own size before any layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        val offset = MPPointF()
        val chartView = chartView
        val margin = 16f * context.resources.displayMetrics.density
        val markerMargin = 15f * context.resources.displayMetrics.density
        
        // With no chart, chartHeight is 0, so the midline rule decides.
        val chartHeight = chartView?.height?.toFloat() ?: 0f
        val spaceBelow = chartHeight - posY - height - markerMargin
        val isBelow = spaceBelow >= 0
        
        // Prefers above, then below, then the side of the midline the point lies on. With chart
        // height 400, marker height 100, markerMargin 30 and posY 120, above fails, below leaves
        // 150, so offset.y = 30.
        if (posY - height - markerMargin >= 0) {
            offset.y = -height - markerMargin
        } else if (isBelow) {
            offset.y = markerMargin
        } else {
            if (posY > chartHeight / 2) {
                offset.y = -height - markerMargin
            } else {
                offset.y = markerMargin
            }
        }
        
        val originalXOffset = -(width / 2)
        
        var finalXOffset = originalXOffset
        
        chartView?.let { chart ->
            val chartWidth = chart.width.toFloat()
            val absX = posX + finalXOffset
            val left = absX
            
            // With width 200, posX 50 and margin 32, left is -50, so the offset becomes -100 + 82
            // = -18.
            if (left < margin) {
                val diff = margin - left
                finalXOffset += diff
            }
            
            // Check right
            val right = posX + finalXOffset + width
            // diff puts the right edge at chartWidth - margin. After a left shift, max keeps the
            // left edge inside when the marker is wider than the space.
            if (right > chartWidth - margin) {
                val diff = (chartWidth - margin) - posX - width
                if (finalXOffset == originalXOffset) {
                    finalXOffset = diff
                } else {
                    finalXOffset = Math.max(finalXOffset, diff)
                }
            }
        }
        
        offset.x = finalXOffset
        
        // A positive y puts the marker below the point, so the top arrow is the one shown.
        val isArrowBottom = offset.y > 0
        // A shift of a pixel or more hides both arrows, since a centered arrow would no longer
        // line up with the point.
        val offsetChanged = Math.abs(finalXOffset - originalXOffset) >= 1f
        
        if (!offsetChanged) {
            if (isArrowBottom) {
                ivArrowTop.visibility = View.VISIBLE
                ivArrowBottom.visibility = View.GONE
            } else {
                ivArrowTop.visibility = View.GONE
                ivArrowBottom.visibility = View.VISIBLE
            }
            // Center the arrow horizontally relative to the Marker
            updateArrowPosition(false, true)
        } else {
            ivArrowTop.visibility = View.GONE
            ivArrowBottom.visibility = View.GONE
        }
        
        // Re-measures and lays out again so the drawn bounds follow the arrow changes.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
        
        return offset
    }

    /**
     * Clears all three horizontal rules on both arrows so rules from an earlier call don't
     * combine. The arrows' parent must be a RelativeLayout, or the casts throw. Side alignment
     * insets the arrow by 15 dp minus half its 12 dp width, which is 18 px at density 2.
     */
    private fun updateArrowPosition(isLeft: Boolean, isCenter: Boolean) {
        val paramsTop = ivArrowTop.layoutParams as android.widget.RelativeLayout.LayoutParams
        val paramsBottom = ivArrowBottom.layoutParams as android.widget.RelativeLayout.LayoutParams
        
        paramsTop.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        paramsTop.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        paramsTop.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        
        paramsBottom.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        paramsBottom.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        paramsBottom.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        
        val density = context.resources.displayMetrics.density
        val arrowWidth = 12 * density
        val offsetPx = (15 * density - arrowWidth / 2).toInt() 
        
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
            paramsTop.leftMargin = offsetPx
            paramsBottom.leftMargin = offsetPx
        } else {
            paramsTop.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            paramsTop.rightMargin = offsetPx
            paramsBottom.rightMargin = offsetPx
        }
        
        ivArrowTop.layoutParams = paramsTop
        ivArrowBottom.layoutParams = paramsBottom
    }
}
