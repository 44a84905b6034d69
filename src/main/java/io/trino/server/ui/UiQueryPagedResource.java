/*
 * Serves GET /ui/api/query/paged to web UI users by handing every query parameter unparsed, plus
 * the servlet request and headers, to UiQueryService.getPagedQueryInfoWithoutHistory. The
 * service's page is then copied field by field into this resource's own PagedQueryResults, so the
 * endpoint's JSON shape is set by that record and not by the service type. Parameters are boxed
 * integers or strings, so an absent one arrives as null instead of a default value.
 */
package io.trino.server.ui;

import com.google.inject.Inject;

import io.trino.server.DisableHttpCache;
import io.trino.server.security.ResourceSecurity;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;

import java.util.List;
import java.util.Objects;

@Path("/ui/api/query/paged")
@ResourceSecurity(ResourceSecurity.AccessType.WEB_UI)
@DisableHttpCache
public class UiQueryPagedResource
{
    private final UiQueryService uiQueryService;

    @Inject
    public UiQueryPagedResource(UiQueryService uiQueryService)
    {
        this.uiQueryService = Objects.requireNonNull(uiQueryService, "uiQueryService is null");
    }

    @GET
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
        UiQueryService.PagedQueryResults page = uiQueryService.getPagedQueryInfoWithoutHistory(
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
        return new PagedQueryResults(
                page.items(),
                page.offset(),
                page.limit(),
                page.hasNext(),
                page.nextOffset(),
                page.asOf());
    }

    /**
     * A field-for-field mirror of UiQueryService.PagedQueryResults; nextOffset is an Integer, so
     * it can be null.
     */
    public record PagedQueryResults(
            List<Object> items,
            int offset,
            int limit,
            boolean hasNext,
            Integer nextOffset,
            String asOf)
    {
    }
}
