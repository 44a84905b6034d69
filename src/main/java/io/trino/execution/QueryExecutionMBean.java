/*
 * Exposes statistics over JMX for the thread pool bound under QueryExecutorInternal, by wrapping
 * it in an airlift ThreadPoolExecutorMBean.
 */
package io.trino.execution;

import com.google.inject.Inject;

import io.airlift.concurrent.ThreadPoolExecutorMBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.weakref.jmx.Managed;
import org.weakref.jmx.Nested;

public class QueryExecutionMBean
{
    private final ThreadPoolExecutorMBean executorMBean;

    @Inject
    public QueryExecutionMBean(@QueryExecutorInternal ExecutorService executor)
    {
        // The bound ExecutorService must be a ThreadPoolExecutor, or this cast throws
        // ClassCastException while the object is being built.
        ThreadPoolExecutor threadPool = (ThreadPoolExecutor) executor;
        this.executorMBean = new ThreadPoolExecutorMBean(threadPool);
    }

    @Managed
    @Nested
    public ThreadPoolExecutorMBean getExecutor()
    {
        return executorMBean;
    }
}
