/*
 * Tests three web UI query-list rules: the ordering of merged query candidates, a snapshot store
 * bounded by age and size, and the conversion of a query history summary into a UI row. Each test
 * builds its inputs directly and checks the results, including the fallbacks for missing or
 * negative fields.
 */
package io.trino.server.ui;

import io.trino.server.ui.QueryHistoryClient.QueryHistorySummary;
import io.trino.server.ui.QueryPageRequestParser.SortDirection;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TestQueryListRules
{
    @Test
    void testMergeOrderAndTieBreaks()
    {
        Instant early = Instant.parse("2026-12-01T00:00:00Z");
        Instant late = Instant.parse("2026-12-02T00:00:00Z");
        // Three candidates share the count 5 and the early time, so the tie-breaks decide among
        // them; q_d differs from them only by 9.
        List<MergedQueryCandidate> candidates = new ArrayList<>(List.of(
                new MergedQueryCandidate("q_b", early, 5, "b"),
                new MergedQueryCandidate("q_a", early, 5, "a"),
                new MergedQueryCandidate("q_c", late, 5, "c"),
                new MergedQueryCandidate("q_d", early, 9, "d")));

        candidates.sort(MergedQueryCandidateOrdering.comparator(SortDirection.DESC));
        // In descending order the number decides first, so 9 puts q_d ahead of the later q_c; then
        // time puts q_c ahead of the early pair; then b comes before a.
        assertThat(candidates).extracting(MergedQueryCandidate::queryId).containsExactly("q_d", "q_c", "q_b", "q_a");
        candidates.sort(MergedQueryCandidateOrdering.comparator(SortDirection.ASC));
        // The ascending result is the exact reverse, so every key, the tie-breaks included,
        // changes direction.
        assertThat(candidates).extracting(MergedQueryCandidate::queryId).containsExactly("q_a", "q_b", "q_c", "q_d");
    }

    @Test
    void testSnapshotStoreExpiryAndSizeBound()
            throws Exception
    {
        AtomicInteger built = new AtomicInteger();
        // Entries expire after 200 ms and at most one key is kept.
        AutoMergeSnapshotStore<Integer> store = new AutoMergeSnapshotStore<>(Duration.ofMillis(200), 1);
        assertThat(store.getOrCreate("a", () -> List.of(built.incrementAndGet()))).containsExactly(1);
        // The second call for a returns the cached 1, and the supplier does not run, so the
        // counter stays at 1.
        assertThat(store.getOrCreate("a", () -> List.of(built.incrementAndGet()))).containsExactly(1);
        // full: another key is built each time and not kept
        assertThat(store.getOrCreate("b", () -> List.of(built.incrementAndGet()))).containsExactly(2);
        // The new value 3 proves that b was not kept.
        assertThat(store.getOrCreate("b", () -> List.of(built.incrementAndGet()))).containsExactly(3);

        // A 300 ms wait passes the 200 ms expiry, so a is rebuilt and the next counter value, 4,
        // comes back.
        Thread.sleep(300);
        assertThat(store.getOrCreate("a", () -> List.of(built.incrementAndGet()))).containsExactly(4);
        // A size bound of zero is rejected at construction.
        assertThatThrownBy(() -> new AutoMergeSnapshotStore<Integer>(Duration.ofMinutes(1), 0)).isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void testHistorySummaryBecomesUiRow()
    {
        QueryHistorySummary failed = new QueryHistorySummary(
                "20261201_100000_00001_hist1",
                Instant.parse("2026-12-01T10:00:00Z"),
                Instant.parse("2026-12-01T10:00:02.500Z"),
                "failed",
                false,
                "alice",
                "cli",
                "mem",
                "default",
                "SELECT " + "x".repeat(400),
                "TABLE_NOT_FOUND",
                "missing",
                null,
                "global..adhoc",
                List.of("a", "a", "b"),
                null,
                9000L,
                -5L,
                1.5,
                2048L,
                10L,
                null);
        HistoryBasedQueryInfo row = HistoryBasedQueryInfo.fromQueryHistorySummary(failed);
        assertThat(row.queryId()).isEqualTo("20261201_100000_00001_hist1");
        assertThat(row.sessionUser()).isEqualTo("alice");
        assertThat(row.scheduled()).isFalse();
        assertThat(row.self()).isEqualTo("/ui/api/query/20261201_100000_00001_hist1");
        // The row reports INTERNAL_ERROR as the error type here, not a type derived from the
        // TABLE_NOT_FOUND name in the summary.
        assertThat(row.errorType()).isEqualTo("INTERNAL_ERROR");
        assertThat(row.errorCode()).isNotNull();
        // "global..adhoc" splits on dots and the empty middle segment is dropped, which gives two
        // parts.
        assertThat(row.resourceGroupId()).containsExactly("global", "adhoc");
        // The duplicate tag a collapses, so only a and b remain.
        assertThat(row.clientTags()).containsExactlyInAnyOrder("a", "b");
        // The text is 407 characters ("SELECT " plus 400); it is cut to 299 characters and " ..."
        // is appended, 303 in all.
        assertThat(row.queryTextPreview()).hasSize(303).endsWith(" ...");
        assertThat(row.queryStats().createTime()).isEqualTo("2026-12-01T10:00:00Z");
        // timestamps win over wall time; execution time falls back to wall time; negatives become 0
        assertThat(row.queryStats().elapsedTime()).isEqualTo("2.50s");
        // The summary has no separate execution time, so the 9000 ms wall time is shown with two
        // decimals as 9.00s, and the CPU time of -5 becomes 0.00s.
        assertThat(row.queryStats().executionTime()).isEqualTo("9.00s");
        assertThat(row.queryStats().totalCpuTime()).isEqualTo("0.00s");

        // Only the query id, the user and a 1500 ms wall time are set; every other field is null.
        QueryHistorySummary bare = new QueryHistorySummary("20261201_100000_00002_hist1", null, null, null, null, "bob", null, null, null, null,
                null, null, null, null, null, null, 1500L, null, null, null, null, null);
        HistoryBasedQueryInfo bareRow = HistoryBasedQueryInfo.fromQueryHistorySummary(bare);
        // A missing state is shown as FINISHED, and a missing error, text, group or tag list gives
        // null or empty fields instead of failing.
        assertThat(bareRow.state()).isEqualTo("FINISHED");
        assertThat(bareRow.errorType()).isNull();
        assertThat(bareRow.queryTextPreview()).isEmpty();
        assertThat(bareRow.resourceGroupId()).isNull();
        assertThat(bareRow.clientTags()).isNull();
        // Without timestamps, the elapsed time falls back to the 1500 ms wall time, shown as
        // 1.50s.
        assertThat(bareRow.queryStats().elapsedTime()).isEqualTo("1.50s");
    }
}
