/*
 * Keeps six volatile int flags, paired as set up and tear down for the trial, iteration and
 * invocation names, alongside six static AtomicIntegerFieldUpdater objects, one per flag. The
 * static block binds each updater to its field by name. After that, any code holding an instance
 * can change a flag atomically through the updater without wrapping it in an AtomicInteger.
 */
package io.trino.operator.aggregation.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkAggregationMaskBuilder_jmhType_B2 extends BenchmarkAggregationMaskBuilder_jmhType_B1 {
   /**
    * Volatile is required by newUpdater and makes a write visible to later reads on other threads;
    * both flags start at 0.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkAggregationMaskBuilder_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // A name that does not match a volatile int field declared here makes newUpdater throw, and
      // class initialization fails.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkAggregationMaskBuilder_jmhType_B2.class, "tearInvocationMutex");
   }
}
