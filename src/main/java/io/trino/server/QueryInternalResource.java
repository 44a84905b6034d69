/*
 * Serves two internal-only JSON endpoints backed by the DispatchManager's query tracking. POST
 * queries checks, trims and deduplicates up to 200 query ids, then reports for each whether full
 * query info was found. GET query-ids checks every parameter first, then picks queries in the
 * requested states created at or after an instant and sorts them newest first. It pages through
 * them with an opaque nextToken that holds the last returned item's creation time and id, so the
 * next call resumes strictly after it.
 */
package io.trino.server;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;

import io.trino.dispatcher.DispatchManager;
import io.trino.execution.QueryInfo;
import io.trino.execution.QueryState;
import io.trino.server.security.ResourceSecurity;
import io.trino.spi.QueryId;

import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

import java.time.Instant;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import static com.google.common.collect.ImmutableList.toImmutableList;
import static io.trino.server.security.ResourceSecurity.AccessType.INTERNAL_ONLY;
import static jakarta.ws.rs.core.MediaType.APPLICATION_JSON;
import static java.lang.String.format;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Objects.requireNonNull;

@Path("/v1/internal")
@ResourceSecurity(INTERNAL_ONLY)
public class QueryInternalResource
{
    /**
     * Page size bounds for listQueryIds: a request without a limit gets 200, and 1000 is the
     * largest accepted.
     */
    private static final int DEFAULT_LIST_LIMIT = 200;
    private static final int MAX_LIST_LIMIT = 1000;
    /**
     * Caps the raw queryIds list length, counted before duplicates are removed.
     */
    private static final int MAX_QUERY_IDS_PER_REQUEST = 200;

    /**
     * Used when no state parameter is given, so the default listing covers only finished or failed
     * queries.
     */
    private static final Set<QueryState> DEFAULT_STATES = ImmutableSet.of(QueryState.FINISHED, QueryState.FAILED);
    /**
     * Newest creation time first, then query id in descending string order; the tie-break makes
     * the order total, so a (time, id) cursor marks one exact position. For example, (t2, a), (t1,
     * b), (t2, c) sort as (t2, c), (t2, a), (t1, b).
     */
    private static final Comparator<QueryIdItem> QUERY_ID_ORDERING = Comparator
            .comparing(QueryIdItem::createdTime, Comparator.reverseOrder())
            .thenComparing(QueryIdItem::queryId, Comparator.reverseOrder());

    private final DispatchManager dispatchManager;

    @Inject
    public QueryInternalResource(DispatchManager dispatchManager)
    {
        this.dispatchManager = requireNonNull(dispatchManager, "dispatchManager is null");
    }

    @POST
    @Path("queries")
    @Consumes(APPLICATION_JSON)
    @Produces(APPLICATION_JSON)
    public BulkQueriesResponse getQueries(BulkQueriesRequest request)
    {
        // Results follow the order in which each distinct id first appears in the request.
        List<String> queryIds = normalizeQueryIds(request);
        List<BulkQueryResultItem> results = queryIds.stream()
                .map(this::fetchQuery)
                .collect(toImmutableList());
        return new BulkQueriesResponse(results);
    }

    @GET
    @Path("query-ids")
    @Produces(APPLICATION_JSON)
    public QueryIdsResponse listQueryIds(
            @QueryParam("createdAfter") String createdAfter,
            @QueryParam("state") Set<String> stateFilters,
            @QueryParam("limit") @DefaultValue("" + DEFAULT_LIST_LIMIT) int limit,
            @QueryParam("nextToken") String nextToken)
    {
        // A bad value fails the request with 400 before any queries are read.
        Instant createdAfterInstant = parseCreatedAfter(createdAfter);
        int validatedLimit = validateLimit(limit);
        Set<QueryState> states = parseStates(stateFilters);
        QueryCursor cursor = decodeCursor(nextToken);

        List<QueryIdItem> sortedItems = dispatchManager.getQueries().stream()
                .filter(query -> states.contains(query.getState()))
                .map(query -> toQueryIdItem(query, createdAfterInstant))
                .flatMap(Optional::stream)
                .sorted(QUERY_ID_ORDERING)
                .collect(toImmutableList());

        // Keeps only items ordered strictly after the cursor, which excludes the cursor's own
        // item; since the comparison is by value, it works even if that query is no longer
        // tracked.
        if (cursor != null) {
            sortedItems = sortedItems.stream()
                    .filter(item -> QUERY_ID_ORDERING.compare(item, cursor.toQueryIdItem()) > 0)
                    .collect(toImmutableList());
        }

        // Checked before truncating, so a token is issued only when an item lies beyond this page;
        // for example, 250 remaining items with limit 200 return 200 items and a token for the
        // 200th, while exactly 200 return no token.
        boolean hasMore = sortedItems.size() > validatedLimit;
        List<QueryIdItem> page = sortedItems.stream()
                .limit(validatedLimit)
                .collect(toImmutableList());

        String responseNextToken = null;
        if (hasMore && !page.isEmpty()) {
            responseNextToken = encodeCursor(page.getLast());
        }

        List<QueryIdListItem> responseItems = page.stream()
                .map(item -> new QueryIdListItem(item.queryId(), item.createdTime()))
                .collect(toImmutableList());
        return new QueryIdsResponse(responseItems, responseNextToken);
    }

    /**
     * An unknown id is not an error: it yields found=false with no queryInfo.
     */
    private BulkQueryResultItem fetchQuery(String queryId)
    {
        QueryId typedQueryId;
        try {
            typedQueryId = new QueryId(queryId);
        }
        catch (IllegalArgumentException e) {
            throw badRequest("Invalid queryId: " + queryId);
        }
        Optional<QueryInfo> queryInfo = dispatchManager.getFullQueryInfo(typedQueryId);
        if (queryInfo.isPresent()) {
            return new BulkQueryResultItem(queryId, true, queryInfo.get());
        }
        return new BulkQueryResultItem(queryId, false, null);
    }

    /**
     * Rejects a missing or empty list, more than 200 entries and any null or blank entry, trims
     * each id, validates it as a QueryId and drops duplicates while keeping first-seen order. For
     * example, [" q1", "q1", "q2"] becomes [q1, q2].
     */
    private static List<String> normalizeQueryIds(BulkQueriesRequest request)
    {
        if (request == null || request.queryIds() == null || request.queryIds().isEmpty()) {
            throw badRequest("queryIds must not be empty");
        }
        if (request.queryIds().size() > MAX_QUERY_IDS_PER_REQUEST) {
            throw badRequest(format("queryIds size exceeds maximum: %s", MAX_QUERY_IDS_PER_REQUEST));
        }

        LinkedHashSet<String> deduplicated = new LinkedHashSet<>();
        for (String queryId : request.queryIds()) {
            if (queryId == null || queryId.isBlank()) {
                throw badRequest("queryIds contains empty value");
            }
            String normalized = queryId.trim();
            try {
                new QueryId(normalized);
            }
            catch (IllegalArgumentException e) {
                throw badRequest("Invalid queryId: " + normalized);
            }
            deduplicated.add(normalized);
        }
        return ImmutableList.copyOf(deduplicated);
    }

    private static int validateLimit(int limit)
    {
        // Both ends are inclusive: 1 and 1000 pass, 0 and 1001 fail.
        if (limit < 1 || limit > MAX_LIST_LIMIT) {
            throw badRequest(format("limit must be between 1 and %s", MAX_LIST_LIMIT));
        }
        return limit;
    }

    private static Instant parseCreatedAfter(String createdAfter)
    {
        // createdAfter is required and must be an ISO-8601 instant such as 2023-11-14T22:13:20Z;
        // any parse failure becomes a 400.
        if (createdAfter == null || createdAfter.isBlank()) {
            throw badRequest("createdAfter must be provided");
        }
        try {
            return Instant.parse(createdAfter);
        }
        catch (RuntimeException e) {
            throw badRequest("Invalid createdAfter: " + createdAfter);
        }
    }

    /**
     * Absent or empty filters fall back to DEFAULT_STATES. Each value is trimmed and upper-cased
     * with an English locale before lookup, so " failed " matches FAILED; an unknown or blank
     * value fails the request.
     */
    private static Set<QueryState> parseStates(Set<String> stateFilters)
    {
        if (stateFilters == null || stateFilters.isEmpty()) {
            return DEFAULT_STATES;
        }

        ImmutableSet.Builder<QueryState> states = ImmutableSet.builder();
        for (String stateFilter : stateFilters) {
            if (stateFilter == null || stateFilter.isBlank()) {
                throw badRequest("state contains empty value");
            }
            try {
                states.add(QueryState.valueOf(stateFilter.trim().toUpperCase(Locale.ENGLISH)));
            }
            catch (IllegalArgumentException e) {
                throw badRequest("Invalid state: " + stateFilter);
            }
        }
        return states.build();
    }

    /**
     * Drops queries with no creation time or created before the bound; a query created exactly at
     * createdAfter is kept because only isBefore excludes.
     */
    private static Optional<QueryIdItem> toQueryIdItem(BasicQueryInfo query, Instant createdAfter)
    {
        Instant createdTime = query.getQueryStats().getCreateTime();
        if (createdTime == null) {
            return Optional.empty();
        }
        if (createdTime.isBefore(createdAfter)) {
            return Optional.empty();
        }
        return Optional.of(new QueryIdItem(query.getQueryId().toString(), createdTime));
    }

    private static String encodeCursor(QueryIdItem item)
    {
        // Time as an ISO-8601 instant at full precision, then '|' and the id; for example,
        // 2023-11-14T22:13:20.123456Z and q1 give "2023-11-14T22:13:20.123456Z|q1".
        String raw = item.createdTime() + "|" + item.queryId();
        // The URL-safe alphabet without padding lets the token travel as a query parameter without
        // escaping.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.getBytes(UTF_8));
    }

    /**
     * A null or blank token means the first page. The first '|' splits the text, so it must be
     * neither the first nor the last character; the left part must parse as an Instant and the
     * rest must be a valid QueryId.
     */
    private static QueryCursor decodeCursor(String token)
    {
        if (token == null || token.isBlank()) {
            return null;
        }
        try {
            String decoded = new String(Base64.getUrlDecoder().decode(token), UTF_8);
            int separator = decoded.indexOf('|');
            if (separator <= 0 || separator == decoded.length() - 1) {
                throw badRequest("Invalid nextToken");
            }
            Instant createdTime = Instant.parse(decoded.substring(0, separator));
            String queryId = decoded.substring(separator + 1);
            new QueryId(queryId);
            return new QueryCursor(createdTime, queryId);
        }
        catch (BadRequestException e) {
            throw e;
        }
        catch (RuntimeException e) {
            throw badRequest("Invalid nextToken");
        }
    }

    private static BadRequestException badRequest(String message)
    {
        return new BadRequestException(message);
    }

    public record BulkQueriesRequest(List<String> queryIds) {}

    /**
     * NON_NULL leaves queryInfo out of the JSON for ids that were not found.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public record BulkQueryResultItem(
            String queryId,
            boolean found,
            QueryInfo queryInfo) {}

    public record BulkQueriesResponse(List<BulkQueryResultItem> results) {}

    public record QueryIdListItem(String queryId, Instant createdTime) {}

    public record QueryIdsResponse(List<QueryIdListItem> items, String nextToken) {}

    private record QueryIdItem(String queryId, Instant createdTime) {}

    /**
     * Decoded nextToken, turned into a QueryIdItem so QUERY_ID_ORDERING can compare it with listed
     * items.
     */
    private record QueryCursor(Instant createdTime, String queryId)
    {
        private QueryIdItem toQueryIdItem()
        {
            return new QueryIdItem(queryId, createdTime);
        }
    }
}
