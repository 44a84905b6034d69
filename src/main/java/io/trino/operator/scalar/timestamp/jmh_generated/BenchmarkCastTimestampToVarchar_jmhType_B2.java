/*
 * Adds six volatile int flags, setup and tear for trial, iteration and invocation, together with a
 * static AtomicIntegerFieldUpdater for each. A single updater serves all instances and updates the
 * field on the instance given to each call, so no per-object atomic wrapper is needed. The class
 * itself never reads or writes these flags.
 */
package io.trino.operator.scalar.timestamp.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkCastTimestampToVarchar_jmhType_B2 extends BenchmarkCastTimestampToVarchar_jmhType_B1 {
    /**
     * Both fields default to 0; they have to remain volatile int for newUpdater to accept them.
     */
    public volatile int
            setupTrialMutex,
            tearTrialMutex;

    /**
     * The field is looked up by this exact name when the class initializes, and a mismatch makes
     * initialization throw.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "tearTrialMutex");

    public volatile int
            setupIterationMutex,
            tearIterationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "tearIterationMutex");

    public volatile int
            setupInvocationMutex,
            tearInvocationMutex;

    /**
     * Same pairing for the invocation flags; a renamed field needs this string changed too.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_jmhType_B2.class, "tearInvocationMutex");

}
