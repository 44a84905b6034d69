/*
 * Keeps six volatile int flags, setup and tear for each of the trial, iteration and invocation
 * levels, all zero until changed. Each has its own static AtomicIntegerFieldUpdater, so atomic
 * get, set and compare-and-set act directly on the int inside the instance rather than on a
 * separate AtomicInteger.
 */
package io.trino.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2 extends BenchmarkBoxedBoolean_BenchmarkData_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * newUpdater resolves the field by name through reflection while the class initializes. It
   * throws if the field is missing, is not a volatile int or is not accessible, which leaves the
   * class unusable. Keep each string equal to its field name.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkBoxedBoolean_BenchmarkData_jmhType_B2() {
    super();
  }
}
