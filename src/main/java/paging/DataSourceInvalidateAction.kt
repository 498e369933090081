/*
 * Invalidates the data source of the list the LiveData currently holds, forcing paging to reload;
 * nothing happens before a list is set.
 */
package paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.branelor.rooms.message_thread.ui.models.MessageUI

class DataSourceInvalidateAction(
    private val liveData: LiveData<PagedList<MessageUI>>
)
    : () -> Unit
{
    override fun invoke() {
        liveData.value?.dataSource
                ?.invalidate()
    }
}
