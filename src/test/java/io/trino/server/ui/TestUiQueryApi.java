/*
 * Tests the coordinator's web UI query endpoints and its internal query-id endpoints against a
 * live coordinator, with query history served by a separate process. setUp starts the history
 * process and then a coordinator in EXTERNAL mode. It runs two queries so that memory holds them,
 * then writes five history rows, one of which reuses an in-memory query id so that merging can be
 * checked. Each test talks HTTP either through UiClient, which logs in through the form and keeps
 * its cookie, or through internal, which signs requests with the coordinator's internal
 * authentication. Tests share the runner and history state, so any test that changes history or
 * access control restores it in a finally block.
 */
package io.trino.server.ui;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Key;
import io.trino.Session;
import io.trino.execution.QueryState;
import io.trino.server.BasicQueryInfo;
import io.trino.server.InternalAuthenticationManager;
import io.trino.spi.QueryId;
import io.trino.testing.StandaloneQueryRunner;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import javax.management.ObjectName;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.IntStream;

import static io.trino.testing.TestingAccessControlManager.TestingPrivilegeType.VIEW_QUERY;
import static io.trino.testing.TestingAccessControlManager.privilege;
import static io.trino.testing.TestingSession.testSessionBuilder;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.TestInstance.Lifecycle.PER_CLASS;

@TestInstance(PER_CLASS)
class TestUiQueryApi
{
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Three cross-joined sequences of 10000 values each give 10^12 rows, so the count never ends
     * during a test and stops only when canceled.
     */
    private static final String LONG_QUERY = "SELECT count(*) FROM UNNEST(sequence(1, 10000)) CROSS JOIN UNNEST(sequence(1, 10000)) CROSS JOIN UNNEST(sequence(1, 10000))";

    private TestingQueryHistoryStub history;
    private StandaloneQueryRunner runner;
    /**
     * Id of a query held only in coordinator memory, never written to history.
     */
    private String memoryQueryId;
    /**
     * Id of a query held in memory whose id is also written as a history row.
     */
    private String twinQueryId;
    /**
     * The history rows written by setUp; tests that rewrite history restore exactly this list
     * afterwards.
     */
    private List<Map<String, Object>> summaries;

    @BeforeAll
    void setUp()
            throws Exception
    {
        // The history process must exist before the coordinator starts, since startCoordinator
        // passes its URI in the coordinator's properties.
        history = new TestingQueryHistoryStub();
        runner = startCoordinator("EXTERNAL");
        runner.execute(session("alice"), "SELECT 'only in memory'");
        runner.execute(session("alice"), "SELECT 'also in history'");
        // Ids are looked up by exact query text, so every query text run in setUp must be unique
        // in memory.
        memoryQueryId = queryId("SELECT 'only in memory'");
        twinQueryId = queryId("SELECT 'also in history'");
        // Rows differ in create time, state, user, error type and cpu. By cpu ascending they run 0
        // (twin), 0 (empty user), 100, 500, 900. The empty-user row is expected to stay out of
        // every list, and the last row reuses twinQueryId so results must show that id only once.
        summaries = List.of(
                summary("20261201_100000_00001_hist1", "2026-12-01T10:00:00Z", "FINISHED", "alice", null, 900),
                summary("20261202_100000_00002_hist1", "2026-12-02T10:00:00Z", "FAILED", "bob", "USER_ERROR", 100),
                summary("20261203_100000_00003_hist1", "2026-12-03T10:00:00Z", "FAILED", "bob", "INTERNAL_ERROR", 500),
                summary("20261204_100000_00004_hist1", "2026-12-04T10:00:00Z", "FINISHED", "", null, 0),
                summary(twinQueryId, "2026-12-05T10:00:00Z", "FINISHED", "alice", null, 0));
        // Written after the queries have run, because the last row needs twinQueryId.
        history.write(summaries);
    }

    @AfterAll
    void tearDown()
            throws Exception
    {
        runner.close();
        history.close();
    }

    @Test
    void testQueryResourceModes()
            throws Exception
    {
        // The mode endpoint echoes the configured mode, and the MBean lookup expects exactly one
        // ExternalUiQueryResource registered on the coordinator.
        assertThat(get("alice", "/ui/api/query/mode").path("mode").asText()).isEqualTo("EXTERNAL");
        assertThat(runner.getCoordinator().getMbeanServer().queryNames(new ObjectName("*:name=ExternalUiQueryResource,*"), null)).hasSize(1);

        // A second coordinator in INTERNAL mode points at the same history but has its own memory.
        // Its paged list holds only the one query run on it, which shows that history rows are not
        // merged in this mode.
        try (StandaloneQueryRunner internal = startCoordinator("INTERNAL")) {
            internal.execute(session("alice"), "SELECT 'internal mode'");
            UiClient client = new UiClient(internal, "alice");
            assertThat(json(client.send("GET", "/ui/api/query/mode", null, 200)).path("mode").asText()).isEqualTo("INTERNAL");
            JsonNode page = json(client.send("GET", "/ui/api/query/paged", null, 200));
            assertThat(ids(page.path("items"))).hasSize(1);
            assertThat(page.path("items").get(0).path("queryTextPreview").asText()).isEqualTo("SELECT 'internal mode'");
        }
    }

    @Test
    void testQueryListMergesHistoryWithMemory()
            throws Exception
    {
        JsonNode list = get("alice", "/ui/api/query");
        // history first, newest first, the hidden row (no user) left out; the in-memory twin takes the history row's place
        assertThat(ids(list))
                .startsWith(twinQueryId, "20261203_100000_00003_hist1", "20261202_100000_00002_hist1", "20261201_100000_00001_hist1")
                .contains(memoryQueryId)
                .doesNotContain("20261204_100000_00004_hist1")
                .doesNotHaveDuplicates();
        // A history row's text would be "SELECT " plus its id, so this text and the presence of
        // queryStats show that the in-memory copy replaced the history row.
        assertThat(list.get(0).path("queryTextPreview").asText()).isEqualTo("SELECT 'also in history'");
        assertThat(list.get(0).has("queryStats")).isTrue();

        // The lower-case state value still matches FAILED rows; the memory query finished, so it
        // is filtered out.
        JsonNode failed = get("alice", "/ui/api/query?state=failed");
        assertThat(ids(failed)).startsWith("20261203_100000_00003_hist1", "20261202_100000_00002_hist1").doesNotContain(memoryQueryId);
        failed.forEach(item -> assertThat(item.path("state").asText()).isEqualTo("FAILED"));
        // An unknown state name is rejected with 400 rather than giving an empty list.
        new UiClient(runner, "alice").send("GET", "/ui/api/query?state=sleeping", null, 400);

        // With the history process down, both list endpoints must still answer 200 with memory
        // queries only. The finally block restarts the process so that later tests see history
        // again.
        history.stop();
        try {
            assertThat(ids(get("alice", "/ui/api/query"))).contains(twinQueryId, memoryQueryId).noneMatch(id -> id.endsWith("hist1"));
            assertThat(ids(get("alice", "/ui/api/query/paged?limit=100").path("items"))).contains(memoryQueryId).noneMatch(id -> id.endsWith("hist1"));
        }
        finally {
            history.start();
        }
    }

    @Test
    void testPagedHistory()
            throws Exception
    {
        // Sorted by cpu ascending, the twin (0 ms) comes first, the empty-user row (also 0) is
        // dropped, and the 100 ms row is second. With limit 2 at offset 0, nextOffset is 0 + 2 = 2
        // and hasNext is true.
        JsonNode page = get("alice", "/ui/api/query/paged?source=history&sortBy=cpu&sortOrder=asc&limit=2");
        assertThat(ids(page.path("items"))).containsExactly(twinQueryId, "20261202_100000_00002_hist1");
        assertThat(page.path("hasNext").asBoolean()).isTrue();
        assertThat(page.path("nextOffset").asInt()).isEqualTo(2);
        page = get("alice", "/ui/api/query/paged?source=history&sortBy=cpu&sortOrder=asc&limit=2&offset=2");
        assertThat(ids(page.path("items"))).containsExactly("20261203_100000_00003_hist1", "20261201_100000_00001_hist1");
        assertThat(page.path("hasNext").asBoolean()).isFalse();
        // The last page reports no next offset, so nextOffset is absent or not an integer.
        assertThat(page.path("nextOffset").isIntegralNumber()).isFalse();

        // The lower-case errorType matches the USER_ERROR row only, not the INTERNAL_ERROR one.
        assertThat(ids(get("alice", "/ui/api/query/paged?source=history&state=failed&errorType=user_error").path("items")))
                .containsExactly("20261202_100000_00002_hist1");
        // Only the three visible history-only rows contain hist1 (the empty-user row stays
        // hidden), and sortOrder=asc lists them oldest first.
        assertThat(ids(get("alice", "/ui/api/query/paged?source=history&q=hist1&sortOrder=asc").path("items")))
                .containsExactly("20261201_100000_00001_hist1", "20261202_100000_00002_hist1", "20261203_100000_00003_hist1");
        // asOf drops the rows created after that instant, leaving the two older rows newest first,
        // and the response echoes the instant it used.
        page = get("alice", "/ui/api/query/paged?source=history&asOf=2026-12-02T12:00:00Z");
        assertThat(ids(page.path("items"))).containsExactly("20261202_100000_00002_hist1", "20261201_100000_00001_hist1");
        assertThat(page.path("asOf").asText()).isEqualTo("2026-12-02T12:00:00Z");

        UiClient client = new UiClient(runner, "alice");
        // Each value is rejected: a negative offset, limits of 0 and 101, an asOf that is not an
        // instant, and an unknown source.
        for (String parameters : List.of("offset=-1", "limit=0", "limit=101", "asOf=yesterday", "source=everywhere")) {
            client.send("GET", "/ui/api/query/paged?" + parameters, null, 400);
        }
    }

    @Test
    void testPagedActiveAndMerged()
            throws Exception
    {
        // With source=active only the long query appears. It is RUNNING, so a queued filter
        // returns nothing, and a comma-separated pair of states is rejected.
        whileRunning("alice", running -> {
            assertThat(ids(get("alice", "/ui/api/query/paged?source=active").path("items"))).containsExactly(running);
            assertThat(ids(get("alice", "/ui/api/query/paged?source=active&state=queued").path("items"))).isEmpty();
            new UiClient(runner, "alice").send("GET", "/ui/api/query/paged?source=active&state=running,failed", null, 400);

            // newest first across both sources; the twin comes once, from memory
            JsonNode merged = get("alice", "/ui/api/query/paged?limit=100");
            // The running query is the newest, so it leads. The three history-only rows are the
            // oldest, so they close the list in descending order.
            List<String> mergedIds = ids(merged.path("items"));
            assertThat(mergedIds).startsWith(running).contains(memoryQueryId, "20261201_100000_00001_hist1").doesNotHaveDuplicates()
                    .doesNotContain("20261204_100000_00004_hist1");
            assertThat(mergedIds.subList(mergedIds.size() - 3, mergedIds.size()))
                    .containsExactly("20261203_100000_00003_hist1", "20261202_100000_00002_hist1", "20261201_100000_00001_hist1");
            // The twin id appears in memory and in history but must be listed once.
            assertThat(mergedIds.stream().filter(twinQueryId::equals)).hasSize(1);

            // limit=1 returns just the running query, with nextOffset 0 + 1 = 1.
            JsonNode first = get("alice", "/ui/api/query/paged?limit=1");
            assertThat(ids(first.path("items"))).containsExactly(running);
            assertThat(first.path("nextOffset").asInt()).isEqualTo(1);
        });

        // a query that ended after the newest history row, and is not in history yet, stays listed
        String[] ended = new String[1];
        // whileRunning cancels the query before returning, so ended[0] names a query that has
        // stopped and has an end time.
        whileRunning("alice", running -> ended[0] = running);
        BasicQueryInfo endedInfo = runner.getCoordinator().getQueryManager().getQueryInfo(new QueryId(ended[0]));
        Instant createTime = endedInfo.getQueryStats().getCreateTime();
        // The new history row's time falls halfway between the ended query's create and end times.
        // For example, create c and end c+80ms give c+40ms. The query was created before the
        // newest history row, yet it ended after it.
        Instant newestHistoryRow = createTime.plus(Duration.between(createTime, endedInfo.getQueryStats().getEndTime()).dividedBy(2)).truncatedTo(ChronoUnit.MILLIS);
        List<Map<String, Object>> withNewestRow = new ArrayList<>(summaries);
        // The empty user keeps this row hidden, so the check concerns only whether the ended query
        // is still listed.
        withNewestRow.add(summary("20261215_000000_00005_hist1", newestHistoryRow.toString(), "FINISHED", "", null, 0));
        history.write(withNewestRow);
        try {
            // the newest history create time is cached for 5 seconds
            Thread.sleep(5_100);
            // limit=100 fits every row, so the ended query's presence does not depend on which
            // page it would fall on.
            assertThat(ids(get("alice", "/ui/api/query/paged?limit=100&sortOrder=asc").path("items"))).contains(ended[0]);
        }
        finally {
            // Restores the original rows so that later tests see the setUp history.
            history.write(summaries);
        }
    }

    @Test
    void testQueryDetail()
            throws Exception
    {
        // A history-only id is served from history, and its session user comes from the row's
        // userName.
        JsonNode fromHistory = get("alice", "/ui/api/query/20261202_100000_00002_hist1");
        assertThat(fromHistory.path("session").path("user").asText()).isEqualTo("bob");
        JsonNode fromMemory = get("alice", "/ui/api/query/" + memoryQueryId);
        assertThat(fromMemory.path("queryId").asText()).isEqualTo(memoryQueryId);
        assertThat(fromMemory.path("query").asText()).isEqualTo("SELECT 'only in memory'");
        // An id found neither in memory nor in history answers 410 rather than 404.
        new UiClient(runner, "alice").send("GET", "/ui/api/query/20261231_000000_00009_nope1", null, 410);

        // With VIEW_QUERY denied to carol, details of other users' queries answer 403 whether they
        // come from history or memory, and the list leaves them out. reset in the finally block
        // restores all grants for later tests.
        runner.getAccessControl().deny(privilege("carol", "query", VIEW_QUERY));
        try {
            new UiClient(runner, "carol").send("GET", "/ui/api/query/20261202_100000_00002_hist1", null, 403);
            new UiClient(runner, "carol").send("GET", "/ui/api/query/" + memoryQueryId, null, 403);
            assertThat(ids(get("carol", "/ui/api/query"))).doesNotContain("20261202_100000_00002_hist1", memoryQueryId);
        }
        finally {
            runner.getAccessControl().reset();
        }
    }

    @Test
    void testKillAndPreemptQuery()
            throws Exception
    {
        UiClient client = new UiClient(runner, "alice");
        // For each action, the PUT returns 202 and ends the query with the request body as its
        // message. whileRunning then rethrows that failure instead of swallowing it as a cancel.
        // The error code name tells a kill from a preemption.
        for (String action : List.of("killed", "preempted")) {
            String[] killedQuery = new String[1];
            assertThatThrownBy(() -> whileRunning("alice", running -> {
                killedQuery[0] = running;
                client.send("PUT", "/ui/api/query/" + running + "/" + action, "stop it", 202);
            })).hasMessageContaining("stop it");
            BasicQueryInfo info = runner.getCoordinator().getQueryManager().getQueryInfo(new QueryId(killedQuery[0]));
            assertThat(info.getErrorCode().getName()).isEqualTo(action.equals("killed") ? "ADMINISTRATIVELY_KILLED" : "ADMINISTRATIVELY_PREEMPTED");
        }
        // A query that already finished answers 409, and an unknown id answers 410.
        client.send("PUT", "/ui/api/query/" + memoryQueryId + "/killed", "", 409);
        client.send("PUT", "/ui/api/query/20261231_000000_00009_nope1/killed", "", 410);
    }

    @Test
    void testInternalQueryApi()
            throws Exception
    {
        HttpClient client = HttpClient.newHttpClient();
        // Without internal signing, the internal endpoint refuses the request with 401 or 403.
        assertThat(client.send(HttpRequest.newBuilder(runner.getCoordinator().resolve("/v1/internal/query-ids?createdAfter=2026-01-01T00:00:00Z")).build(), BodyHandlers.ofString()).statusCode())
                .isIn(401, 403);

        JsonNode all = json(internal("GET", "/v1/internal/query-ids?createdAfter=2026-01-01T00:00:00Z", null, 200));
        assertThat(ids(all.path("items"))).contains(memoryQueryId, twinQueryId);
        // queries created within one millisecond are each paged once
        try (ExecutorService executor = Executors.newFixedThreadPool(6)) {
            // Runs up to ten rounds of six concurrent queries, stopping as soon as two finished
            // queries share a create millisecond. If none do, the paging check still runs without
            // that case.
            for (int round = 0; round < 10 && !shareMillisecond(); round++) {
                CompletableFuture.allOf(IntStream.range(0, 6)
                        .mapToObj(i -> CompletableFuture.runAsync(() -> runner.execute(session("alice"), "SELECT " + i), executor))
                        .toArray(CompletableFuture[]::new)).join();
            }
        }
        List<String> paged = new ArrayList<>();
        // The token starts empty so the first request carries no nextToken. It becomes null once a
        // page has no textual nextToken, which ends the loop.
        String token = "";
        do {
            JsonNode page = json(internal("GET", "/v1/internal/query-ids?createdAfter=2026-01-01T00:00:00Z&state=finished&limit=1" + token, null, 200));
            paged.addAll(ids(page.path("items")));
            token = page.path("nextToken").isTextual() ? "&nextToken=" + page.path("nextToken").asText() : null;
        }
        while (token != null);
        // Pages of one id, chained by tokens, must equal one large page in the same order, so no
        // id is skipped or repeated at a page boundary, including ids created in the same
        // millisecond.
        assertThat(paged).containsAll(List.of(memoryQueryId, twinQueryId))
                .isEqualTo(ids(json(internal("GET", "/v1/internal/query-ids?createdAfter=2026-01-01T00:00:00Z&state=finished&limit=1000", null, 200)).path("items")));
        // Each set of parameters answers 400: no createdAfter, an unparseable time, a zero limit,
        // an unknown state and a malformed token.
        for (String parameters : List.of("", "createdAfter=today", "createdAfter=2026-01-01T00:00:00Z&limit=0", "createdAfter=2026-01-01T00:00:00Z&state=sleeping", "createdAfter=2026-01-01T00:00:00Z&nextToken=bad")) {
            internal("GET", "/v1/internal/query-ids?" + parameters, null, 400);
        }

        // The duplicated id is answered once, so two results come back in request order: the found
        // query with its queryInfo, then the unknown id without one.
        JsonNode bulk = json(internal("POST", "/v1/internal/queries", "{\"queryIds\": [\"" + memoryQueryId + "\", \"20261231_000000_00009_nope1\", \"" + memoryQueryId + "\"]}", 200));
        assertThat(bulk.path("results")).hasSize(2);
        assertThat(bulk.path("results").get(0).path("found").asBoolean()).isTrue();
        assertThat(bulk.path("results").get(0).path("queryInfo").path("query").asText()).isEqualTo("SELECT 'only in memory'");
        assertThat(bulk.path("results").get(1).path("found").asBoolean()).isFalse();
        assertThat(bulk.path("results").get(1).has("queryInfo")).isFalse();
        // An empty id list and an id that is not in query-id form are both rejected.
        internal("POST", "/v1/internal/queries", "{\"queryIds\": []}", 400);
        internal("POST", "/v1/internal/queries", "{\"queryIds\": [\"not a query id\"]}", 400);
    }

    private StandaloneQueryRunner startCoordinator(String mode)
    {
        // Every coordinator started here reads from the same history process, and its default
        // session belongs to admin.
        return new StandaloneQueryRunner(session("admin"), builder -> builder.overrideProperties(Map.of(
                "web-ui.query-resource-mode", mode,
                "web-ui.query-history.base-uri", history.uri().toString())));
    }

    private static Session session(String user)
    {
        return testSessionBuilder().setIdentity(io.trino.spi.security.Identity.ofUser(user)).build();
    }

    private String queryId(String sql)
    {
        // Takes the first in-memory query whose text matches exactly, and throws if none does.
        return runner.getCoordinator().getQueryManager().getQueries().stream()
                .filter(info -> info.getQuery().equals(sql))
                .findFirst()
                .orElseThrow()
                .getQueryId()
                .toString();
    }

    /**
     * True when two finished queries in memory share a create epoch millisecond. For example,
     * millis [5, 5, 7] give 2 distinct values out of 3.
     */
    private boolean shareMillisecond()
    {
        List<Long> createMillis = runner.getCoordinator().getQueryManager().getQueries().stream()
                .filter(info -> info.getState() == QueryState.FINISHED)
                .map(info -> info.getQueryStats().getCreateTime().toEpochMilli())
                .toList();
        return createMillis.stream().distinct().count() < createMillis.size();
    }

    private JsonNode get(String user, String path)
            throws Exception
    {
        return json(new UiClient(runner, user).send("GET", path, null, 200));
    }

    private String internal(String method, String path, String body, int expectedStatus)
            throws Exception
    {
        // The airlift request exists only to be signed by InternalAuthenticationManager. Its
        // headers are copied onto the JDK request that is actually sent.
        io.airlift.http.client.Request signed = runner.getCoordinator().getInstance(Key.get(InternalAuthenticationManager.class))
                .filterRequest(io.airlift.http.client.Request.Builder.prepareGet().setUri(runner.getCoordinator().resolve(path)).build());
        HttpRequest.Builder request = HttpRequest.newBuilder(runner.getCoordinator().resolve(path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(body));
        signed.getHeaders().forEach((name, value) -> request.header(name.toString(), value));
        var response = HttpClient.newHttpClient().send(request.build(), BodyHandlers.ofString());
        // The response body becomes the assertion description, so a wrong status shows what the
        // server replied.
        assertThat(response.statusCode()).as(response.body()).isEqualTo(expectedStatus);
        return response.body();
    }

    /**
     * Lets actions throw checked exceptions, which Consumer does not allow.
     */
    private interface RunningQueryAction
    {
        void run(String queryId)
                throws Exception;
    }

    /**
     * Runs the action while a query of the user runs that never ends on its own, then cancels it
     * and rethrows how it ended unless it was canceled.
     */
    private void whileRunning(String user, RunningQueryAction action)
            throws Exception
    {
        // The query runs on the common pool while this thread polls, without sleeping, until the
        // coordinator lists a RUNNING query with LONG_QUERY's text.
        CompletableFuture<?> query = CompletableFuture.runAsync(() -> runner.execute(session(user), LONG_QUERY));
        BasicQueryInfo running;
        do {
            running = runner.getCoordinator().getQueryManager().getQueries().stream()
                    .filter(info -> info.getQuery().equals(LONG_QUERY) && info.getState() == QueryState.RUNNING)
                    .findFirst()
                    .orElse(null);
        }
        while (running == null);
        try {
            action.run(running.getQueryId().toString());
        }
        finally {
            // Canceling in finally means the query never outlives the action, even when the action
            // throws.
            runner.getCoordinator().getQueryManager().cancelQuery(running.getQueryId());
        }
        try {
            // join rethrows how the query ended as a RuntimeException. A cancel is recognized by
            // its message and swallowed, while a kill or preemption propagates to the caller.
            query.join();
        }
        catch (RuntimeException e) {
            if (!e.getMessage().contains("Query was canceled")) {
                throw e;
            }
        }
    }

    private static Map<String, Object> summary(String queryId, String createdTime, String state, String user, String errorType, long cpuTimeMs)
    {
        // A HashMap is used because errorType may be null, and Map.of rejects null values.
        // completedTime equals createdTime, and queryText embeds the id.
        Map<String, Object> summary = new HashMap<>();
        summary.put("queryId", queryId);
        summary.put("createdTime", createdTime);
        summary.put("completedTime", createdTime);
        summary.put("state", state);
        summary.put("userName", user);
        summary.put("queryText", "SELECT " + queryId);
        summary.put("errorType", errorType);
        summary.put("cpuTimeMs", cpuTimeMs);
        return summary;
    }

    private static JsonNode json(String body)
            throws Exception
    {
        return MAPPER.readTree(body);
    }

    private static List<String> ids(JsonNode items)
    {
        List<String> ids = new ArrayList<>();
        // A missing queryId reads as an empty string, and a non-array node yields an empty list.
        items.forEach(item -> ids.add(item.path("queryId").asText()));
        return ids;
    }

    /**
     * A web UI session of one user, logged in through the UI's form login.
     */
    private static class UiClient
    {
        private final StandaloneQueryRunner runner;
        /**
         * Each client has its own CookieManager, which keeps the login session cookie for every
         * later send.
         */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

        UiClient(StandaloneQueryRunner runner, String user)
                throws Exception
        {
            this.runner = runner;
            // Logs in with the given user name and an empty password. Any status below 400 passes,
            // including a redirect, which HttpClient does not follow by default.
            var login = client.send(HttpRequest.newBuilder(runner.getCoordinator().resolve("/ui/auth/login"))
                    .header("Content-Type", "application/json")
                    .POST(BodyPublishers.ofString("{\"username\": \"" + user + "\", \"password\": \"\"}"))
                    .build(), BodyHandlers.ofString());
            assertThat(login.statusCode()).as(login.body()).isLessThan(400);
        }

        String send(String method, String path, String body, int expectedStatus)
                throws Exception
        {
            URI uri = runner.getCoordinator().resolve(path);
            var response = client.send(HttpRequest.newBuilder(uri)
                    .method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(body))
                    .build(), BodyHandlers.ofString());
            // The description carries the method, path and body, so a mismatch says which request
            // failed.
            assertThat(response.statusCode()).as(method + " " + path + ": " + response.body()).isEqualTo(expectedStatus);
            return response.body();
        }
    }
}
