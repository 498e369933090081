/*
 * Subclass of BaseModel that adds no members of its own.
 */
package app.model

import app.base.BaseModel

class DefaultModel : BaseModel()
