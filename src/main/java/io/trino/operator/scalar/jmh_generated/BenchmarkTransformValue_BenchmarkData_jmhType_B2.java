/*
 * Adds six volatile int flags to its superclass, named for setup and teardown at the trial,
 * iteration and invocation levels. Each has its own public static AtomicIntegerFieldUpdater,
 * created once when the class initializes, that changes the flag atomically on the instance given
 * to it. No code here reads the flags, and the constructor leaves all of them at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkTransformValue_BenchmarkData_jmhType_B2 extends BenchmarkTransformValue_BenchmarkData_jmhType_B1 {

   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   /**
    * Bound by name and type, so the field must stay a volatile int called exactly as in the
    * string, or class initialization throws.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

   /**
    * Invocation flags share the same rules: each starts at 0, and an atomic compareAndSet from 0
    * succeeds for one caller only.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkTransformValue_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

   public BenchmarkTransformValue_BenchmarkData_jmhType_B2() {
      super();
   }

}
