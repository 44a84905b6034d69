/*
 * Converts query records from two sources into one shape for the UI query list: live queries
 * arrive as BasicQueryInfo with BasicQueryStats, and stored ones arrive as
 * QueryHistoryClient.QueryHistorySummary. Both factory methods fill the same HistoryBasedQueryInfo
 * record and its nested HistoryBasedQueryStats, so both sources produce one layout. Durations
 * become airlift Duration strings, sizes become DataSize strings and instants become ISO-8601
 * text. Small static helpers do these conversions and replace null or negative input with zero or
 * null. Summaries lack most runtime counters, so the summary path fills those counters with zeros
 * and derives its timing values from whatever timestamps are present.
 */
package io.trino.server.ui;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.airlift.units.DataSize;
import io.airlift.units.Duration;
import io.trino.execution.QueryState;
import io.trino.operator.RetryPolicy;
import io.trino.server.BasicQueryInfo;
import io.trino.server.BasicQueryStats;
import io.trino.spi.ErrorCode;
import io.trino.spi.ErrorType;
import io.trino.spi.resourcegroups.ResourceGroupId;

import java.net.URI;
import java.time.Instant;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static java.lang.Math.max;

/**
 * One row of the query list. Enum values (state, error type, query type, retry policy) are kept as
 * their names, and a field the source cannot supply is null. memoryPool is null from both
 * factories.
 */
public record HistoryBasedQueryInfo(
        String queryId,
        String sessionUser,
        String sessionPrincipal,
        String sessionSource,
        List<String> resourceGroupId,
        String queryDataEncoding,
        String state,
        boolean scheduled,
        String self,
        String queryTextPreview,
        String updateType,
        String preparedQuery,
        HistoryBasedQueryStats queryStats,
        String errorType,
        HistoryBasedErrorCode errorCode,
        String queryType,
        String retryPolicy,
        Set<String> clientTags,
        String memoryPool)
{
    /**
     * Longest query text kept unchanged in queryTextPreview; trimQueryText cuts longer text.
     */
    private static final int MAX_QUERY_PREVIEW_LENGTH = 300;

    /**
     * Copies a live query field by field. Optional session and query values become null when
     * absent, and the resource group id becomes its list of segments. Error type and error code
     * pass through Optional.ofNullable so they may be null. scheduled keeps the live flag, while
     * the history path always reports false.
     */
    public static HistoryBasedQueryInfo fromBasicQueryInfo(BasicQueryInfo queryInfo)
    {
        BasicQueryStats queryStats = queryInfo.getQueryStats();
        return new HistoryBasedQueryInfo(
                queryInfo.getQueryId().toString(),
                queryInfo.getSession().getUser(),
                queryInfo.getSession().getPrincipal().orElse(null),
                queryInfo.getSession().getSource().orElse(null),
                queryInfo.getResourceGroupId()
                        .map(ResourceGroupId::getSegments)
                        .orElse(null),
                queryInfo.getSession().getQueryDataEncoding().orElse(null),
                queryInfo.getState().name(),
                queryInfo.isScheduled(),
                queryInfo.getSelf().toString(),
                trimQueryText(queryInfo.getQuery()),
                queryInfo.getUpdateType().orElse(null),
                queryInfo.getPreparedQuery().orElse(null),
                HistoryBasedQueryStats.fromBasicQueryStats(queryStats),
                Optional.ofNullable(queryInfo.getErrorType()).map(Enum::name).orElse(null),
                Optional.ofNullable(queryInfo.getErrorCode()).map(errorCode -> new HistoryBasedErrorCode(errorCode.getName())).orElse(null),
                queryInfo.getQueryType().map(Enum::name).orElse(null),
                queryInfo.getRetryPolicy().name(),
                queryInfo.getSession().getClientTags(),
                null);
    }

    /**
     * Builds a row from a stored summary, where any numeric field may be null. Missing counters
     * read as 0 and negative ones are clamped to 0 with max, so no derived duration or size is
     * negative.
     */
    public static HistoryBasedQueryInfo fromQueryHistorySummary(QueryHistoryClient.QueryHistorySummary querySummary)
    {
        // Elapsed time prefers completed minus created, then wall time, then 0.
        long elapsedTimeMs = estimateElapsedTimeMillis(querySummary.createdTime(), querySummary.completedTime(), querySummary.wallTimeMs());
        // Execution time takes the first non-null of executionTimeMs and wallTimeMs, clamped at 0,
        // and otherwise reuses the elapsed estimate. Example: executionTimeMs null and wallTimeMs
        // 800 give 800; both null, with created and completed 1.5 s apart, give 1500.
        long executionTimeMs = querySummary.executionTimeMs() == null
                ? (querySummary.wallTimeMs() == null ? elapsedTimeMs : max(0, querySummary.wallTimeMs()))
                : max(0, querySummary.executionTimeMs());
        long totalCpuTimeMs = querySummary.cpuTimeMs() == null ? 0 : max(0, querySummary.cpuTimeMs());
        long peakMemoryBytes = querySummary.peakMemoryBytes() == null ? 0 : max(0, querySummary.peakMemoryBytes());
        long processedRows = querySummary.processedRows() == null ? 0 : max(0, querySummary.processedRows());
        long processedBytes = querySummary.processedBytes() == null ? 0 : max(0, querySummary.processedBytes());
        // A summary without a state is shown as finished.
        String state = querySummary.state() == null ? QueryState.FINISHED.name() : querySummary.state();
        String errorType = querySummary.errorType();
        // A failed row with no recorded error type gets INTERNAL_ERROR, so failed rows always
        // carry an error type. The check ignores letter case, so "failed" also counts.
        if (errorType == null && isFailedState(state)) {
            errorType = ErrorType.INTERNAL_ERROR.name();
        }
        Double cumulativeMemory = querySummary.cumulativeMemory();

        // The stats block fills only what a summary can supply. Queued time is zero and every task
        // and driver count is zero. processedBytes feeds both the raw and physical input sizes,
        // and peakMemoryBytes feeds both peak reservations. The execution time also stands in for
        // total scheduled time, and progress is fixed at 100 with running at 0. The self link
        // comes from URI.create on the query id, which throws IllegalArgumentException if the
        // result is not a valid URI. Retry policy is always NONE here.
        return new HistoryBasedQueryInfo(
                querySummary.queryId(),
                querySummary.userName(),
                null,
                querySummary.source(),
                parseResourceGroupId(querySummary.resourceGroupId()),
                null,
                state,
                false,
                URI.create("/ui/api/query/" + querySummary.queryId()).toString(),
                trimQueryText(querySummary.queryText()),
                null,
                null,
                new HistoryBasedQueryStats(
                        asIso8601(querySummary.createdTime()),
                        asIso8601(querySummary.completedTime()),
                        asDurationString(0),
                        asDurationString(elapsedTimeMs),
                        asDurationString(executionTimeMs),
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        DataSize.ofBytes(processedBytes).toString(),
                        processedRows,
                        DataSize.ofBytes(0).toString(),
                        DataSize.ofBytes(processedBytes).toString(),
                        DataSize.ofBytes(0).toString(),
                        DataSize.ofBytes(0).toString(),
                        cumulativeMemory == null ? 0D : cumulativeMemory,
                        0D,
                        DataSize.ofBytes(0).toString(),
                        DataSize.ofBytes(0).toString(),
                        DataSize.ofBytes(peakMemoryBytes).toString(),
                        DataSize.ofBytes(peakMemoryBytes).toString(),
                        asDurationString(0),
                        asDurationString(0),
                        asDurationString(totalCpuTimeMs),
                        asDurationString(0),
                        asDurationString(executionTimeMs),
                        asDurationString(0),
                        asDurationString(0),
                        asDurationString(0),
                        false,
                        List.of(),
                        100.0,
                        0.0),
                errorType,
                querySummary.errorCode() == null ? null : new HistoryBasedErrorCode(querySummary.errorCode()),
                null,
                RetryPolicy.NONE.name(),
                parseClientTags(querySummary.clientTags()),
                null);
    }

    /**
     * Splits a dotted group name into segments and drops empty ones, so "global.adhoc" gives
     * [global, adhoc] and "a..b" gives [a, b]. Null or blank input yields null, as the live path
     * does when no resource group is set.
     */
    private static List<String> parseResourceGroupId(String resourceGroupId)
    {
        if (resourceGroupId == null || resourceGroupId.isBlank()) {
            return null;
        }
        return Arrays.stream(resourceGroupId.split("\\."))
                .filter(segment -> !segment.isBlank())
                .toList();
    }

    /**
     * Null or empty input yields null rather than an empty set. Duplicate tags collapse to one and
     * the result is unmodifiable; Set.copyOf throws NullPointerException if any tag is null.
     */
    private static Set<String> parseClientTags(List<String> clientTags)
    {
        if (clientTags == null || clientTags.isEmpty()) {
            return null;
        }
        return Set.copyOf(new LinkedHashSet<>(clientTags));
    }

    /**
     * A null state is not failed; the comparison ignores case.
     */
    private static boolean isFailedState(String state)
    {
        return QueryState.FAILED.name().equalsIgnoreCase(state);
    }

    /**
     * With both timestamps present the result is their millisecond difference, clamped at 0 when
     * completion precedes creation; for example, created at 1000 and completed at 3500 gives 2500.
     * Otherwise it is the clamped wall time, and failing that 0.
     */
    private static long estimateElapsedTimeMillis(Instant createdTime, Instant completedTime, Long wallTimeMs)
    {
        if (createdTime != null && completedTime != null) {
            return max(0, completedTime.toEpochMilli() - createdTime.toEpochMilli());
        }
        if (wallTimeMs != null) {
            return max(0, wallTimeMs);
        }
        return 0;
    }

    /**
     * Null stays null; other instants use Instant.toString ISO-8601 text.
     */
    private static String asIso8601(Instant value)
    {
        return value == null ? null : value.toString();
    }

    /**
     * Negative millis are clamped to 0 before formatting, and succinctDuration converts the value
     * to a compact time unit before it becomes text.
     */
    private static String asDurationString(long millis)
    {
        return Duration.succinctDuration(max(0, millis), TimeUnit.MILLISECONDS).toString();
    }

    /**
     * Null becomes an empty string, and text of up to 300 characters is returned unchanged. Longer
     * text keeps its first 299 characters followed by " ...", so a 301-character query becomes a
     * 303-character preview.
     */
    private static String trimQueryText(String queryText)
    {
        if (queryText == null) {
            return "";
        }
        if (queryText.length() <= MAX_QUERY_PREVIEW_LENGTH) {
            return queryText;
        }
        return queryText.substring(0, MAX_QUERY_PREVIEW_LENGTH - 1) + " ...";
    }

    public record HistoryBasedQueryStats(
            @JsonProperty("createTime")
            String createTime,
            @JsonProperty("endTime")
            String endTime,
            @JsonProperty("queuedTime")
            String queuedTime,
            @JsonProperty("elapsedTime")
            String elapsedTime,
            @JsonProperty("executionTime")
            String executionTime,
            @JsonProperty("failedTasks")
            int failedTasks,
            @JsonProperty("totalDrivers")
            int totalDrivers,
            @JsonProperty("queuedDrivers")
            int queuedDrivers,
            @JsonProperty("runningDrivers")
            int runningDrivers,
            @JsonProperty("completedDrivers")
            int completedDrivers,
            @JsonProperty("blockedDrivers")
            int blockedDrivers,
            @JsonProperty("rawInputDataSize")
            String rawInputDataSize,
            @JsonProperty("rawInputPositions")
            long rawInputPositions,
            @JsonProperty("spilledDataSize")
            String spilledDataSize,
            @JsonProperty("physicalInputDataSize")
            String physicalInputDataSize,
            @JsonProperty("physicalWrittenDataSize")
            String physicalWrittenDataSize,
            @JsonProperty("internalNetworkInputDataSize")
            String internalNetworkInputDataSize,
            @JsonProperty("cumulativeUserMemory")
            double cumulativeUserMemory,
            @JsonProperty("failedCumulativeUserMemory")
            double failedCumulativeUserMemory,
            @JsonProperty("userMemoryReservation")
            String userMemoryReservation,
            @JsonProperty("totalMemoryReservation")
            String totalMemoryReservation,
            @JsonProperty("peakUserMemoryReservation")
            String peakUserMemoryReservation,
            @JsonProperty("peakTotalMemoryReservation")
            String peakTotalMemoryReservation,
            @JsonProperty("planningTime")
            String planningTime,
            @JsonProperty("analysisTime")
            String analysisTime,
            @JsonProperty("totalCpuTime")
            String totalCpuTime,
            @JsonProperty("failedCpuTime")
            String failedCpuTime,
            @JsonProperty("totalScheduledTime")
            String totalScheduledTime,
            @JsonProperty("failedScheduledTime")
            String failedScheduledTime,
            @JsonProperty("finishingTime")
            String finishingTime,
            @JsonProperty("physicalInputReadTime")
            String physicalInputReadTime,
            @JsonProperty("fullyBlocked")
            boolean fullyBlocked,
            @JsonProperty("blockedReasons")
            List<String> blockedReasons,
            @JsonProperty("progressPercentage")
            double progressPercentage,
            @JsonProperty("runningPercentage")
            double runningPercentage)
    {
        // Copies live stats, formatting each Duration, DataSize and Instant through the null-safe
        // helpers below. rawInputDataSize and physicalInputDataSize both come from the physical
        // input size, and rawInputPositions comes from processed input positions. Blocked reasons
        // become enum names, and absent progress or running percentages become 0.
        public static HistoryBasedQueryStats fromBasicQueryStats(BasicQueryStats queryStats)
        {
            return new HistoryBasedQueryStats(
                    asDateTimeString(queryStats.getCreateTime()),
                    asDateTimeString(queryStats.getEndTime()),
                    asDurationString(queryStats.getQueuedTime()),
                    asDurationString(queryStats.getElapsedTime()),
                    asDurationString(queryStats.getExecutionTime()),
                    queryStats.getFailedTasks(),
                    queryStats.getTotalDrivers(),
                    queryStats.getQueuedDrivers(),
                    queryStats.getRunningDrivers(),
                    queryStats.getCompletedDrivers(),
                    queryStats.getBlockedDrivers(),
                    asDataSizeString(queryStats.getPhysicalInputDataSize()),
                    queryStats.getProcessedInputPositions(),
                    asDataSizeString(queryStats.getSpilledDataSize()),
                    asDataSizeString(queryStats.getPhysicalInputDataSize()),
                    asDataSizeString(queryStats.getPhysicalWrittenDataSize()),
                    asDataSizeString(queryStats.getInternalNetworkInputDataSize()),
                    queryStats.getCumulativeUserMemory(),
                    queryStats.getFailedCumulativeUserMemory(),
                    asDataSizeString(queryStats.getUserMemoryReservation()),
                    asDataSizeString(queryStats.getTotalMemoryReservation()),
                    asDataSizeString(queryStats.getPeakUserMemoryReservation()),
                    asDataSizeString(queryStats.getPeakTotalMemoryReservation()),
                    asDurationString(queryStats.getPlanningTime()),
                    asDurationString(queryStats.getAnalysisTime()),
                    asDurationString(queryStats.getTotalCpuTime()),
                    asDurationString(queryStats.getFailedCpuTime()),
                    asDurationString(queryStats.getTotalScheduledTime()),
                    asDurationString(queryStats.getFailedScheduledTime()),
                    asDurationString(queryStats.getFinishingTime()),
                    asDurationString(queryStats.getPhysicalInputReadTime()),
                    queryStats.isFullyBlocked(),
                    queryStats.getBlockedReasons().stream().map(Enum::name).toList(),
                    queryStats.getProgressPercentage().orElse(0),
                    queryStats.getRunningPercentage().orElse(0));
        }

        private static String asDateTimeString(Instant value)
        {
            return value == null ? null : value.toString();
        }

        // A null duration formats as zero through the outer helper, so both factories produce the
        // same zero text.
        private static String asDurationString(Duration value)
        {
            return value == null ? HistoryBasedQueryInfo.asDurationString(0) : value.toString();
        }

        // A null size formats as zero bytes.
        private static String asDataSizeString(DataSize value)
        {
            return value == null ? DataSize.ofBytes(0).toString() : value.toString();
        }
    }

    /**
     * Error code reduced to its name; the extra constructor takes a full ErrorCode and keeps only
     * getName().
     */
    public record HistoryBasedErrorCode(
            @JsonProperty("name")
            String name)
    {
        public HistoryBasedErrorCode(ErrorCode errorCode)
        {
            this(errorCode.getName());
        }
    }
}
