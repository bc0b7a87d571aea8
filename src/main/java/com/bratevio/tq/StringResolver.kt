/*
 * Returns the given string unchanged, so resolve is an identity.
 */
package com.bratevio.tq

object StringResolver {
    fun resolve(value: String): String = value
}
