/*
 * Serves GET /ui/api/query/mode to web UI users, returning the configured query resource mode as
 * its enum name inside a one-field JSON object.
 */
package io.trino.server.ui;

import com.google.inject.Inject;

import io.trino.server.DisableHttpCache;
import io.trino.server.security.ResourceSecurity;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import java.util.Objects;

@Path("/ui/api/query/mode")
@ResourceSecurity(ResourceSecurity.AccessType.WEB_UI)
@DisableHttpCache
public class UiQueryModeResource
{
    private final WebUiConfig.QueryResourceMode queryResourceMode;

    @Inject
    public UiQueryModeResource(WebUiConfig webUiConfig)
    {
        // The mode is captured once at construction, and every request returns that same value.
        this.queryResourceMode = Objects.requireNonNull(webUiConfig, "webUiConfig is null").getQueryResourceMode();
    }

    @GET
    public QueryResourceModeInfo getMode()
    {
        return new QueryResourceModeInfo(queryResourceMode.name());
    }

    public record QueryResourceModeInfo(String mode) {}
}
