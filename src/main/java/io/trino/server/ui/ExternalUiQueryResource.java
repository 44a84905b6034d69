/*
 * Exposes the web UI's query endpoints under /ui/api/query and forwards each one unchanged to a
 * UiQueryService. The service does all parsing, access checks, paging and history lookups, and
 * this class only adapts HTTP parameters and the result shape. The service's counters and timer
 * are also published over JMX through the managed getters.
 */
package io.trino.server.ui;

import com.google.inject.Inject;

import io.airlift.stats.CounterStat;
import io.airlift.stats.TimeStat;
import io.trino.dispatcher.DispatchManager;
import io.trino.security.AccessControl;
import io.trino.server.DisableHttpCache;
import io.trino.server.HttpRequestSessionContextFactory;
import io.trino.server.security.ResourceSecurity;
import io.trino.spi.QueryId;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.util.List;

import org.weakref.jmx.Managed;
import org.weakref.jmx.Nested;

import static java.util.Objects.requireNonNull;

@Path("/ui/api/query")
@ResourceSecurity(ResourceSecurity.AccessType.WEB_UI)
@DisableHttpCache
public class ExternalUiQueryResource
{
    private final UiQueryService uiQueryService;

    @Inject
    public ExternalUiQueryResource(UiQueryService uiQueryService)
    {
        this.uiQueryService = requireNonNull(uiQueryService, "uiQueryService is null");
    }

    /**
     * Builds its own UiQueryService from the raw collaborators and delegates to the injected
     * constructor, so both paths end in the same state.
     */
    ExternalUiQueryResource(
            DispatchManager dispatchManager,
            AccessControl accessControl,
            HttpRequestSessionContextFactory sessionContextFactory,
            QueryHistoryClient queryHistoryClient)
    {
        this(new UiQueryService(dispatchManager, accessControl, sessionContextFactory, queryHistoryClient));
    }

    @GET
    public List<Object> getAllQueryInfo(
            @QueryParam("state") String stateFilter,
            @Context HttpServletRequest servletRequest,
            @Context HttpHeaders httpHeaders)
    {
        return uiQueryService.getAllQueryInfo(stateFilter, servletRequest, httpHeaders);
    }

    /**
     * Absent query parameters arrive as null, including offset and limit, because they are boxed
     * Integers. Validation and defaults are left to the service.
     */
    @GET
    @Path("paged")
    public PagedQueryResults getPagedQueryInfo(
            @QueryParam("state") String stateFilter,
            @QueryParam("q") String q,
            @QueryParam("errorType") String errorType,
            @QueryParam("sortBy") String sortBy,
            @QueryParam("sortOrder") String sortOrder,
            @QueryParam("offset") Integer offset,
            @QueryParam("limit") Integer limit,
            @QueryParam("asOf") String asOf,
            @QueryParam("source") String source,
            @Context HttpServletRequest servletRequest,
            @Context HttpHeaders httpHeaders)
    {
        UiQueryService.PagedQueryResults page = uiQueryService.getPagedQueryInfo(
                stateFilter,
                q,
                errorType,
                sortBy,
                sortOrder,
                offset,
                limit,
                asOf,
                source,
                servletRequest,
                httpHeaders);
        // The service's record is copied field by field into this class's public record, so the
        // response type is the one declared here.
        return new PagedQueryResults(page.items(), page.offset(), page.limit(), page.hasNext(), page.nextOffset(), page.asOf());
    }

    @GET
    @Path("{queryId}")
    public Response getQueryInfo(
            @PathParam("queryId") QueryId queryId,
            @Context HttpServletRequest servletRequest,
            @Context HttpHeaders httpHeaders)
    {
        return uiQueryService.getQueryInfo(queryId, servletRequest, httpHeaders);
    }

    /**
     * The request body is passed as the kill message.
     */
    @PUT
    @Path("{queryId}/killed")
    public Response killQuery(
            @PathParam("queryId") QueryId queryId,
            String message,
            @Context HttpServletRequest servletRequest,
            @Context HttpHeaders httpHeaders)
    {
        return uiQueryService.killQuery(queryId, message, servletRequest, httpHeaders);
    }

    /**
     * The request body is passed as the preemption message.
     */
    @PUT
    @Path("{queryId}/preempted")
    public Response preemptQuery(
            @PathParam("queryId") QueryId queryId,
            String message,
            @Context HttpServletRequest servletRequest,
            @Context HttpHeaders httpHeaders)
    {
        return uiQueryService.preemptQuery(queryId, message, servletRequest, httpHeaders);
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsActive()
    {
        return uiQueryService.getQueryListPagedRequestsActive();
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsHistory()
    {
        return uiQueryService.getQueryListPagedRequestsHistory();
    }

    @Managed
    @Nested
    public CounterStat getQueryListPagedRequestsAuto()
    {
        return uiQueryService.getQueryListPagedRequestsAuto();
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistorySearchRequests()
    {
        return uiQueryService.getQueryListHistorySearchRequests();
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistorySearchFailures()
    {
        return uiQueryService.getQueryListHistorySearchFailures();
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistoryFallbackToInMemory()
    {
        return uiQueryService.getQueryListHistoryFallbackToInMemory();
    }

    @Managed
    @Nested
    public CounterStat getQueryListHistoryReturnedItems()
    {
        return uiQueryService.getQueryListHistoryReturnedItems();
    }

    @Managed
    @Nested
    public TimeStat getQueryListHistorySearchTime()
    {
        return uiQueryService.getQueryListHistorySearchTime();
    }

    /**
     * Response shape of the paged endpoint. nextOffset is null when hasNext is false, and asOf is
     * the snapshot instant as text.
     */
    public record PagedQueryResults(List<Object> items, int offset, int limit, boolean hasNext, Integer nextOffset, String asOf) {}
}
