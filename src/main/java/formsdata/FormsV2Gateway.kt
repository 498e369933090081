package formsdata

import app.forms.api.FormsApi
import sort.FormsMapper

/**
 * Groups the API with a mapper for the loaders in this package.
 */
class FormsV2Gateway(val api: FormsApi, val mapper: FormsMapper)
