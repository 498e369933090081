/*
 * Serializable common parent whose baseId defaults to zero when omitted.
 */
package app.model2

import java.io.Serializable

abstract class BaseEntity(val baseId: Long = 0): Serializable
