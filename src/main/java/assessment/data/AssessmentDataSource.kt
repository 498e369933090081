/*
 * Holds a mapper and an HTTP API for resources to share.
 */
package assessment.data

import app.network3.HttpApi
import mapping.AssessmentMapper

class AssessmentDataSource(
    val mapper: AssessmentMapper,
    val api: HttpApi
)
