/*
 * Serves the web UI's query endpoints: listing queries, paging through them, fetching one query's
 * detail, and killing or preempting a query. Listings combine in-memory queries from
 * DispatchManager with summaries from QueryHistoryClient. Paging is handed to one of three
 * providers chosen by the requested source, and the auto path falls back to an in-memory page when
 * merging throws. Each public method first derives the caller's Identity from the request, then
 * filters or checks access through AccessControl. JMX-managed counters and a timer record paged
 * requests, history searches, failures, fallbacks and returned item counts.
 */
package io.trino.server.ui;

import com.google.common.collect.ImmutableList;
import com.google.inject.Inject;

import io.airlift.stats.CounterStat;
import io.airlift.stats.TimeStat;
import io.trino.connector.system.KillQueryProcedure;
import io.trino.dispatcher.DispatchManager;
import io.trino.execution.QueryInfo;
import io.trino.execution.QueryState;
import io.trino.security.AccessControl;
import io.trino.security.AccessControlUtil;
import io.trino.server.BasicQueryInfo;
import io.trino.server.GoneException;
import io.trino.server.HttpRequestSessionContextFactory;
import io.trino.server.ui.QueryPageRequestParser.ParsedPagedQueryRequest;
import io.trino.server.ui.QueryPageRequestParser.QueryListSource;
import io.trino.server.ui.QueryPageRequestParser.SortDirection;
import io.trino.server.ui.QueryPageRequestParser.SortField;
import io.trino.spi.QueryId;
import io.trino.spi.TrinoException;
import io.trino.spi.security.AccessDeniedException;
import io.trino.spi.security.Identity;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.time.Duration;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.weakref.jmx.Managed;
import org.weakref.jmx.Nested;

import static java.util.Objects.requireNonNull;

public class UiQueryService
{
    /**
     * Time-to-live and entry cap given to the AutoMergeSnapshotStore built in the constructor for
     * the merged paging provider.
     */
    private static final Duration AUTO_MERGE_SNAPSHOT_TTL = Duration.ofMinutes(5);
    private static final int AUTO_MERGE_SNAPSHOT_MAX_ENTRIES = 1024;
    private final DispatchManager dispatchManager;
    private final AccessControl accessControl;
    private final HttpRequestSessionContextFactory sessionContextFactory;
    private final QueryHistoryClient queryHistoryClient;
    private final ActivePageProvider activePageProvider;
    private final HistoryPageProvider historyPageProvider;
    private final AutoMergePageProvider autoMergePageProvider;
    /**
     * One counter per paged source, each incremented once per getPagedQueryInfo call by
     * recordPagedSourceRequest.
     */
    private final CounterStat queryListPagedRequestsActive = new CounterStat();
    private final CounterStat queryListPagedRequestsHistory = new CounterStat();
    private final CounterStat queryListPagedRequestsAuto = new CounterStat();
    /**
     * Incremented for both the HISTORY and the DEFAULT paged paths, not only for explicit history
     * requests.
     */
    private final CounterStat queryListHistorySearchRequests = new CounterStat();
    private final CounterStat queryListHistorySearchFailures = new CounterStat();
    /**
     * Incremented only when the auto-merge path throws and the in-memory fallback page is served
     * instead.
     */
    private final CounterStat queryListHistoryFallbackToInMemory = new CounterStat();
    /**
     * Accumulates the item count of each successful history or merged page; empty pages returned
     * after a failure add nothing.
     */
    private final CounterStat queryListHistoryReturnedItems = new CounterStat();
    /**
     * Fed from finally blocks, so timings include failed attempts, but not the time spent building
     * the fallback page.
     */
    private final TimeStat queryListHistorySearchTime = new TimeStat();

    /**
     * The three page providers are built here rather than injected. The auto-merge provider wraps
     * the same active and history instances, so all three share one DispatchManager, AccessControl
     * and history client.
     */
    @Inject
    public UiQueryService(
            DispatchManager dispatchManager,
            AccessControl accessControl,
            HttpRequestSessionContextFactory sessionContextFactory,
            QueryHistoryClient queryHistoryClient)
    {
        this.dispatchManager = requireNonNull(dispatchManager, "dispatchManager is null");
        this.accessControl = requireNonNull(accessControl, "accessControl is null");
        this.sessionContextFactory = requireNonNull(sessionContextFactory, "sessionContextFactory is null");
        this.queryHistoryClient = requireNonNull(queryHistoryClient, "queryHistoryClient is null");
        this.activePageProvider = new ActivePageProvider(dispatchManager, accessControl);
        this.historyPageProvider = new HistoryPageProvider(queryHistoryClient, accessControl);
        this.autoMergePageProvider = new AutoMergePageProvider(
                activePageProvider,
                historyPageProvider,
                new AutoMergeSnapshotStore<>(AUTO_MERGE_SNAPSHOT_TTL, AUTO_MERGE_SNAPSHOT_MAX_ENTRIES));
    }

    /**
     * Returns an unpaged list of all visible queries, optionally limited to one state. A null
     * filter means every state, and an unknown state name fails with BadRequestException before
     * any lookup.
     */
    public List<Object> getAllQueryInfo(String stateFilter, HttpServletRequest servletRequest, HttpHeaders httpHeaders)
    {
        QueryState expectedState = parseExpectedState(stateFilter);
        Identity identity = sessionContextFactory.extractAuthorizedIdentity(servletRequest, httpHeaders);
        List<BasicQueryInfo> queries = dispatchManager.getQueries();
        // Access filtering runs before the state check, so queries the caller may not see are
        // dropped regardless of state.
        queries = AccessControlUtil.filterQueries(identity, queries, accessControl);

        ImmutableList.Builder<TrimmedBasicQueryInfo> inMemoryBuilder = ImmutableList.builder();
        for (BasicQueryInfo queryInfo : queries) {
            if (matchesState(queryInfo.getState(), expectedState)) {
                inMemoryBuilder.add(new TrimmedBasicQueryInfo(queryInfo));
            }
        }
        List<TrimmedBasicQueryInfo> inMemoryQueries = inMemoryBuilder.build();

        // Keyed by query id string, and insertion-ordered. Putting an existing key replaces its
        // value but keeps its position. For example, history [a, b] plus in-memory [b, c] yields
        // [a, b(in-memory), c].
        Map<String, Object> mergedQueries = new LinkedHashMap<>();
        try {
            // An empty Optional means there is no history to merge. Each summary is kept only if
            // it matches the state and passes the per-entry view check.
            Optional<List<QueryHistoryClient.QueryHistorySummary>> queryHistorySummaries = queryHistoryClient.fetchQuerySummaries();
            if (queryHistorySummaries.isPresent()) {
                for (QueryHistoryClient.QueryHistorySummary queryHistorySummary : queryHistorySummaries.get()) {
                    if (HistoryPageProvider.matchesState(queryHistorySummary.state(), expectedState) &&
                            historyPageProvider.canViewHistoryQuery(identity, queryHistorySummary)) {
                        HistoryBasedQueryInfo historyBasedQueryInfo = HistoryBasedQueryInfo.fromQueryHistorySummary(queryHistorySummary);
                        mergedQueries.put(historyBasedQueryInfo.queryId(), historyBasedQueryInfo);
                    }
                }
            }
        }
        catch (RuntimeException ignored) {
            // History failures are ignored; the in-memory queries are still returned.
        }

        // In-memory entries replace history entries with the same query id
        for (TrimmedBasicQueryInfo inMemoryQuery : inMemoryQueries) {
            mergedQueries.put(inMemoryQuery.getQueryId().toString(), inMemoryQuery);
        }

        return ImmutableList.copyOf(mergedQueries.values());
    }

    /**
     * Validates the raw request parameters through QueryPageRequestParser, then routes by source.
     * ACTIVE uses only live queries, HISTORY uses only the history provider, and any other source
     * takes the auto-merge path with an in-memory fallback.
     */
    public PagedQueryResults getPagedQueryInfo(
            String stateFilter,
            String q,
            String errorType,
            String sortBy,
            String sortOrder,
            Integer offset,
            Integer limit,
            String asOf,
            String source,
            HttpServletRequest servletRequest,
            HttpHeaders httpHeaders)
    {
        ParsedPagedQueryRequest request = QueryPageRequestParser.parse(stateFilter, q, errorType, sortBy, sortOrder, offset, limit, asOf, source);
        Identity identity = sessionContextFactory.extractAuthorizedIdentity(servletRequest, httpHeaders);

        int effectiveOffset = request.effectiveOffset();
        int effectiveLimit = request.effectiveLimit();
        Optional<Instant> requestedAsOf = request.requestedAsOf();
        QueryListSource requestedSource = request.requestedSource();
        Optional<String> stateFilterValue = request.stateFilterValue();
        Optional<String> queryText = request.queryText();
        Optional<String> errorTypeFilter = request.errorTypeFilter();
        Optional<String> sortByFilter = request.sortByFilter();
        Optional<String> sortOrderFilter = request.sortOrderFilter();
        SortField sortField = request.sortField();
        SortDirection sortDirection = request.sortDirection();
        List<String> stateFilterTokens = request.stateFilterTokens();
        List<String> errorTypeTokens = request.errorTypeTokens();

        // The source counter is updated before routing, so it also counts requests that later fail
        // in a provider.
        recordPagedSourceRequest(requestedSource);
        if (requestedSource == QueryListSource.ACTIVE) {
            // Strict parsing rejects a comma-separated list or an unknown state name with
            // BadRequestException; an absent filter becomes null, meaning any state. The predicate
            // passed below accepts only states that are not done.
            QueryState expectedState = parseStateForInMemory(stateFilterValue, true);
            return activePageProvider.getPage(
                    identity,
                    expectedState,
                    effectiveOffset,
                    effectiveLimit,
                    requestedAsOf.orElseGet(Instant::now),
                    state -> !state.isDone());
        }

        // Every outcome of the history path returns here. A present result is returned as is; an
        // empty Optional or a thrown RuntimeException both yield an empty page with the requested
        // offset, limit and asOf.
        if (requestedSource == QueryListSource.HISTORY) {
            Instant effectiveAsOf = requestedAsOf.orElseGet(Instant::now);
            queryListHistorySearchRequests.update(1);
            long historySearchStart = System.nanoTime();
            try {
                Optional<PagedQueryResults> historyResult = historyPageProvider.getPage(
                        identity,
                        effectiveOffset,
                        effectiveLimit,
                        effectiveAsOf,
                        stateFilterValue,
                        queryText,
                        errorTypeFilter,
                        sortByFilter,
                        sortOrderFilter);
                if (historyResult.isPresent()) {
                    // Returned items are counted only when the provider produced a page.
                    queryListHistoryReturnedItems.update(historyResult.get().items().size());
                    return historyResult.get();
                }
                return emptyPage(effectiveOffset, effectiveLimit, effectiveAsOf);
            }
            catch (RuntimeException ignored) {
                // Failures are counted but not propagated, so the UI gets an empty page instead of
                // an error.
                queryListHistorySearchFailures.update(1);
                return emptyPage(effectiveOffset, effectiveLimit, effectiveAsOf);
            }
            finally {
                queryListHistorySearchTime.add(io.airlift.units.Duration.nanosSince(historySearchStart));
            }
        }

        // Reached for the remaining source value, which recordPagedSourceRequest counts as the
        // auto source. The merge gets both raw filter strings and parsed tokens, along with the
        // parsed sort field and direction.
        Instant effectiveAsOf = requestedAsOf.orElseGet(Instant::now);
        queryListHistorySearchRequests.update(1);
        long historySearchStart = System.nanoTime();
        try {
            PagedQueryResults mergedPage = autoMergePageProvider.getMergedPage(
                    identity,
                    effectiveOffset,
                    effectiveLimit,
                    effectiveAsOf,
                    stateFilterValue,
                    stateFilterTokens,
                    queryText,
                    errorTypeFilter,
                    errorTypeTokens,
                    sortField,
                    sortDirection);
            queryListHistoryReturnedItems.update(mergedPage.items().size());
            return mergedPage;
        }
        catch (RuntimeException ignored) {
            // A merge failure counts both as a search failure and as a fallback. Execution then
            // leaves the try and continues to the in-memory page below.
            queryListHistorySearchFailures.update(1);
            queryListHistoryFallbackToInMemory.update(1);
        }
        finally {
            queryListHistorySearchTime.add(io.airlift.units.Duration.nanosSince(historySearchStart));
        }
        // The fallback receives tokenized state and error-type filters and the parsed sort
        // settings, but not the raw filter strings used by the merge.
        return autoMergePageProvider.getInMemoryFallbackPage(
                identity,
                effectiveOffset,
                effectiveLimit,
                effectiveAsOf,
                stateFilterTokens,
                errorTypeTokens,
                queryText,
                sortField,
                sortDirection);
    }

    /**
     * Returns a paged UI query list using only the in-memory (DispatchManager) source.
     */
    public PagedQueryResults getPagedQueryInfoWithoutHistory(
            String stateFilter,
            String q,
            String errorType,
            String sortBy,
            String sortOrder,
            Integer offset,
            Integer limit,
            String asOf,
            String source,
            HttpServletRequest servletRequest,
            HttpHeaders httpHeaders)
    {
        // The source parameter is parsed along with the others but never consulted. No counters
        // are updated, and the history client is never called on this path.
        ParsedPagedQueryRequest request = QueryPageRequestParser.parse(stateFilter, q, errorType, sortBy, sortOrder, offset, limit, asOf, source);
        Identity identity = sessionContextFactory.extractAuthorizedIdentity(servletRequest, httpHeaders);

        int effectiveOffset = request.effectiveOffset();
        int effectiveLimit = request.effectiveLimit();
        // When no asOf is requested, the page is stamped with the current time.
        Instant effectiveAsOf = request.requestedAsOf().orElseGet(Instant::now);

        return autoMergePageProvider.getInMemoryFallbackPage(
                identity,
                effectiveOffset,
                effectiveLimit,
                effectiveAsOf,
                request.stateFilterTokens(),
                request.errorTypeTokens(),
                request.queryText(),
                request.sortField(),
                request.sortDirection());
    }

    /**
     * Looks the query up in history first and returns its stored JSON unchanged. If history has no
     * entry or throws, it falls back to the full in-memory QueryInfo. A view denial from either
     * source becomes a 403; a query known to neither becomes GoneException.
     */
    public Response getQueryInfo(QueryId queryId, HttpServletRequest servletRequest, HttpHeaders httpHeaders)
    {
        requireNonNull(queryId, "queryId is null");

        Identity identity = sessionContextFactory.extractAuthorizedIdentity(servletRequest, httpHeaders);
        try {
            Optional<QueryHistoryClient.QueryHistoryDetail> queryHistoryDetail = queryHistoryClient.fetchQueryDetail(queryId.toString());
            if (queryHistoryDetail.isPresent()) {
                try {
                    // Ownership is rebuilt from the stored session user name alone, via
                    // Identity.ofUser.
                    AccessControlUtil.checkCanViewQueryOwnedBy(
                            identity,
                            Identity.ofUser(queryHistoryDetail.get().sessionUser()),
                            accessControl);
                    return Response.ok(queryHistoryDetail.get().queryJson(), "application/json").build();
                }
                catch (AccessDeniedException e) {
                    throw new ForbiddenException();
                }
            }
        }
        catch (ForbiddenException e) {
            // ForbiddenException is itself a RuntimeException. Without this rethrow, the handler
            // below would swallow the denial and fall through to the in-memory lookup.
            throw e;
        }
        catch (RuntimeException ignored) {
            // History failures fall back to the in-memory query info.
        }

        // Reached when history had no entry or its lookup threw.
        Optional<QueryInfo> queryInfo = dispatchManager.getFullQueryInfo(queryId);
        if (queryInfo.isPresent()) {
            try {
                AccessControlUtil.checkCanViewQueryOwnedBy(identity, queryInfo.get().getSession().toIdentity(), accessControl);
                return Response.ok(queryInfo.get()).build();
            }
            catch (AccessDeniedException e) {
                throw new ForbiddenException();
            }
        }

        throw new GoneException();
    }

    /**
     * Kill and preempt differ only in the exception built from the message; both go through
     * failQuery.
     */
    public Response killQuery(QueryId queryId, String message, HttpServletRequest servletRequest, HttpHeaders httpHeaders)
    {
        return failQuery(queryId, KillQueryProcedure.createKillQueryException(message), servletRequest, httpHeaders);
    }

    public Response preemptQuery(QueryId queryId, String message, HttpServletRequest servletRequest, HttpHeaders httpHeaders)
    {
        return failQuery(queryId, KillQueryProcedure.createPreemptQueryException(message), servletRequest, httpHeaders);
    }

    /**
     * The kill permission is checked before the state, so a caller without permission gets 403
     * even for a finished query. A done query answers 409 CONFLICT; otherwise the query is failed
     * with the given exception and 202 ACCEPTED is returned.
     */
    private Response failQuery(QueryId queryId, TrinoException queryException, HttpServletRequest servletRequest, HttpHeaders httpHeaders)
    {
        requireNonNull(queryId, "queryId is null");

        try {
            BasicQueryInfo queryInfo = dispatchManager.getQueryInfo(queryId);
            AccessControlUtil.checkCanKillQueryOwnedBy(
                    sessionContextFactory.extractAuthorizedIdentity(servletRequest, httpHeaders),
                    queryInfo.getSession().toIdentity(),
                    accessControl);
            if (queryInfo.getState().isDone()) {
                return Response.status(Response.Status.CONFLICT).build();
            }
            dispatchManager.failQuery(queryId, queryException);
        }
        catch (AccessDeniedException e) {
            throw new ForbiddenException();
        }
        catch (NoSuchElementException e) {
            // Raised when getQueryInfo finds no query with this id, and mapped to GoneException.
            throw new GoneException();
        }

        return Response.status(Response.Status.ACCEPTED).build();
    }

    /**
     * One page of query list items. nextOffset is nullable, and asOf holds the snapshot instant in
     * Instant.toString form.
     */
    public record PagedQueryResults(
            List<Object> items,
            int offset,
            int limit,
            boolean hasNext,
            Integer nextOffset,
            String asOf)
    {
    }

    private static PagedQueryResults emptyPage(int offset, int limit, Instant asOf)
    {
        // An empty page has no next page, so hasNext is false and nextOffset is null, while the
        // caller's offset, limit and asOf are echoed back.
        return new PagedQueryResults(ImmutableList.of(), offset, limit, false, null, asOf.toString());
    }

    /**
     * Case-insensitive lookup, so "running" maps to RUNNING. Locale.ENGLISH keeps the upper-casing
     * independent of the server's default locale.
     */
    private static QueryState parseExpectedState(String stateFilter)
    {
        if (stateFilter == null) {
            return null;
        }
        try {
            return QueryState.valueOf(stateFilter.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e) {
            throw new BadRequestException("Invalid query state filter: " + stateFilter);
        }
    }

    /**
     * With strict set, a comma-separated list or an unknown name raises BadRequestException.
     * Without it, both cases return null, which leaves the state unfiltered. An empty Optional
     * always returns null.
     */
    private static QueryState parseStateForInMemory(Optional<String> stateFilter, boolean strict)
    {
        if (stateFilter.isEmpty()) {
            return null;
        }
        String value = stateFilter.get();
        if (value.contains(",")) {
            if (strict) {
                throw new BadRequestException("Invalid query state filter: " + value);
            }
            return null;
        }
        try {
            return QueryState.valueOf(value.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e) {
            if (strict) {
                throw new BadRequestException("Invalid query state filter: " + value);
            }
            return null;
        }
    }

    private void recordPagedSourceRequest(QueryListSource requestedSource)
    {
        // The switch has one case per source constant; DEFAULT is counted as the auto source.
        switch (requestedSource) {
            case ACTIVE -> queryListPagedRequestsActive.update(1);
            case HISTORY -> queryListPagedRequestsHistory.update(1);
            case DEFAULT -> queryListPagedRequestsAuto.update(1);
        }
    }

    private static boolean matchesState(QueryState queryState, QueryState expectedState)
    {
        // A null expected state matches every query state.
        return expectedState == null || queryState == expectedState;
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsActive()
    {
        return queryListPagedRequestsActive;
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsHistory()
    {
        return queryListPagedRequestsHistory;
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsAuto()
    {
        return queryListPagedRequestsAuto;
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistorySearchRequests()
    {
        return queryListHistorySearchRequests;
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistorySearchFailures()
    {
        return queryListHistorySearchFailures;
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistoryFallbackToInMemory()
    {
        return queryListHistoryFallbackToInMemory;
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistoryReturnedItems()
    {
        return queryListHistoryReturnedItems;
    }

    @Managed
    @Nested
    public TimeStat getQueryListHistorySearchTime()
    {
        return queryListHistorySearchTime;
    }
}
