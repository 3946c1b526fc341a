/*
 * Renders a two-tab screen as a callable composable. Tab 0 shows the user's province, subject
 * picks and score, with a pinned button to change them. Any other tab shows either an empty-state
 * prompt or the filled preference list. All data and callbacks come in through the constructor,
 * and invoke() only reads them. The one exception is isBottomSheetShow: every edit action sets it
 * to true before calling onButtonClick, so the flag is already raised when the caller reacts.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.button.LoginButton

internal class PreferChangeContentLambda(
    private val selectedTabIndex: Int,
    private val onTabSelected: (Int) -> Unit,
    private val onBackClick: () -> Unit,
    private val userPreference: UserPreferenceData,
    private val onSetPreferenceClick: () -> Unit,
    private val isNoAvailableBatch: Boolean,
    private val onEditPreferenceItemClick: (Int) -> Unit,
    private val score: Score,
    private val onButtonClick: () -> Unit,
    private val isBottomSheetShow: MutableState<Boolean>
) {
  /**
   * As an operator, invoke lets an instance be called like a composable function, e.g. content().
   */
  @Composable
  operator fun invoke() {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
      PreferChangeHeader(selectedTabIndex, onTabSelected, onBackClick)
      if (selectedTabIndex == 0) {
        // weight(1f) gives this scrolling area only the height left after the header and the
        // bottom button, so the button stays visible below the scrolled rows.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 20.dp).verticalScroll(rememberScrollState())) {
          Spacer(Modifier.height(24.dp))
          Text("你的成绩信息", color = Color(0xFF0F172B), fontSize = 22.sp,
              fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
          Spacer(Modifier.height(20.dp))
          // With no province set, the row still renders, with an empty value.
          val provinceName = score.province?.name ?: ""
          // This row shows no arrow, and tapping it only shows a toast; it opens no editor.
          InfoItem("省份", provinceName, showArrow = false) {
            showToast("省份一经确认不可修改")
          }
          // The score-type row exists only when a province is set and its subjectMode is 2. If
          // subjectTopType is null, it shows the default text instead.
          score.province?.let {
            if (it.subjectMode == 2) {
              val subjectTopType=score.subjectTopType?:"本科"
              InfoItem("成绩类型", subjectTopType, showArrow = true) {
                isBottomSheetShow.value=true
                onButtonClick()
              }
            }
          }
          // Both pick sets are joined in order, e.g. [A] + [B, C] gives "A, B, C". Two empty sets
          // give an empty string, which shows the placeholder.
          val pickSubject=(score.subjectPickSet1+score.subjectPickSet2).joinToString(", ")
          val pickedText=if(pickSubject.isEmpty()) "未选择" else pickSubject
          InfoItem("选科", pickedText, showArrow = true) {
            isBottomSheetShow.value=true
            onButtonClick()

          }
          // For example, myScore "600" and myRank "1200" give "600分, 1200位". With only a rank, the
          // text starts with the separator, as in ", 1200位". If both are empty, the placeholder is
          // shown.
          val scoreText=
              (if(score.myScore.isNotEmpty()) score.myScore+"分" else "")+
                (if(score.myRank.isNotEmpty()) ", "+score.myRank+"位" else "")
          val scoreInfo=if(scoreText.isEmpty()) "未填写" else scoreText
          InfoItem("成绩", scoreInfo, showArrow = true) {
            isBottomSheetShow.value=true
            onButtonClick()
          }
        }
        // The bottom padding equals the navigation bar height, which keeps the button clear of the
        // system bar.
        Box(modifier = Modifier.padding(bottom=getBottomNavigationBarHeight()).fillMaxWidth().padding(horizontal = 20.dp,vertical = 20.dp),
            contentAlignment = Alignment.TopStart){
          LoginButton(text = "更改成绩", modifier = Modifier.fillMaxWidth()
              , backgroundColor = Color(0xFF155DFC), fontSize = 17.sp,
              height = 44.dp, cornerRadius = 4.dp, onClick = {
                isBottomSheetShow.value=true
                onButtonClick()
          })

        }
      }
      else {
        // Every tab index other than 0 reaches this branch.
        if (userPreference.isEmpty) {

          EmptyPreferenceContent(onSetPreferenceClick = onSetPreferenceClick)
        } else
          FilledPreferenceContent(
              userPreference = userPreference,
              noAvailableBatch = isNoAvailableBatch,
              onItemClick = { onEditPreferenceItemClick(it) }
          )
      }
    }
  }
}
