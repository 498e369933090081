package app.attachments.mapping

import app.feeds.api.LiveFeedsApi
import compat.LegacyCompat

/**
 * Bundles the live feed API with the mapper that LiveFeedListResource uses as its receiver while
 * converting.
 */
class SessionRepository(
   val api: LiveFeedsApi,
   val mapper : LegacyCompat
)
