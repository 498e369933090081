/*
 * Kotlin function object that, given a continuation, calls SchoolTransactions.insertSchools with
 * the stored repository and section list and returns whatever that call returns.
 */
package app.database.dao;

import java.util.List;

public final class SectionListFunction implements kotlin.jvm.functions.Function1 {
    public final List sections;
    public final SchoolDao repository;

    public SectionListFunction(SchoolDao databaseRepository_Impl, List list) {
        this.repository = databaseRepository_Impl;
        this.sections = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Continuation throws ClassCastException.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        return SchoolTransactions.insertSchools(this.repository, this.sections, continuation);
    }
}
