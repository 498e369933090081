/*
 * Supplies the school labels of SchoolLabels by reading string resources through the application
 * context. Each call looks the resource up again, so the text follows that context's current
 * configuration.
 */
package school.strings

import android.app.Application
import android.content.Context
import com.branelor.sciotovalleyoh.R

class SchoolStrings(context: Application): SchoolLabels {
    /**
     * Kept as the Application, which lives for the whole process, so holding it keeps no activity
     * alive.
     */
    private val context: Context = context

    override fun defaultHeaderTitle() = context.getString(R.string.schools)

    override fun bottomLeftTemplate() = context.getString(R.string.see_all_schools)

    override fun tapTextTemplate() =
        context.getString(R.string.customize_the_menu_by_choosing_the_schools)

    override fun tapTextNameTemplate() =
        context.getString(R.string.select_your_schools)

    override fun bottomRightTemplate() = context.getString(R.string.see_my_schools)

    override fun defaultOrganizationName() = context.getString(R.string.my_schools_title)

    override fun footerTemplate(): String {
        return context.getString(R.string.my_schools_template)
    }
}
