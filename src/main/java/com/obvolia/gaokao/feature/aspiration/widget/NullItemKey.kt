/*
 * A shared function that returns null for any argument it gets.
 */
package com.obvolia.gaokao.feature.aspiration.widget

internal object NullItemKey : (Any?) -> Any? by { null }
