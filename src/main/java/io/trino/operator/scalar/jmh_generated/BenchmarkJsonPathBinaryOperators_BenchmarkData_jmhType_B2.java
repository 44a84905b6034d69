/*
 * Adds six volatile int fields to BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B1,
 * grouped as setup and tear for the trial, iteration and invocation levels. Each field has its own
 * static final AtomicIntegerFieldUpdater, created reflectively in the static block when the class
 * is first initialized. An updater is shared across all instances and acts on the object handed to
 * it, which gives atomic read-modify-write on that object's field. Every field starts at the int
 * default of 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2 extends BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B1 {
   /**
    * Being volatile and non-static is required by newUpdater, which checks both when the static
    * block runs.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
   /**
    * Same rules as the other pairs: a non-static volatile int, bound by name below.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // The name is resolved by reflection, so renaming the field alone makes this call throw and
      // initialization fail.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
      // Last of six bindings; if any call fails, none of the updaters become usable.
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
   }
}
