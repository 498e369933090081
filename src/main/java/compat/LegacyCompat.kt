package compat

import aj.BaseModel

/**
 * Adds no members; every behavior comes from BaseModel.
 */
class LegacyCompat : BaseModel()
