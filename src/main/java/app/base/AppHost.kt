/*
 * Subclass of BaseModel that adds no members of its own.
 */
package app.base

import app.base.BaseModel

class AppHost : BaseModel()
