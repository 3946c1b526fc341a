/*
 * Shows a chart marker with a city's job count by reusing the salary marker layout. Setup relabels
 * the median row and hides the growth and average rows. On each highlight, the entry's x value
 * selects the city label and count from items.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obvolia.gaokao.R

import java.text.DecimalFormat

/**
 * 企业城市岗位数量图表marker
 */
@SuppressLint("ViewConstructor")
class EnterpriseCityMarkerView(
    context: Context,
    private val items: List<Pair<String, Int>>
) :
    MarkerView(context, R.layout.layout_salary_marker) {
    private val tvDate: TextView = findViewById(R.id.tv_date)
    private val tvMedian: TextView = findViewById(R.id.tv_median)
    private val tvGrowth: TextView = findViewById(R.id.tv_growth)
    private val tvAvg: TextView = findViewById(R.id.tv_avg)
    private val ivArrowTop: ImageView = findViewById(R.id.iv_arrow_top)
    private val ivArrowBottom: ImageView = findViewById(R.id.iv_arrow_bottom)

    init {
        // 隐藏不需要的项
        // 修改中位数字段的文案为“岗位数量”
        (tvMedian.parent as? View)?.let { parent ->
            if (parent is LinearLayout && parent.childCount >= 2) {
                (parent.getChildAt(0) as? TextView)?.text = "岗位数量："
            }
        }
        // 涨跌幅
        (tvGrowth.parent as? View)?.visibility = View.GONE
        // 平均
        (tvAvg.parent as? View)?.visibility = View.GONE
        // Only the bottom arrow shows, which matches getOffset placing the marker above the point.
        ivArrowTop.visibility = View.GONE
        ivArrowBottom.visibility = View.VISIBLE
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // x is truncated to an index into items. A null entry, or an index outside items (x = 5.0
        // with 3 items), keeps the old text and skips super.
        val idx = e?.x?.toInt() ?: return
        val item = items.getOrNull(idx) ?: return
        tvDate.text = item.first
        val nf = DecimalFormat("#,###")
        // The #,### pattern groups thousands, so 12345 shows as 12,345.
        tvMedian.text = nf.format(item.second)
        super.refreshContent(e, highlight)
    }

    /**
     * Moves the marker left by half its width and up by its full height, so its bottom centre sits
     * on the point.
     */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2).toFloat(), -height.toFloat())
}
