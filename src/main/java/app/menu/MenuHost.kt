/*
 * Declares a model type with no members beyond those BaseModel supplies.
 */
package app.menu

import app.base.BaseModel

class MenuHost:BaseModel()
