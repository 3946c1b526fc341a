package com.obvolia.gaokao.feature.volunteer.simulation.filter
