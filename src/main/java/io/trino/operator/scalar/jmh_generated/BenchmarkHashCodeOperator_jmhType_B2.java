/*
 * Gives BenchmarkHashCodeOperator_jmhType_B1 six more volatile int fields, paired as setup and
 * tear for the trial, iteration and invocation levels. For each field there is a static final
 * AtomicIntegerFieldUpdater, set up once in the static initializer. Updates made through an
 * updater are atomic on the instance passed to it, so several threads can contend on one object's
 * field while the class keeps no per-instance wrapper objects.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkHashCodeOperator_jmhType_B2 extends BenchmarkHashCodeOperator_jmhType_B1 {
   /**
    * Must remain a volatile int that is not static; newUpdater checks this and throws otherwise.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkHashCodeOperator_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // The field name is looked up reflectively; a typo or a rename without this string fails
      // class initialization.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashCodeOperator_jmhType_B2.class, "tearInvocationMutex");
   }
}
