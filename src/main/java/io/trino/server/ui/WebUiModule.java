/*
 * Binds the web UI's REST resources. Static, legacy static and internal query resources are bound
 * in every case. With the UI on, the module adds the frontend, legacy authentication, cluster
 * resources, a query-history HTTP client and UiQueryService, and the query mode then picks
 * in-memory or external query resources. With the UI off, only a disabled authentication filter is
 * bound.
 */
package io.trino.server.ui;

import com.google.inject.Binder;
import com.google.inject.Scopes;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.trino.server.ForQueryHistory;
import io.trino.server.QueryInternalResource;

import static io.airlift.configuration.ConfigBinder.configBinder;
import static io.airlift.http.client.HttpClientBinder.httpClientBinder;
import static io.airlift.jaxrs.JaxrsBinder.jaxrsBinder;
import static org.weakref.jmx.guice.ExportBinder.newExporter;

/**
 * The fork's version of the engine's web UI module: the query API of the UI is chosen by
 * {@code web-ui.query-resource-mode}, and the internal query API is served on the coordinator.
 */
public class WebUiModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        jaxrsBinder(binder).bind(WebUiStaticResource.class);
        jaxrsBinder(binder).bind(WebUiLegacyStaticResource.class);
        // Bound outside the enabled check, so the internal query API is served whether or not the
        // UI is on.
        jaxrsBinder(binder).bind(QueryInternalResource.class);

        configBinder(binder).bindConfig(WebUiConfig.class);
        // The config is bound for injection above and also built here, because the branches below
        // must be chosen while the module is set up.
        WebUiConfig webUiConfig = buildConfigObject(WebUiConfig.class);
        if (webUiConfig.isEnabled()) {
            install(new WebUiFrontendModule());
            install(new WebUiLegacyAuthenticationModule());
            jaxrsBinder(binder).bind(ClusterResource.class);
            jaxrsBinder(binder).bind(ClusterStatsResource.class);

            configBinder(binder).bindConfig(QueryHistoryUiConfig.class);
            // The client is registered under the name query-history with the ForQueryHistory
            // qualifier, so its settings use that prefix and it is injected apart from other HTTP
            // clients.
            httpClientBinder(binder).bindHttpClient("query-history", ForQueryHistory.class);
            binder.bind(QueryHistoryClient.class).in(Scopes.SINGLETON);
            binder.bind(UiQueryService.class).in(Scopes.SINGLETON);
            // The mode resource is bound in both modes; only the query resources below differ.
            jaxrsBinder(binder).bind(UiQueryModeResource.class);
            switch (webUiConfig.getQueryResourceMode()) {
                case INTERNAL -> {
                    jaxrsBinder(binder).bind(UiQueryResource.class);
                    jaxrsBinder(binder).bind(UiQueryPagedResource.class);
                }
                case EXTERNAL -> {
                    jaxrsBinder(binder).bind(ExternalUiQueryResource.class);
                    // Only the external resource is exported to JMX, under a name generated from
                    // its class.
                    newExporter(binder).export(ExternalUiQueryResource.class).withGeneratedName();
                }
            }
        }
        else {
            // With the UI off, WebUiAuthenticationFilter still gets a binding, pointed at the
            // disabled filter.
            binder.bind(WebUiAuthenticationFilter.class).to(DisabledWebUiAuthenticationFilter.class).in(Scopes.SINGLETON);
        }
    }
}
