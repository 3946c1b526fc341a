package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.ui.tooling.preview.Preview

// Preview annotation of the VIP promotion previews.
@Preview(showBackground = true)
annotation class AuroraPreviews
