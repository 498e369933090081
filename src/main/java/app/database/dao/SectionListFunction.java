package app.database.dao;

import java.util.List;

/**
 * Function value that passes the repository and section list to a helper together with the given
 * continuation.
 */
public final class SectionListFunction implements cq.l_2 {
    public final List sections;
    public final DatabaseRepository_Impl repository;

    public SectionListFunction(DatabaseRepository_Impl databaseRepository_Impl, List list) {
        this.repository = databaseRepository_Impl;
        this.sections = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the coroutine continuation.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        return androidx.fragment.app.a_2.e(this.repository, this.sections, continuation);
    }
}
