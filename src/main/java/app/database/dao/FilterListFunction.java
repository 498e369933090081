package app.database.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Function value that passes the repository and filter list to a helper together with the given
 * continuation.
 */
public final class FilterListFunction implements cq.l_2 {
    public final List filters;
    public final DatabaseRepository_Impl repository;

    public FilterListFunction(DatabaseRepository_Impl databaseRepository_Impl, ArrayList arrayList) {
        this.repository = databaseRepository_Impl;
        this.filters = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the coroutine continuation.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        return androidx.fragment.app.a_2.d(this.repository, this.filters, continuation);
    }
}
