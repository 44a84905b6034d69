/*
 * Groups six volatile int flags, one set up and one tear down flag for each of trial, iteration
 * and invocation, with a static AtomicIntegerFieldUpdater for every flag. The class holds no logic
 * beyond creating those updaters once at class load. Callers then pass an instance to an updater
 * to change that instance's flag atomically, while other threads see the change through the
 * volatile field.
 */
package io.trino.operator.aggregation.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkGroupedTypedHistogram_Data_jmhType_B2 extends BenchmarkGroupedTypedHistogram_Data_jmhType_B1 {
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> tearIterationMutexUpdater;
   /**
    * These two, like the rest, default to 0 on every new instance.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkGroupedTypedHistogram_Data_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Each updater is tied to this class and one field name; a wrong name or field type fails
      // class initialization.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkGroupedTypedHistogram_Data_jmhType_B2.class, "tearInvocationMutex");
   }
}
