/*
 * Extends BenchmarkHashCodeOperator_BenchmarkData_jmhType_B1 with six volatile int fields, one
 * setup and one tear field for each of the trial, iteration and invocation levels. One static
 * AtomicIntegerFieldUpdater per field is created in the static block and shared by all instances.
 * Atomic updates on a given object go through the matching updater, which reads and writes that
 * object's own field with volatile semantics. Keeping the updaters static means each instance
 * carries only plain ints.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2 extends BenchmarkHashCodeOperator_BenchmarkData_jmhType_B1 {
   /**
    * AtomicIntegerFieldUpdater only accepts non-static volatile int fields, so changing the type
    * or dropping volatile breaks the static block.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
   /**
    * Same pattern as the trial pair; both invocation fields start at 0.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Binding is reflective by name, so the field and this string have to be renamed together.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
      // Runs last in the block; if any newUpdater call throws, the class cannot be initialized and
      // none of the updaters exist.
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
   }
}
