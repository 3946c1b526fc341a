/*
 * Declares a class with no properties or members, so its instances carry no data.
 */
package com.mj.data.college.model.req

class MatchSchoolFilterParamReq
