/*
 * Declares a request type with no fields or methods.
 */
package com.mj.data.college.model.req

class ExamCompareReq
