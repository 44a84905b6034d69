/*
 * Holds the query performance fetcher that Guice injects, so code running EXPLAIN ANALYZE can
 * reach it; the constructor rejects null, so the getter never returns null.
 */
package io.trino.execution;

import com.google.inject.Inject;

import static java.util.Objects.requireNonNull;

public class ExplainAnalyzeContext
{
    private final QueryPerformanceFetcher queryPerformanceFetcher;

    @Inject
    public ExplainAnalyzeContext(QueryPerformanceFetcher queryPerformanceFetcher)
    {
        this.queryPerformanceFetcher = requireNonNull(queryPerformanceFetcher, "queryPerformanceFetcher is null");
    }

    public QueryPerformanceFetcher getQueryPerformanceFetcher()
    {
        return queryPerformanceFetcher;
    }
}
