package dining.ui

/**
 * A dining venue as the menus screen opens it in a maps app: the venue's Google Maps link.
 */
class DiningVenue(val venueGoogleMapsUrl: String)
