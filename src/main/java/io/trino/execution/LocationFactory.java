package io.trino.execution;

import io.trino.node.InternalNode;
import io.trino.spi.QueryId;

import java.net.URI;

/**
 * Creates the URIs of queries, tasks and node memory info.
 */
public interface LocationFactory
{
    URI createQueryLocation(QueryId queryId);

    URI createLocalTaskLocation(TaskId taskId);

    /**
     * Unlike createLocalTaskLocation, this builds the task URI for the given node.
     */
    URI createTaskLocation(InternalNode node, TaskId taskId);

    URI createMemoryInfoLocation(InternalNode node);
}
