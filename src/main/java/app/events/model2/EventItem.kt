/*
 * Declares a type that adds no members to BaseModel.
 */
package app.events.model2

import app.base.BaseModel

class EventItem : BaseModel()
