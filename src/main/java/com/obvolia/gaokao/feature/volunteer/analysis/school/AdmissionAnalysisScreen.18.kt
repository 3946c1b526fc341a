package com.obvolia.gaokao.feature.volunteer.analysis.school
