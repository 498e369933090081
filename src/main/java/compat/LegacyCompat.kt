/*
 * Declares an empty BaseModel subclass that adds no members of its own.
 */
package compat

import app.base.BaseModel

class LegacyCompat : BaseModel()
