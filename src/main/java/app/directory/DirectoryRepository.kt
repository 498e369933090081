/*
 * Holds the directory API and mapper for the directory requests.
 */
package app.directory

import forms.ui.FormMapper
import javax.inject.Inject

class DirectoryRepository @Inject constructor(
    val api: DirectoryApi,
    val mapper: FormMapper
) {
}
