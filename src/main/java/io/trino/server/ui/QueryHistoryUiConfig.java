/*
 * Holds the query history UI settings: the history service base URI, empty until
 * web-ui.query-history.base-uri is set, and the cap on summaries fetched for the list, 200 by
 * default and validated to be at least 1.
 */
package io.trino.server.ui;

import io.airlift.configuration.Config;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.net.URI;
import java.util.Optional;

public class QueryHistoryUiConfig
{
    private Optional<URI> baseUri = Optional.empty();
    private int maxResults = 200;

    @NotNull
    public Optional<URI> getBaseUri()
    {
        return baseUri;
    }

    @Config("web-ui.query-history.base-uri")
    public QueryHistoryUiConfig setBaseUri(URI baseUri)
    {
        // A null URI leaves the setting empty instead of storing null.
        this.baseUri = Optional.ofNullable(baseUri);

        return this;
    }

    @Min(1)
    public int getMaxResults()
    {
        return maxResults;
    }

    @Config("web-ui.query-history.max-results")
    public QueryHistoryUiConfig setMaxResults(int maxResults)
    {
        this.maxResults = maxResults;

        return this;
    }
}
