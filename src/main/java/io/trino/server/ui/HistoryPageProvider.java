/*
 * Serves paged query-history listings for the UI. getPage pulls batches of summaries from
 * QueryHistoryClient through fetchSearchPage and hides rows the caller may not view via
 * canViewHistoryQuery. It applies the offset to visible rows only and converts the rows it keeps
 * with HistoryBasedQueryInfo.fromQueryHistorySummary. The class also caches the last inserted
 * create time briefly, maps UI sort fields to history sort parameters and turns summaries into
 * MergedQueryCandidate values keyed for sorting.
 */
package io.trino.server.ui;

import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableList;

import io.trino.cache.EvictableCacheBuilder;
import io.trino.execution.QueryState;
import io.trino.security.AccessControl;
import io.trino.security.AccessControlUtil;
import io.trino.spi.security.AccessDeniedException;
import io.trino.spi.security.Identity;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

final class HistoryPageProvider
{
    private final QueryHistoryClient queryHistoryClient;
    private final AccessControl accessControl;
    /**
     * Single-entry cache under the constant key "last". The loader passes that key to
     * lastInsertedCreateTime, and an entry is reloaded at most once every 5 seconds after it was
     * written.
     */
    private final LoadingCache<String, Optional<DateTime>> lastInsertedCache;

    HistoryPageProvider(QueryHistoryClient queryHistoryClient, AccessControl accessControl)
    {
        this.queryHistoryClient = Objects.requireNonNull(queryHistoryClient, "queryHistoryClient is null");
        this.accessControl = Objects.requireNonNull(accessControl, "accessControl is null");
        this.lastInsertedCache = EvictableCacheBuilder.newBuilder()
                .expireAfterWrite(5, TimeUnit.SECONDS)
                .maximumSize(1)
                .build(CacheLoader.from(queryHistoryClient::lastInsertedCreateTime));
    }

    /**
     * Always returns a value. CURRENT_MEMORY maps to CREATED, matching toMergedCandidate, where
     * current memory sorts as 0; other fields use their apiValue.
     */
    static Optional<String> toHistorySortByParameter(QueryPageRequestParser.SortField sortField)
    {
        if (sortField == QueryPageRequestParser.SortField.CURRENT_MEMORY) {
            return Optional.of("CREATED");
        }
        return Optional.of(sortField.apiValue());
    }

    /**
     * No expected state matches everything, a null row state matches nothing, and names compare
     * ignoring case.
     */
    static boolean matchesState(String queryState, QueryState expectedState)
    {
        if (expectedState == null) {
            return true;
        }
        if (queryState == null) {
            return false;
        }
        return expectedState.name().equalsIgnoreCase(queryState);
    }

    /**
     * Falls back to the epoch when no time is recorded; getUnchecked wraps loader failures in an
     * unchecked exception.
     */
    DateTime getLastInsertedTime()
    {
        return lastInsertedCache.getUnchecked("last").orElse(new DateTime(0));
    }

    Optional<UiQueryService.PagedQueryResults> getPage(
            Identity identity,
            int offset,
            int limit,
            Instant asOf,
            Optional<String> stateFilter,
            Optional<String> queryText,
            Optional<String> errorType,
            Optional<String> sortBy,
            Optional<String> sortOrder)
    {
        // offset counts rows the caller can see, not stored rows, so scanning starts at raw offset
        // 0 and skips visible rows until offset is reached. Example: offset 20 and limit 10 skip
        // the first 20 visible rows, collect up to 11, return 10, and set nextOffset to 30 when
        // the eleventh exists.
        int rawOffset = 0;
        int visibleSkipped = 0;
        int fetchPageSize = QueryHistoryClient.SEARCH_API_MAX_LIMIT;
        boolean hasNext = false;
        ImmutableList.Builder<Object> visibleItems = ImmutableList.builder();

        // Collect one item beyond the limit to detect whether a next page exists
        for (int visibleCollected = 0; visibleCollected < limit + 1; ) {
            Optional<QueryHistoryClient.QueryHistorySearchResult> pageResult = fetchSearchPage(
                    rawOffset,
                    fetchPageSize,
                    asOf,
                    stateFilter,
                    queryText,
                    errorType,
                    sortBy,
                    sortOrder);
            // An empty Optional from any batch discards the rows already collected and returns an
            // empty result.
            if (pageResult.isEmpty()) {
                return Optional.empty();
            }

            List<QueryHistoryClient.QueryHistorySummary> summaries = pageResult.get().items();
            if (summaries.isEmpty()) {
                break;
            }
            for (QueryHistoryClient.QueryHistorySummary summary : summaries) {
                if (!canViewHistoryQuery(identity, summary)) {
                    continue;
                }
                if (visibleSkipped < offset) {
                    visibleSkipped++;
                    continue;
                }

                visibleItems.add(HistoryBasedQueryInfo.fromQueryHistorySummary(summary));
                visibleCollected++;
                if (visibleCollected == limit + 1) {
                    hasNext = true;
                    break;
                }
            }

            if (hasNext) {
                break;
            }
            // A batch shorter than the requested size means no stored rows remain, so the scan
            // ends without another request.
            if (summaries.size() < fetchPageSize) {
                break;
            }
            rawOffset += summaries.size();
        }

        // Drops the extra look-ahead row. With limit 0, any visible row sets hasNext while the
        // page stays empty and nextOffset equals offset.
        List<Object> items = visibleItems.build();
        if (items.size() > limit) {
            items = items.subList(0, limit);
        }
        Integer nextOffset = hasNext ? offset + items.size() : null;
        return Optional.of(new UiQueryService.PagedQueryResults(items, offset, limit, hasNext, nextOffset, asOf.toString()));
    }

    /**
     * Every batch uses the same asOf, which getPage also returns in the page result.
     */
    Optional<QueryHistoryClient.QueryHistorySearchResult> fetchSearchPage(
            int offset,
            int limit,
            Instant asOf,
            Optional<String> stateFilter,
            Optional<String> queryText,
            Optional<String> errorTypeFilter,
            Optional<String> sortBy,
            Optional<String> sortOrder)
    {
        return queryHistoryClient.fetchQuerySummariesPage(offset, limit, Optional.of(asOf), stateFilter, queryText, errorTypeFilter, sortBy, sortOrder);
    }

    /**
     * Rows without a user name are hidden. Otherwise the caller needs permission to view queries
     * owned by that user; only AccessDeniedException becomes false, and other exceptions
     * propagate.
     */
    boolean canViewHistoryQuery(Identity identity, QueryHistoryClient.QueryHistorySummary queryHistorySummary)
    {
        if (queryHistorySummary.userName() == null || queryHistorySummary.userName().isBlank()) {
            return false;
        }

        try {
            AccessControlUtil.checkCanViewQueryOwnedBy(identity, Identity.ofUser(queryHistorySummary.userName()), accessControl);
            return true;
        }
        catch (AccessDeniedException e) {
            return false;
        }
    }

    /**
     * The sort value is the field's numeric value with null read as 0; for example, CPU with
     * cpuTimeMs 1200 gives 1200.0, and CURRENT_MEMORY always gives 0. A null created time becomes
     * the epoch, so the comparator's created-time tie-break gets no null from here.
     */
    MergedQueryCandidate toMergedCandidate(QueryHistoryClient.QueryHistorySummary summary, QueryPageRequestParser.SortField sortField)
    {
        double sortValue = switch (sortField) {
            case CREATED -> summary.createdTime() == null ? 0 : summary.createdTime().toEpochMilli();
            case ELAPSED -> summary.wallTimeMs() == null ? 0 : summary.wallTimeMs();
            case EXECUTION -> summary.executionTimeMs() == null ? 0 : summary.executionTimeMs();
            case CPU -> summary.cpuTimeMs() == null ? 0 : summary.cpuTimeMs();
            case CUMULATIVE_MEMORY -> summary.cumulativeMemory() == null ? 0 : summary.cumulativeMemory();
            case CURRENT_MEMORY -> 0;
        };
        Instant createdTime = summary.createdTime() == null ? Instant.EPOCH : summary.createdTime();
        return new MergedQueryCandidate(summary.queryId(), createdTime, sortValue, HistoryBasedQueryInfo.fromQueryHistorySummary(summary));
    }
}
