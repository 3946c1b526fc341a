/*
 * A school record whose ID, name, logo URL, batch, location, level, nature and type are all
 * strings.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class SchoolInfo(
    val id: String,
    val name: String,
    val logoUrl: String,
    val batchName: String,
    val location: String,
    val level: String,
    val nature: String,
    val type: String
)
