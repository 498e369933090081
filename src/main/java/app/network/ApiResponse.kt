package app.network

/**
 * A Retrofit response, as the remote data sources return it to getNetworkResource.
 */
typealias ApiResponse<T> = retrofit2.Response<T>
