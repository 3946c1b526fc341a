/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.widget

class Components
