/*
 * One page of forms; by default page 1, size 1, empty.
 */
package forms3

import com.branelor.media.forms_v2.provider.domain.models.FormV2

class FormsPage(
    val page: Int = 1,
    val pageSize: Int = 1,
    val forms: List<FormV2> = emptyList(),
)
