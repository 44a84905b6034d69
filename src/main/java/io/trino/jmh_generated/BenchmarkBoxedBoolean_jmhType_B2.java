/*
 * Declares volatile int setup and tear flags for the trial, iteration and invocation levels, each
 * zero by default. Each is matched with a static AtomicIntegerFieldUpdater that can atomically
 * update that flag on any instance of this class or its subclasses.
 */
package io.trino.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBoxedBoolean_jmhType_B2 extends BenchmarkBoxedBoolean_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * The updater is built by reflection when the class initializes and throws unless the string
   * names a volatile int field of this class that is visible here. A rename must update both the
   * field and its string.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkBoxedBoolean_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkBoxedBoolean_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkBoxedBoolean_jmhType_B2() {
    super();
  }
}
