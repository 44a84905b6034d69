/*
 * Adds six volatile int fields to what BenchmarkEqualsConjunctsOperator_jmhType_B1 holds: a setup
 * field and a tear field for each of three levels named trial, iteration and invocation. Each
 * field is paired with a static AtomicIntegerFieldUpdater that is built once, when the class
 * initializes. Code that holds an instance can then run atomic compareAndSet or getAndSet on that
 * instance's int through the shared updater, without allocating an AtomicInteger for each field.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkEqualsConjunctsOperator_jmhType_B2 extends BenchmarkEqualsConjunctsOperator_jmhType_B1 {
   /**
    * Starts at 0 like any int field; it must stay a non-static volatile int, or newUpdater rejects
    * it at class initialization.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkEqualsConjunctsOperator_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // The string must match the field name exactly; a rename of the field alone makes newUpdater
      // throw, and class initialization fails.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkEqualsConjunctsOperator_jmhType_B2.class, "tearInvocationMutex");
   }
}
