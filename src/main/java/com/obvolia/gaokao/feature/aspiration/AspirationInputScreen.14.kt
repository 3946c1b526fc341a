/*
 * Renders a design-time preview that stacks the major (专业) and career (职业) school cloud variants
 * on a white column, each fed a default Aspiration, the shared previewSchoolCloud sample and
 * do-nothing callbacks.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.model.Aspiration

@Preview(showBackground = true)
@Composable
fun AspirationInputScreenPreview2() {
  Column(
    modifier = Modifier.background(Color.White),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text("专业")
    // The four empty lambdas bind by position, so they follow SchoolCloudItem4Special's parameter
    // order.
    SchoolCloudItem4Special(
      Aspiration(),
      previewSchoolCloud,
      {},
      {},
      {},
      {},
    )
    Spacer(Modifier.height(20.dp))
    Text("职业")
    // This callback is named, so it binds whatever its position.
    SchoolCloudItem4Job(
      Aspiration(),
      previewSchoolCloud,
      onSpecialGroupClick = {},
    )
  }
}
