/*
 * Holds six volatile int flags, paired as setup and tear for the trial, iteration and invocation
 * levels, each with a static AtomicIntegerFieldUpdater that gives atomic get, set and
 * compare-and-set on that field of any instance. Keeping plain int fields driven by shared
 * updaters avoids a separate AtomicInteger object per flag. All six flags default to zero, since
 * none has an initializer and the constructor only calls super.
 */
package io.trino.execution.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkNodeScheduler_BenchmarkData_jmhType_B2 extends BenchmarkNodeScheduler_BenchmarkData_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * newUpdater checks the named field by reflection when the class initializes, and fails unless
   * it exists, is a volatile int and is accessible here. Renaming a field without changing its
   * string therefore breaks class loading.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkNodeScheduler_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkNodeScheduler_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkNodeScheduler_BenchmarkData_jmhType_B2() {
    super();
  }
}
