/*
 * Kotlin one-argument function object that, when invoked, calls SchoolTransactions.replaceSections
 * with the stored repository, the stored list and the given continuation, and returns that call's
 * result.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;

public final class FilterListFunction implements kotlin.jvm.functions.Function1 {
    public final List filters;
    public final SchoolDao repository;

    public FilterListFunction(SchoolDao databaseRepository_Impl, ArrayList arrayList) {
        this.repository = databaseRepository_Impl;
        this.filters = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a Continuation; any other type throws ClassCastException.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        return SchoolTransactions.replaceSections(this.repository, this.filters, continuation);
    }
}
