/*
 * Reads query history for the web UI from a separately configured HTTP service: paged query
 * summaries, one query's stored JSON with its session user, and the create time of the most
 * recently inserted query. Each request is a GET built on the base URI from historyBaseUri and
 * sent through executeGet. Non-OK statuses become an empty Optional instead of an exception, so
 * callers can treat empty as history being unavailable. fetchQuerySummaries loops over
 * fetchQuerySummariesPage to collect up to the configured maximum, and SEARCH_API_MAX_LIMIT caps
 * every page here and in the request parser.
 */
package io.trino.server.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.inject.Inject;

import io.airlift.http.client.HttpClient;
import io.airlift.http.client.HttpStatus;
import io.airlift.http.client.HttpUriBuilder;
import io.airlift.http.client.Request;
import io.airlift.http.client.StringResponseHandler;
import io.airlift.json.JsonCodec;
import io.trino.server.ForQueryHistory;

import java.io.IOException;
import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.joda.time.DateTime;

public class QueryHistoryClient
{
    /**
     * Decodes search responses; the separate OBJECT_MAPPER below handles the Joda DateTime of
     * LastInsertTimestamp and the tree parsing of query details.
     */
    private static final JsonCodec<QueryHistorySearchResult> QUERY_HISTORY_SEARCH_RESULT_CODEC = JsonCodec.jsonCodec(QueryHistorySearchResult.class);
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .registerModule(new JodaModule())
            .registerModule(new JavaTimeModule());

    private final HttpClient httpClient;
    private final QueryHistoryUiConfig config;

    @Inject
    public QueryHistoryClient(@ForQueryHistory HttpClient httpClient, QueryHistoryUiConfig config)
    {
        this.httpClient = Objects.requireNonNull(httpClient, "httpClient is null");
        this.config = Objects.requireNonNull(config, "config is null");
    }

    /**
     * Collects pages until maxResults summaries are gathered or the service runs out, and returns
     * empty rather than a partial list if any page fails. With maxResults 250 it asks for limits
     * 100, 100, then 50; a short page, such as 30 items when 100 were asked, ends the loop early.
     */
    public Optional<List<QueryHistorySummary>> fetchQuerySummaries()
    {
        final int maxResults = config.getMaxResults();
        int offset = 0;
        List<QueryHistorySummary> summaries = new ArrayList<>();

        while (summaries.size() < maxResults) {
            int limit = Math.min(SEARCH_API_MAX_LIMIT, maxResults - summaries.size());
            Optional<QueryHistorySearchResult> pageResult = fetchQuerySummariesPage(offset, limit, Optional.empty(), Optional.empty());
            if (pageResult.isEmpty()) {
                return Optional.empty();
            }

            List<QueryHistorySummary> page = pageResult.get().items();
            if (page.isEmpty()) {
                break;
            }
            summaries.addAll(page);
            // Advancing by the count actually returned keeps offsets contiguous when the service
            // returns fewer items than asked.
            offset += page.size();
            if (page.size() < limit) {
                break;
            }
        }

        if (summaries.size() > maxResults) {
            summaries = summaries.subList(0, maxResults);
        }
        return Optional.of(List.copyOf(summaries));
    }

    /**
     * Empty on a non-OK status, on an unparsable body, or when the body decodes to JSON null; an
     * unset base URI still throws from historyBaseUri.
     */
    public Optional<DateTime> lastInsertedCreateTime()
    {
        HttpUriBuilder uriBuilder = HttpUriBuilder.uriBuilderFrom(historyBaseUri())
                .appendPath("/api/v1/queries/last-inserted-create-time");
        StringResponseHandler.StringResponse response = executeGet(uriBuilder.build());

        if (response.getStatusCode() != HttpStatus.OK.code()) {
            return Optional.empty();
        }

        try {
            return Optional.ofNullable(OBJECT_MAPPER.readValue(response.getBody(), LastInsertTimestamp.class))
                    .map(LastInsertTimestamp::value);
        }
        catch (IOException e) {
            return Optional.empty();
        }
    }

    /**
     * Search with only paging, an optional upper time bound and a state filter; text, error type
     * and sort are left unset.
     */
    public Optional<QueryHistorySearchResult> fetchQuerySummariesPage(int offset, int limit, Optional<Instant> to, Optional<String> state)
    {
        return fetchQuerySummariesPage(offset, limit, to, state, Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());
    }

    public Optional<QueryHistorySearchResult> fetchQuerySummariesPage(
            int offset,
            int limit,
            Optional<Instant> to,
            Optional<String> state,
            Optional<String> queryText,
            Optional<String> errorType,
            Optional<String> sortBy,
            Optional<String> sortOrder)
    {
        // Limits above 100 are cut to 100 rather than rejected, so limit 500 asks for 100. An
        // offset below zero or a limit below one returns empty without sending a request, before
        // the base URI is even checked.
        int boundedLimit = Math.min(SEARCH_API_MAX_LIMIT, limit);
        if (offset < 0 || boundedLimit < 1) {
            return Optional.empty();
        }

        HttpUriBuilder uriBuilder = HttpUriBuilder.uriBuilderFrom(historyBaseUri())
                .appendPath("api/v1/queries")
                .addParameter("offset", String.valueOf(offset))
                .addParameter("limit", String.valueOf(boundedLimit));
        // Instant.toString gives an ISO-8601 UTC timestamp ending in Z.
        to.map(Instant::toString).ifPresent(value -> uriBuilder.addParameter("to", value));
        // Blank strings count as absent, so an empty filter adds no parameter.
        state
                .filter(value -> !value.isBlank())
                .ifPresent(value -> uriBuilder.addParameter("state", value));
        queryText
                .filter(value -> !value.isBlank())
                .ifPresent(value -> uriBuilder.addParameter("q", value));
        errorType
                .filter(value -> !value.isBlank())
                .ifPresent(value -> uriBuilder.addParameter("errorType", value));
        sortBy
                .filter(value -> !value.isBlank())
                .ifPresent(value -> uriBuilder.addParameter("sortBy", value));
        sortOrder
                .filter(value -> !value.isBlank())
                .ifPresent(value -> uriBuilder.addParameter("sortOrder", value));

        StringResponseHandler.StringResponse response = executeGet(uriBuilder.build());
        if (response.getStatusCode() != HttpStatus.OK.code()) {
            return Optional.empty();
        }

        // Decode errors from the codec on an OK body are not caught here and reach the caller.
        return Optional.of(QUERY_HISTORY_SEARCH_RESULT_CODEC.fromJson(response.getBody()));
    }

    /**
     * A 404, a 409 or any other non-OK status gives empty. An OK body is returned unchanged only
     * if it carries a non-blank session.user, which is also pulled out for the caller.
     */
    public Optional<QueryHistoryDetail> fetchQueryDetail(String queryId)
    {
        URI uri = HttpUriBuilder.uriBuilderFrom(historyBaseUri())
                .appendPath("api/v1/query")
                .appendPath(queryId)
                .build();
        StringResponseHandler.StringResponse response = executeGet(uri);

        if (response.getStatusCode() == HttpStatus.NOT_FOUND.code()
                || response.getStatusCode() == HttpStatus.CONFLICT.code()) {
            return Optional.empty();
        }
        if (response.getStatusCode() != HttpStatus.OK.code()) {
            return Optional.empty();
        }

        try {
            JsonNode root = OBJECT_MAPPER.readTree(response.getBody());
            // path() yields a missing node instead of null, so asText(null) gives null when
            // session or user is absent or JSON null.
            String sessionUser = root.path("session").path("user").asText(null);
            if (sessionUser == null || sessionUser.isBlank()) {
                return Optional.empty();
            }
            return Optional.of(new QueryHistoryDetail(response.getBody(), sessionUser));
        }
        catch (IOException e) {
            return Optional.empty();
        }
    }

    /**
     * The string handler returns status and body for any status, so callers check the code
     * themselves.
     */
    private StringResponseHandler.StringResponse executeGet(URI uri)
    {
        Request request = Request.Builder.prepareGet()
                .setUri(uri)
                .build();
        return httpClient.execute(request, StringResponseHandler.createStringResponseHandler());
    }

    /**
     * Throws IllegalStateException when web-ui.query-history.base-uri is unset, so request methods
     * fail with an exception instead of returning empty.
     */
    private URI historyBaseUri()
    {
        return config.getBaseUri()
                .orElseThrow(() -> new IllegalStateException("query history base URI is not configured"));
    }

    /**
     * Decoded with OBJECT_MAPPER, whose JodaModule turns the value field into a DateTime; unknown
     * fields are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record LastInsertTimestamp(DateTime value) {}

    public record QueryHistoryDetail(String queryJson, String sessionUser) {}

    /**
     * Largest page asked of the history search, and also the upper bound QueryPageRequestParser
     * enforces on client limits.
     */
    public static final int SEARCH_API_MAX_LIMIT = 100;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public record QueryHistorySearchResult(List<QueryHistorySummary> items, long total, int offset, int limit) {}

    /**
     * Boxed numeric and boolean fields let absent JSON values decode as null instead of zero or
     * false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record QueryHistorySummary(
            String queryId,
            Instant createdTime,
            Instant completedTime,
            String state,
            Boolean success,
            String userName,
            String source,
            String catalog,
            String schemaName,
            String queryText,
            String errorCode,
            String errorMessage,
            String errorType,
            String resourceGroupId,
            List<String> clientTags,
            Long executionTimeMs,
            Long wallTimeMs,
            Long cpuTimeMs,
            Double cumulativeMemory,
            Long peakMemoryBytes,
            Long processedRows,
            Long processedBytes)
    {}
}
