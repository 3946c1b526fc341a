/*
 * Declares a request type with no properties, so its instances carry no data.
 */
package com.mj.data.college.model.req

class UnreadCountReq
