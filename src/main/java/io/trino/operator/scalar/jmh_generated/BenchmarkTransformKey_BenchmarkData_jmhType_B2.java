/*
 * Extends its superclass with three pairs of volatile int flags, named for setup and teardown at
 * the trial, iteration and invocation levels. Each flag has a public static
 * AtomicIntegerFieldUpdater that performs atomic get, set and compare-and-set on the instance
 * passed in. The class defines no logic; its constructor only calls the superclass constructor.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkTransformKey_BenchmarkData_jmhType_B2 extends BenchmarkTransformKey_BenchmarkData_jmhType_B1 {

   /**
    * Starts at 0, and its value is visible across threads because it is volatile.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   /**
    * Bound by field name when the class initializes; a renamed field, or one that is no longer a
    * volatile int, makes newUpdater throw.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformKey_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformKey_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

   public BenchmarkTransformKey_BenchmarkData_jmhType_B2() {
      super();
   }

}
