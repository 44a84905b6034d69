/*
 * Produces one page of queries for the UI's merged mode by interleaving the sorted live candidates
 * from ActivePageProvider with history results from HistoryPageProvider. Live candidates for one
 * identity, asOf, filter set and sort are built once and reused through AutoMergeSnapshotStore, so
 * successive pages of one browsing session see the same live list. getMergedPage runs a two-way
 * merge. It keeps at most one buffered history candidate, pulls history in backend pages through a
 * per-request HistoryMergeCursor, and skips history entries that are already live or already seen.
 * It takes whichever head sorts first and discards the first offset picks. getInMemoryFallbackPage
 * pages only the live candidates, without history.
 */
package io.trino.server.ui;

import com.google.common.collect.ImmutableList;

import io.trino.spi.security.Identity;

import java.security.Principal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import static java.util.Objects.requireNonNull;

final class AutoMergePageProvider
{
    /**
     * History is fetched at the search API's maximum page size. The cursor also treats any shorter
     * page as the last one, so both uses depend on this one value.
     */
    private static final int MAX_HISTORY_BACKEND_PAGE_SIZE = QueryHistoryClient.SEARCH_API_MAX_LIMIT;

    private final ActivePageProvider activePageProvider;
    private final HistoryPageProvider historyPageProvider;
    private final AutoMergeSnapshotStore<MergedQueryCandidate> snapshotStore;

    AutoMergePageProvider(
            ActivePageProvider activePageProvider,
            HistoryPageProvider historyPageProvider,
            AutoMergeSnapshotStore<MergedQueryCandidate> snapshotStore)
    {
        this.activePageProvider = requireNonNull(activePageProvider, "activePageProvider is null");
        this.historyPageProvider = requireNonNull(historyPageProvider, "historyPageProvider is null");
        this.snapshotStore = requireNonNull(snapshotStore, "snapshotStore is null");
    }

    /**
     * Groups, roles and catalog roles are sorted so that one identity always yields one string
     * whatever its set or map iteration order. A missing principal becomes empty. For example,
     * user "u1" with no principal, groups {g2, g1} and no roles gives "u1;;g1,g2;;".
     */
    private static String buildIdentityScope(Identity identity)
    {
        String principal = identity.getPrincipal().map(Principal::getName).orElse("");
        String groups = identity.getGroups().stream().sorted().collect(Collectors.joining(","));
        String enabledRoles = identity.getEnabledRoles().stream().sorted().collect(Collectors.joining(","));
        String catalogRoles = identity.getCatalogRoles().entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining(","));
        return String.join(";", identity.getUser(), principal, groups, enabledRoles, catalogRoles);
    }

    UiQueryService.PagedQueryResults getMergedPage(
            Identity identity,
            int offset,
            int limit,
            Instant asOf,
            Optional<String> stateFilter,
            List<String> stateFilterTokens,
            Optional<String> queryText,
            Optional<String> errorTypeFilter,
            List<String> errorTypeTokens,
            QueryPageRequestParser.SortField sortField,
            QueryPageRequestParser.SortDirection sortDirection)
    {
        String snapshotKey = buildSnapshotKey(identity, asOf, stateFilterTokens, errorTypeTokens, queryText, sortField, sortDirection);
        // Queries that ended before the last history insert are left out of the active list and
        // are expected to come from history.
        Instant cutOff = Instant.ofEpochMilli(historyPageProvider.getLastInsertedTime().getMillis());
        List<MergedQueryCandidate> activeCandidates = snapshotStore.getOrCreate(
                snapshotKey,
                () -> activePageProvider.buildCandidates(identity, stateFilterTokens, errorTypeTokens, queryText, sortField, sortDirection, cutOff));
        // History entries whose id is in this set are dropped, so a query that is both live and in
        // history appears once, as its live version.
        Set<String> activeQueryIds = new HashSet<>();
        for (MergedQueryCandidate candidate : activeCandidates) {
            activeQueryIds.add(candidate.queryId());
        }

        Set<String> seenHistoryQueryIds = new HashSet<>();
        HistoryMergeCursor historyCursor = new HistoryMergeCursor();
        Optional<String> historySortBy = HistoryPageProvider.toHistorySortByParameter(sortField);
        Optional<String> historySortOrder = Optional.of(sortDirection.apiValue());

        // One item beyond the limit is collected only to learn whether a further page exists.
        List<Object> mergedItems = new ArrayList<>(limit + 1);
        int mergedSkipped = 0;
        int activeIndex = 0;
        Optional<MergedQueryCandidate> bufferedHistory = Optional.empty();

        while (mergedItems.size() < limit + 1) {
            MergedQueryCandidate nextActive = activeIndex < activeCandidates.size() ? activeCandidates.get(activeIndex) : null;
            if (bufferedHistory.isEmpty()) {
                bufferedHistory = fetchNextHistoryCandidate(
                        historyCursor,
                        identity,
                        asOf,
                        stateFilter,
                        queryText,
                        errorTypeFilter,
                        historySortBy,
                        historySortOrder,
                        activeQueryIds,
                        seenHistoryQueryIds,
                        sortField);
            }
            MergedQueryCandidate nextHistory = bufferedHistory.orElse(null);

            if (nextActive == null && nextHistory == null) {
                break;
            }

            MergedQueryCandidate pickedCandidate;
            // On a tie the live candidate is taken first, so equal keys order live before history.
            if (nextActive != null && (nextHistory == null || MergedQueryCandidateOrdering.comparator(sortDirection).compare(nextActive, nextHistory) <= 0)) {
                pickedCandidate = nextActive;
                activeIndex++;
            }
            else {
                pickedCandidate = nextHistory;
                bufferedHistory = Optional.empty();
            }

            // The offset is honoured by replaying the merge from the start and throwing away
            // picks. Each request therefore rescans history from raw offset 0, and its cost grows
            // with the offset. For example, offset 40 with limit 20 discards 40 picks and then
            // collects up to 21.
            if (mergedSkipped < offset) {
                mergedSkipped++;
                continue;
            }
            mergedItems.add(pickedCandidate.item());
        }

        boolean hasNext = mergedItems.size() > limit;
        if (hasNext) {
            mergedItems = mergedItems.subList(0, limit);
        }
        // For example, offset 40, limit 20 and 21 items collected give 20 returned items and
        // nextOffset 60.
        Integer nextOffset = hasNext ? offset + mergedItems.size() : null;
        return new UiQueryService.PagedQueryResults(mergedItems, offset, limit, hasNext, nextOffset, asOf.toString());
    }

    /**
     * Uses the cut-off-free overload and bypasses the snapshot store, so every call rebuilds and
     * re-sorts the live list. For example, 12 candidates with offset 10 and limit 5 give indexes
     * 10 to 12, two items and hasNext false.
     */
    UiQueryService.PagedQueryResults getInMemoryFallbackPage(
            Identity identity,
            int offset,
            int limit,
            Instant asOf,
            List<String> stateFilterTokens,
            List<String> errorTypeTokens,
            Optional<String> queryText,
            QueryPageRequestParser.SortField sortField,
            QueryPageRequestParser.SortDirection sortDirection)
    {
        List<MergedQueryCandidate> candidates = activePageProvider.buildCandidates(identity, stateFilterTokens, errorTypeTokens, queryText, sortField, sortDirection);
        int fromIndex = Math.min(offset, candidates.size());
        int toIndex = Math.min(fromIndex + limit, candidates.size());
        List<Object> pageItems = new ArrayList<>(toIndex - fromIndex);
        for (int index = fromIndex; index < toIndex; index++) {
            pageItems.add(candidates.get(index).item());
        }
        boolean hasNext = toIndex < candidates.size();
        Integer nextOffset = hasNext ? toIndex : null;
        return new UiQueryService.PagedQueryResults(pageItems, offset, limit, hasNext, nextOffset, asOf.toString());
    }

    /**
     * Returns the next usable history entry in backend order, or empty once history is exhausted.
     * It skips entries with a blank id, entries the identity may not view, entries already live
     * and repeats, and fetches the next backend page whenever the current one runs out.
     */
    private Optional<MergedQueryCandidate> fetchNextHistoryCandidate(
            HistoryMergeCursor cursor,
            Identity identity,
            Instant asOf,
            Optional<String> stateFilter,
            Optional<String> queryText,
            Optional<String> errorTypeFilter,
            Optional<String> sortBy,
            Optional<String> sortOrder,
            Set<String> activeQueryIds,
            Set<String> seenHistoryQueryIds,
            QueryPageRequestParser.SortField sortField)
    {
        while (true) {
            if (cursor.pageIndex < cursor.page.size()) {
                QueryHistoryClient.QueryHistorySummary summary = cursor.page.get(cursor.pageIndex++);
                String queryId = summary.queryId();
                if (queryId == null || queryId.isBlank()) {
                    continue;
                }
                if (!historyPageProvider.canViewHistoryQuery(identity, summary)) {
                    continue;
                }
                // add both tests for and records the id, so a repeated id on a later backend page
                // is skipped. The add is not reached for live ids.
                if (activeQueryIds.contains(queryId) || !seenHistoryQueryIds.add(queryId)) {
                    continue;
                }
                return Optional.of(historyPageProvider.toMergedCandidate(summary, sortField));
            }

            if (cursor.reachedLastPage) {
                return Optional.empty();
            }

            Optional<QueryHistoryClient.QueryHistorySearchResult> pageResult =
                    historyPageProvider.fetchSearchPage(
                            cursor.rawOffset,
                            MAX_HISTORY_BACKEND_PAGE_SIZE,
                            asOf,
                            stateFilter,
                            queryText,
                            errorTypeFilter,
                            sortBy,
                            sortOrder);
            // A failed fetch is not turned into an empty result. The exception escapes
            // getMergedPage to its caller.
            if (pageResult.isEmpty()) {
                throw new RuntimeException("history search page fetch failed");
            }

            List<QueryHistoryClient.QueryHistorySummary> summaries = pageResult.get().items();
            cursor.page = summaries;
            cursor.pageIndex = 0;
            // The raw offset advances by everything the backend returned, not by the accepted
            // entries, because filtering happens here after the fetch.
            cursor.rawOffset += summaries.size();
            // A short page marks the end. If the last page is exactly full, one more fetch returns
            // nothing and the empty check below ends the stream.
            cursor.reachedLastPage = summaries.size() < MAX_HISTORY_BACKEND_PAGE_SIZE;

            if (summaries.isEmpty()) {
                return Optional.empty();
            }
        }
    }

    /**
     * Parts are joined with "|" in a fixed order. Query text is trimmed and lower-cased, so "Foo "
     * and "foo" share a snapshot, as they match the same live queries. Token lists keep the
     * caller's order, so the same tokens in a different order produce a separate snapshot. asOf is
     * part of the key, so a new asOf always builds fresh live candidates.
     */
    private String buildSnapshotKey(
            Identity identity,
            Instant asOf,
            List<String> stateFilterTokens,
            List<String> errorTypeTokens,
            Optional<String> queryText,
            QueryPageRequestParser.SortField sortField,
            QueryPageRequestParser.SortDirection sortDirection)
    {
        String queryPart = queryText.map(value -> value.trim().toLowerCase(Locale.ENGLISH)).orElse("");
        return String.join(
                "|",
                buildIdentityScope(identity),
                asOf.toString(),
                String.join(",", stateFilterTokens),
                String.join(",", errorTypeTokens),
                queryPart,
                sortField.apiValue(),
                sortDirection.apiValue());
    }

    /**
     * Mutable read position over history for a single getMergedPage call. It is created fresh per
     * request and never shared between requests.
     */
    private static class HistoryMergeCursor
    {
        private int rawOffset;
        private int pageIndex;
        private List<QueryHistoryClient.QueryHistorySummary> page = ImmutableList.of();
        private boolean reachedLastPage;
    }
}
