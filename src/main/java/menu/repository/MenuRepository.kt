/*
 * Bundles the assignment API and mapper; MenuLoader calls the API through it.
 */
package menu.repository

import api.assignments.AssignmentApi
import app.assignments.AssignmentMapper

class MenuRepository(
    val api: AssignmentApi,
    val mapper: AssignmentMapper
) {

}
