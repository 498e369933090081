package application

/**
 * The application-level Retrofit service ApplicationApiProvider (index 0) makes. No code calls an
 * endpoint of it, so it declares none.
 */
interface ApplicationAPI
