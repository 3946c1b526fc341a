package com.obvolia.gaokao.feature.special
