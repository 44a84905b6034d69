/*
 * Orders MergedQueryCandidate values by sort value, then creation time, then query id, applying
 * the requested direction to all three keys. Distinct ids therefore always get a fixed order. With
 * DESC, sort values 5.0 and 3.0 put the 5.0 candidate first, and equal values put the later
 * creation time first.
 */
package io.trino.server.ui;

import java.util.Comparator;

final class MergedQueryCandidateOrdering
{
    private MergedQueryCandidateOrdering() {}

    static Comparator<MergedQueryCandidate> comparator(QueryPageRequestParser.SortDirection sortDirection)
    {
        return (left, right) -> {
            int sortValueComparison = Double.compare(left.sortValue(), right.sortValue());
            if (sortValueComparison != 0) {
                return sortDirection == QueryPageRequestParser.SortDirection.ASC ? sortValueComparison : -sortValueComparison;
            }
            int createdTimeComparison = left.createdTime().compareTo(right.createdTime());
            if (createdTimeComparison != 0) {
                return sortDirection == QueryPageRequestParser.SortDirection.ASC ? createdTimeComparison : -createdTimeComparison;
            }
            return sortDirection == QueryPageRequestParser.SortDirection.ASC
                    ? left.queryId().compareTo(right.queryId())
                    : right.queryId().compareTo(left.queryId());
        };
    }
}
