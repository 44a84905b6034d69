/*
 * Declares setup and tear int flags for the trial, iteration and invocation levels, all volatile
 * and zero by default. Each has a static AtomicIntegerFieldUpdater through which callers can
 * change that flag atomically, for example by compare-and-set, without wrapping it in an
 * AtomicInteger.
 */
package io.trino.execution.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkNodeScheduler_jmhType_B2 extends BenchmarkNodeScheduler_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * The string must match the field name exactly and the field must stay a public volatile int.
   * Otherwise newUpdater throws while the class initializes, and the class cannot load.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkNodeScheduler_jmhType_B2() {
    super();
  }
}
