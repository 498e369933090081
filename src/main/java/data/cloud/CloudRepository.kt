/*
 * Bundles the home service and the assignment mapper, which CloudSourceAdapter reads through its
 * repository.
 */
package data.cloud

import app.home.HomeService
import app.assignments.AssignmentMapper

class CloudRepository(
    val cloudDataSource: HomeService,
    val mapper: AssignmentMapper
)
