package com.mj.data.college.model.result
