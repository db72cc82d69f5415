/*
 * Generic wrapper that pairs a code and message with a result of type T.
 */
package com.zalvilio.smartvpn.entity

data class Entity<T>(val code: Int, val message: String, val result: T)
