package com.obvolia.gaokao.main.member
