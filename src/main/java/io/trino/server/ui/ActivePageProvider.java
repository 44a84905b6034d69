/*
 * Builds the web UI's view of the queries held by the dispatch manager. Both entry points start
 * from dispatchManager.getQueries(), narrow it with AccessControlUtil.filterQueries for the
 * caller's identity, and wrap each kept query in a TrimmedBasicQueryInfo. getPage filters by a
 * state predicate and an optional exact state, then slices by offset and limit in the dispatch
 * manager's order with no sorting. buildCandidates drops queries that ended before a cut-off and
 * applies the merge filters in the order state tokens, error type tokens, then free-text search.
 * It turns each survivor into a MergedQueryCandidate with a numeric sort key and returns them
 * sorted by the requested direction.
 */
package io.trino.server.ui;

import com.google.common.collect.ImmutableList;

import io.trino.dispatcher.DispatchManager;
import io.trino.execution.QueryState;
import io.trino.security.AccessControl;
import io.trino.security.AccessControlUtil;
import io.trino.server.BasicQueryInfo;
import io.trino.spi.security.Identity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Predicate;

import static java.util.Objects.requireNonNull;

final class ActivePageProvider
{
    /**
     * Default cut-off for buildCandidates. No end time after 1970 is before it, so by default
     * no ended query is dropped.
     */
    public static final Instant EPOCH = Instant.EPOCH;

    /**
     * Queries are read from here on every call, so each page reflects the live set at that moment;
     * nothing is cached in this class.
     */
    private final DispatchManager dispatchManager;
    private final AccessControl accessControl;

    ActivePageProvider(DispatchManager dispatchManager, AccessControl accessControl)
    {
        this.dispatchManager = requireNonNull(dispatchManager, "dispatchManager is null");
        this.accessControl = requireNonNull(accessControl, "accessControl is null");
    }

    /**
     * Reduces the chosen sort field to one double so every field can share one comparator.
     * Instants become epoch millis, durations become millis, current memory becomes bytes, and
     * cumulative memory is used as reported. For example, CREATED for a query created 1500 ms
     * after the epoch gives 1500.0. The create time is also stored on the candidate apart from the
     * sort value.
     */
    private static MergedQueryCandidate toActiveCandidate(TrimmedBasicQueryInfo queryInfo, QueryPageRequestParser.SortField sortField)
    {
        double sortValue = switch (sortField) {
            case CREATED -> queryInfo.getQueryStats().getCreateTime().toEpochMilli();
            case ELAPSED -> queryInfo.getQueryStats().getElapsedTime().toMillis();
            case EXECUTION -> queryInfo.getQueryStats().getExecutionTime().toMillis();
            case CPU -> queryInfo.getQueryStats().getTotalCpuTime().toMillis();
            case CUMULATIVE_MEMORY -> queryInfo.getQueryStats().getCumulativeUserMemory();
            case CURRENT_MEMORY -> queryInfo.getQueryStats().getUserMemoryReservation().toBytes();
        };
        Instant createdTime = queryInfo.getQueryStats().getCreateTime();
        return new MergedQueryCandidate(queryInfo.getQueryId().toString(), createdTime, sortValue, queryInfo);
    }

    /**
     * A query is kept only if all three checks pass; evaluation stops at the first failing one.
     */
    private static boolean matchesActiveMergeFilters(
            TrimmedBasicQueryInfo queryInfo, List<String> stateFilterTokens, List<String> errorTypeTokens, Optional<String> queryText)
    {
        if (!matchesMergeState(queryInfo.getState(), stateFilterTokens)) {
            return false;
        }
        if (!matchesMergeErrorType(queryInfo, errorTypeTokens)) {
            return false;
        }
        return matchesMergeSearch(queryInfo, queryText);
    }

    /**
     * Tokens are OR-ed and compared case-sensitively to the enum name, so callers must pass
     * upper-case names. An empty list accepts every state. For example, with tokens [RUNNING], a
     * PLANNING query matches and a FINISHED query does not.
     */
    private static boolean matchesMergeState(QueryState queryState, List<String> stateFilterTokens)
    {
        if (stateFilterTokens.isEmpty()) {
            return true;
        }

        for (String stateToken : stateFilterTokens) {
            // RUNNING covers every state that is not queued, finished or failed
            if (stateToken.equals("RUNNING")) {
                if (queryState != QueryState.QUEUED && queryState != QueryState.FINISHED && queryState != QueryState.FAILED) {
                    return true;
                }
                continue;
            }
            if (queryState.name().equals(stateToken)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only FAILED queries are constrained. Queries in any other state pass even when error type
     * tokens are given. A failed query with no error type is rejected. For example, tokens
     * [USER_ERROR] keep a failed query whose error type is USER_ERROR.
     */
    private static boolean matchesMergeErrorType(TrimmedBasicQueryInfo queryInfo, List<String> errorTypeTokens)
    {
        if (errorTypeTokens.isEmpty() || queryInfo.getState() != QueryState.FAILED) {
            return true;
        }
        return queryInfo.getErrorType()
                .map(errorType -> errorTypeTokens.contains(errorType.name().toUpperCase(Locale.ENGLISH)))
                .orElse(false);
    }

    /**
     * Does a case-insensitive substring match of one trimmed term against several fields,
     * returning on the first hit. An absent or blank term matches everything.
     */
    private static boolean matchesMergeSearch(TrimmedBasicQueryInfo queryInfo, Optional<String> queryText)
    {
        if (queryText.isEmpty()) {
            return true;
        }

        String term = queryText.get().toLowerCase(Locale.ENGLISH).trim();
        if (term.isEmpty()) {
            return true;
        }

        if (queryInfo.getQueryId().toString().toLowerCase(Locale.ENGLISH).contains(term)) {
            return true;
        }
        if (queryInfo.getSessionUser().toLowerCase(Locale.ENGLISH).contains(term)) {
            return true;
        }
        if (queryInfo.getSessionSource().map(value -> value.toLowerCase(Locale.ENGLISH).contains(term)).orElse(false)) {
            return true;
        }
        if (queryInfo.getState().name().toLowerCase(Locale.ENGLISH).contains(term)) {
            return true;
        }
        if (queryInfo.getResourceGroupId().map(Object::toString).map(value -> value.toLowerCase(Locale.ENGLISH).contains(term)).orElse(false)) {
            return true;
        }
        if (queryInfo.getErrorCode().map(errorCode -> errorCode.getName().toLowerCase(Locale.ENGLISH).contains(term)).orElse(false)) {
            return true;
        }
        // Underscores are turned into spaces first, so the term "user error" matches USER_ERROR in
        // this field while "user_error" does not.
        if (queryInfo.getErrorType().map(errorType -> errorType.name().replace('_', ' ').toLowerCase(Locale.ENGLISH).contains(term)).orElse(false)) {
            return true;
        }
        if (queryInfo.getQueryTextPreview().toLowerCase(Locale.ENGLISH).contains(term)) {
            return true;
        }
        return queryInfo.getClientTags()
                .map(tags -> tags.stream().anyMatch(tag -> tag.toLowerCase(Locale.ENGLISH).contains(term)))
                .orElse(false);
    }

    /**
     * A null expected state places no constraint.
     */
    private static boolean matchesState(QueryState queryState, QueryState expectedState)
    {
        return expectedState == null || queryState == expectedState;
    }

    /**
     * The page is taken from the unsorted filtered list. An offset past the end yields an empty
     * page instead of an error. For example, with 25 matches, offset 20 and limit 10, indexes 20
     * to 25 give five items, hasNext is false and nextOffset is null. asOf is only echoed back.
     */
    UiQueryService.PagedQueryResults getPage(Identity identity, QueryState expectedState, int offset, int limit, Instant asOf, Predicate<QueryState> sourceStateFilter)
    {
        List<BasicQueryInfo> queries = dispatchManager.getQueries();
        queries = AccessControlUtil.filterQueries(identity, queries, accessControl);

        ImmutableList.Builder<Object> filteredQueries = ImmutableList.builder();
        for (BasicQueryInfo queryInfo : queries) {
            if (sourceStateFilter.test(queryInfo.getState())
                    && matchesState(queryInfo.getState(), expectedState)) {
                filteredQueries.add(new TrimmedBasicQueryInfo(queryInfo));
            }
        }

        List<Object> items = filteredQueries.build();
        int fromIndex = Math.min(offset, items.size());
        int toIndex = Math.min(fromIndex + limit, items.size());
        List<Object> pageItems = items.subList(fromIndex, toIndex);
        boolean hasNext = toIndex < items.size();
        Integer nextOffset = hasNext ? toIndex : null;
        return new UiQueryService.PagedQueryResults(pageItems, offset, limit, hasNext, nextOffset, asOf.toString());
    }

    List<MergedQueryCandidate> buildCandidates(
            Identity identity,
            List<String> stateFilterTokens,
            List<String> errorTypeTokens,
            Optional<String> queryText,
            QueryPageRequestParser.SortField sortField,
            QueryPageRequestParser.SortDirection sortDirection)
    {
        return buildCandidates(identity, stateFilterTokens, errorTypeTokens, queryText, sortField, sortDirection, EPOCH);
    }

    /**
     * A query with no end time is still running and is always kept. A query whose end time equals
     * the cut-off is also kept, because the check is isBefore.
     */
    List<MergedQueryCandidate> buildCandidates(
            Identity identity,
            List<String> stateFilterTokens,
            List<String> errorTypeTokens,
            Optional<String> queryText,
            QueryPageRequestParser.SortField sortField,
            QueryPageRequestParser.SortDirection sortDirection,
            Instant cutOff)
    {
        List<BasicQueryInfo> queries = dispatchManager.getQueries();
        // Drop queries that ended before the cut-off
        queries = AccessControlUtil.filterQueries(identity, queries, accessControl).stream()
                .filter(queryInfo -> queryInfo.getQueryStats().getEndTime() == null
                        || !queryInfo.getQueryStats().getEndTime().isBefore(cutOff))
                .toList();

        List<MergedQueryCandidate> candidates = new ArrayList<>();
        for (BasicQueryInfo queryInfo : queries) {
            TrimmedBasicQueryInfo trimmedQueryInfo = new TrimmedBasicQueryInfo(queryInfo);
            if (!matchesActiveMergeFilters(trimmedQueryInfo, stateFilterTokens, errorTypeTokens, queryText)) {
                continue;
            }
            candidates.add(toActiveCandidate(trimmedQueryInfo, sortField));
        }

        // Sorting happens after all filtering, so the returned list is already in final merge
        // order. Callers rely on this when they walk it head-first.
        candidates.sort(MergedQueryCandidateOrdering.comparator(sortDirection));
        return candidates;
    }
}
