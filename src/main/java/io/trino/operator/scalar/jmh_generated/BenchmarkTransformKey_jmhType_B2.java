/*
 * Declares setup and teardown flags for the trial, iteration and invocation levels as volatile int
 * fields, each paired with a public static AtomicIntegerFieldUpdater. The updaters are shared
 * across instances while each object keeps its own six flags, all starting at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkTransformKey_jmhType_B2 extends BenchmarkTransformKey_jmhType_B1 {

   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "tearIterationMutex");

   /**
    * With the updater, compareAndSet(obj, 0, 1) on a flag still at 0 returns true and stores 1; a
    * later call with the same arguments returns false.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_jmhType_B2.class, "tearInvocationMutex");

   public BenchmarkTransformKey_jmhType_B2() {
      super();
   }

}
