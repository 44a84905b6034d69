/*
 * Turns the raw query parameters of the paged query list request into one ParsedPagedQueryRequest,
 * applying defaults and rejecting bad input with BadRequestException, an HTTP 400. Paging, asOf
 * and source are strict, while the sort field and direction quietly fall back to CREATED and DESC.
 * Each non-blank text filter is kept as given, and state and error type are also split into
 * upper-cased comma-separated tokens.
 */
package io.trino.server.ui;

import com.google.common.collect.ImmutableList;

import jakarta.ws.rs.BadRequestException;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

final class QueryPageRequestParser
{
    /**
     * Used when limit is omitted; it lies inside the 1 to 100 range validatePagingParams allows.
     */
    private static final int DEFAULT_PAGE_LIMIT = 50;

    private QueryPageRequestParser()
    {
    }

    static ParsedPagedQueryRequest parse(
            String state,
            String q,
            String errorType,
            String sortBy,
            String sortOrder,
            Integer offset,
            Integer limit,
            String asOf,
            String source)
    {
        int effectiveOffset = offset == null ? 0 : offset;
        int effectiveLimit = limit == null ? DEFAULT_PAGE_LIMIT : limit;
        // Paging is checked before any other parsing, so a bad offset or limit is reported even
        // when other values are also invalid.
        validatePagingParams(effectiveOffset, effectiveLimit);

        Optional<String> stateFilterValue = optionalNonBlank(state);
        Optional<String> queryText = optionalNonBlank(q);
        Optional<String> errorTypeFilter = optionalNonBlank(errorType);
        Optional<String> sortByFilter = optionalNonBlank(sortBy);
        Optional<String> sortOrderFilter = optionalNonBlank(sortOrder);
        SortField sortField = parseSortField(sortByFilter);
        SortDirection sortDirection = parseSortDirection(sortOrderFilter);
        return new ParsedPagedQueryRequest(
                effectiveOffset,
                effectiveLimit,
                parseAsOf(asOf),
                parseRequestedSource(source),
                stateFilterValue,
                queryText,
                errorTypeFilter,
                sortByFilter,
                sortOrderFilter,
                sortField,
                sortDirection,
                splitCsvValues(stateFilterValue),
                splitCsvValues(errorTypeFilter));
    }

    private static Optional<String> optionalNonBlank(String value)
    {
        if (value == null || value.isBlank()) {
            return Optional.empty();
        }
        return Optional.of(value);
    }

    private static Optional<Instant> parseAsOf(String asOf)
    {
        if (asOf == null || asOf.isBlank()) {
            return Optional.empty();
        }
        try {
            return Optional.of(Instant.parse(asOf));
        }
        catch (DateTimeParseException e) {
            throw new BadRequestException("Invalid asOf value: " + asOf);
        }
    }

    /**
     * Case-insensitive: blank or auto give DEFAULT, any enum name such as history maps to that
     * constant, and anything else is a 400 quoting the raw input.
     */
    private static QueryListSource parseRequestedSource(String source)
    {
        if (source == null || source.isBlank()) {
            return QueryListSource.DEFAULT;
        }
        String normalized = source.toUpperCase(Locale.ENGLISH);
        if (normalized.equals("AUTO")) {
            return QueryListSource.DEFAULT;
        }
        try {
            return QueryListSource.valueOf(normalized);
        }
        catch (IllegalArgumentException e) {
            throw new BadRequestException("Invalid source value: " + source + "; valid values: ACTIVE, HISTORY");
        }
    }

    /**
     * Unlike source, an unknown sort field is not an error: cpu gives CPU, while bogus falls back
     * to CREATED, the same as no value.
     */
    private static SortField parseSortField(Optional<String> sortByFilter)
    {
        if (sortByFilter.isEmpty()) {
            return SortField.CREATED;
        }
        try {
            return SortField.valueOf(sortByFilter.get().toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException ignored) {
            return SortField.CREATED;
        }
    }

    /**
     * Only a case-insensitive asc yields ASC; desc, typos and absence all give DESC.
     */
    private static SortDirection parseSortDirection(Optional<String> sortOrderFilter)
    {
        if (sortOrderFilter.isPresent() && sortOrderFilter.get().equalsIgnoreCase("ASC")) {
            return SortDirection.ASC;
        }
        return SortDirection.DESC;
    }

    /**
     * Splits on commas, trims, drops empty pieces and upper-cases the rest, so " running, ,failed"
     * becomes [RUNNING, FAILED].
     */
    private static List<String> splitCsvValues(Optional<String> csv)
    {
        if (csv.isEmpty()) {
            return ImmutableList.of();
        }
        ImmutableList.Builder<String> values = ImmutableList.builder();
        for (String rawValue : csv.get().split(",")) {
            String value = rawValue.trim();
            if (!value.isEmpty()) {
                values.add(value.toUpperCase(Locale.ENGLISH));
            }
        }
        return values.build();
    }

    private static void validatePagingParams(int offset, int limit)
    {
        if (offset < 0) {
            throw new BadRequestException("offset must be >= 0");
        }
        // The 100 in the message mirrors SEARCH_API_MAX_LIMIT, so the two have to stay equal.
        if (limit < 1 || limit > QueryHistoryClient.SEARCH_API_MAX_LIMIT) {
            throw new BadRequestException("limit must be between 1 and 100");
        }
    }

    /**
     * DEFAULT is what a blank or AUTO source maps to.
     */
    enum QueryListSource
    {
        DEFAULT,
        ACTIVE,
        HISTORY
    }

    /**
     * Each constant's apiValue equals its own name.
     */
    enum SortField
    {
        CREATED("CREATED"),
        ELAPSED("ELAPSED"),
        EXECUTION("EXECUTION"),
        CPU("CPU"),
        CUMULATIVE_MEMORY("CUMULATIVE_MEMORY"),
        CURRENT_MEMORY("CURRENT_MEMORY");

        private final String apiValue;

        SortField(String apiValue)
        {
            this.apiValue = apiValue;
        }

        public String apiValue()
        {
            return apiValue;
        }
    }

    enum SortDirection
    {
        ASC("ASC"),
        DESC("DESC");

        private final String apiValue;

        SortDirection(String apiValue)
        {
            this.apiValue = apiValue;
        }

        public String apiValue()
        {
            return apiValue;
        }
    }

    /**
     * Keeps the raw sort strings beside the parsed sortField and sortDirection, and the raw state
     * and error type strings beside their token lists.
     */
    record ParsedPagedQueryRequest(
            int effectiveOffset,
            int effectiveLimit,
            Optional<Instant> requestedAsOf,
            QueryListSource requestedSource,
            Optional<String> stateFilterValue,
            Optional<String> queryText,
            Optional<String> errorTypeFilter,
            Optional<String> sortByFilter,
            Optional<String> sortOrderFilter,
            SortField sortField,
            SortDirection sortDirection,
            List<String> stateFilterTokens,
            List<String> errorTypeTokens)
    {
    }
}
