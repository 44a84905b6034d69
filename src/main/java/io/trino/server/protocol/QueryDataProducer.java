/*
 * Turns result rows into client query data, reporting failures through a consumer instead of
 * throwing; close does nothing unless overridden.
 */
package io.trino.server.protocol;

import io.trino.client.QueryData;
import io.trino.server.ExternalUriInfo;
import io.trino.spi.StandardErrorCode;
import io.trino.spi.TrinoException;

import java.util.function.Consumer;

/**
 * Transforms query data from {@link QueryResultRows} to {@link QueryData}.
 */
public interface QueryDataProducer
{
    QueryData produce(
            ExternalUriInfo externalUriInfo,
            QueryResultRows rows,
            Consumer<TrinoException> throwableConsumer);

    default void close() {}

    /**
     * Placeholder producer: empty rows yield QueryData.NULL silently, while any rows first report
     * a serialization error.
     */
    QueryDataProducer THROWING = (externalUriInfo, rows, throwableConsumer) -> {
        if (!rows.isEmpty()) {
            throwableConsumer.accept(new TrinoException(StandardErrorCode.SERIALIZATION_ERROR, "Protocol violation: query data producer is not initialized"));
        }
        return QueryData.NULL;
    };
}
