/*
 * Holds six volatile int flags, paired as setup and teardown for the trial, iteration and
 * invocation levels, each with a static AtomicIntegerFieldUpdater so a caller can change a flag
 * atomically on any instance. The updaters are built once, when the class initializes, and are
 * shared by all instances.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkRowHashCodeOperator_jmhType_B2 extends BenchmarkRowHashCodeOperator_jmhType_B1 {

   /**
    * Starts at 0 because the constructor sets nothing; the field must stay a volatile int, or
    * newUpdater below throws IllegalArgumentException during class initialization.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   /**
    * Finds its field by the string name, so renaming a field without its string makes class
    * initialization fail; compareAndSet(obj, 0, 1) returns true for only one caller while the
    * value is 0.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkRowHashCodeOperator_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowHashCodeOperator_jmhType_B2.class, "tearInvocationMutex");

   public BenchmarkRowHashCodeOperator_jmhType_B2() {
      super();
   }

}
