package data.cloud

import app.home.HomeService
import app.assignment.mapping.AssignmentResponseMapper

/**
 * Groups the remote home service with the mapper that turns its responses into UI models.
 */
class CloudRepository(
    val cloudDataSource: HomeService,
    val mapper: AssignmentResponseMapper
)
