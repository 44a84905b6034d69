/*
 * Configuration bean for the web UI, filled through the @Config setters, each of which returns
 * this so calls can be chained. WebUiModule reads enabled and queryResourceMode while it binds
 * resources, and isLegacyUiAvailable combines the two legacy flags.
 */
package io.trino.server.ui;

import io.airlift.configuration.Config;
import io.airlift.configuration.ConfigDescription;

import jakarta.validation.constraints.NotNull;

/**
 * The fork's version of the engine's web UI settings, with the query resource mode added.
 */
public class WebUiConfig
{
    /**
     * The defaults are UI on, preview on, legacy off and queries served INTERNAL.
     */
    private boolean enabled = true;
    private boolean previewEnabled = true;
    private boolean legacyEnabled;
    private QueryResourceMode queryResourceMode = QueryResourceMode.INTERNAL;

    public boolean isEnabled()
    {
        return enabled;
    }

    @Config("web-ui.enabled")
    public WebUiConfig setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    @Deprecated
    public boolean isPreviewEnabled()
    {
        return previewEnabled;
    }

    @Deprecated
    @Config("web-ui.preview.enabled")
    public WebUiConfig setPreviewEnabled(boolean previewEnabled)
    {
        this.previewEnabled = previewEnabled;
        return this;
    }

    public boolean isLegacyEnabled()
    {
        return legacyEnabled;
    }

    @Config("web-ui.legacy.enabled")
    public WebUiConfig setLegacyEnabled(boolean legacyEnabled)
    {
        this.legacyEnabled = legacyEnabled;
        return this;
    }

    public boolean isLegacyUiAvailable()
    {
        // The legacy UI is there either when asked for or when preview is off; with the defaults
        // (legacy false, preview true) the result is false.
        return legacyEnabled || !previewEnabled;
    }

    @NotNull
    public QueryResourceMode getQueryResourceMode()
    {
        return queryResourceMode;
    }

    @Config("web-ui.query-resource-mode")
    @ConfigDescription("Query API of the web UI: INTERNAL serves the in-memory queries, EXTERNAL merges them with the query-history service")
    public WebUiConfig setQueryResourceMode(QueryResourceMode queryResourceMode)
    {
        this.queryResourceMode = queryResourceMode;
        return this;
    }

    public enum QueryResourceMode
    {
        INTERNAL,
        EXTERNAL
    }
}
