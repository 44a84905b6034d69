/*
 * Stores six volatile int flags and builds one static AtomicIntegerFieldUpdater per flag in its
 * static block. The updaters are shared across all instances and let callers change one instance's
 * flag atomically. For example, moving a flag from 0 to 1 with compareAndSet means only the first
 * of several racing threads sees true.
 */
package io.trino.operator.aggregation.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalAggregation_jmhType_B2 extends BenchmarkDecimalAggregation_jmhType_B1 {
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> tearTrialMutexUpdater;
   /**
    * These follow the same rules as the other flags, and each field name must stay in step with
    * its string in the static block.
    */
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkDecimalAggregation_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Updater creation uses reflection on this class, so it succeeds only while the named field
      // is a volatile int declared here.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalAggregation_jmhType_B2.class, "tearInvocationMutex");
   }
}
