package app.base

import app.core.BaseModel

/**
 * Adds no members of its own; everything it has comes from BaseModel.
 */
class AppHost : BaseModel()
