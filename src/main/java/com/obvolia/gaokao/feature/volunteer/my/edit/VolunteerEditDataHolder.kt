/*
 * Singleton holding one Volunteer and a refresh flag; takeNeedRefresh reads then resets the flag,
 * and clear resets both.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import android.util.Log

import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer

/**
 * 志愿数据临时存储
 */
object VolunteerEditDataHolder {

    private var volunteerData: Volunteer? = null
    private var needRefreshFlag: Boolean = false

    /**
     * The getter takes another JVM name because the default getVolunteer would clash with the
     * explicit getVolunteer().
     */
    var volunteer: Volunteer?
        @JvmName("currentVolunteer") get() = volunteerData
        set(value) {
            volunteerData = value
        }

    fun getVolunteer(): Volunteer? = volunteerData

    var needRefresh: Boolean
        get() = needRefreshFlag
        set(value) {
            needRefreshFlag = value
            Log.d("AI_LOG", "[VolunteerDetailScreen] setNeedRefresh, needRefresh=$value")
        }

    /**
     * 获取并重置刷新标志
     */
    fun takeNeedRefresh(): Boolean {
        val value = needRefreshFlag
        // Reset after reading, so a second call returns false until needRefresh is set again.
        needRefreshFlag = false
        return value
    }

    fun clear() {
        volunteerData = null
        needRefreshFlag = false
    }
}
