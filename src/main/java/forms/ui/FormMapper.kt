/*
 * Builds a DirectoryState from a staff directory response. Members of the directory, directories
 * and results lists are mapped to Contact and appended to one list in that order.
 * BaseModel.calculatePageRange then works out the page range from the response meta, the contact
 * count and the requested page. A null response, or absent lists, give an empty directory.
 */
package forms.ui

import app.staff.network.StaffDirectoryResponse
import app.staff.network.StaffMemberResponse
import app.util.longValueOrZero
import app.base.BaseModel
import directory.model.Contact
import directory.model.DirectoryState

class FormMapper : BaseModel() {
    companion object {
        fun mapForm(staffDirectoryResponse: StaffDirectoryResponse?, page: Int): DirectoryState {
            val fields = arrayListOf<Contact>()

            // Each list that is present is appended whole, so a member listed in more than one
            // list appears once per list.
            staffDirectoryResponse?.directory?.map {
                fields.add(mapField(it))
            }

            staffDirectoryResponse?.directories?.map {
                fields.add(mapField(it))
            }

            staffDirectoryResponse?.results?.map {
                fields.add(mapField(it))
            }
            val nextPage = BaseModel.calculatePageRange(staffDirectoryResponse?.meta, fields.size, page)
            // The page field takes the range's start and pageSize takes its end.
            return DirectoryState(
                page = nextPage.start, pageSize = nextPage.end, directory = fields
            )
        }


        /**
         * Null strings become "". When first or last is missing, it is split from fullName at the
         * first space: "Ann Lee Smith" gives first "Ann" and last "Lee Smith". A name with no
         * space gives the whole name for both, because indexOf returns -1 and substring(0) keeps
         * everything.
         */
        private fun mapField(it: StaffMemberResponse): Contact {
            return Contact(
                id = it.id.longValueOrZero(),
                avatar = it.avatar ?: "",
                fullName = it.fullName ?: "",
                first = it.first ?: it.fullName.orEmpty().substringBefore(
                    " "
                ),
                last = it.last ?: it.fullName.orEmpty().substring(
                    it.fullName.orEmpty().indexOf(" ") + 1
                ),
                email = it.email ?: "",
                phoneNumber = it.phoneNumber ?: "",
                link = it.link ?: "",
                title = it.title ?: "",
                department = it.department ?: "",
                filterColor = it.filterColor ?: ""
            )
        }
    }

}
