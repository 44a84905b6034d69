/*
 * Holds one listing row with its id, creation time and numeric sort key.
 */
package io.trino.server.ui;

import java.time.Instant;

record MergedQueryCandidate(
        String queryId,
        Instant createdTime,
        double sortValue,
        Object item)
{
}
