/*
 * Holds six volatile int flags, a setup flag and a tear flag for each of trial, iteration and
 * invocation, each paired with a static AtomicIntegerFieldUpdater. Because the updaters are
 * static, one updater serves every instance and changes the named field only on the object handed
 * to it. Nothing in this class touches the flags.
 */
package io.trino.operator.scalar.timestamp.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2 extends BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B1 {
    /**
     * With no initializer both fields begin at 0; the volatile int type is required by
     * AtomicIntegerFieldUpdater.
     */
    public volatile int
            setupTrialMutex,
            tearTrialMutex;

    /**
     * newUpdater finds the field by this string through reflection while the class initializes, so
     * renaming the field without the string breaks class loading.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

    public volatile int
            setupIterationMutex,
            tearIterationMutex;

    /**
     * The iteration updaters follow the same rule: field name and string must agree.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

    public volatile int
            setupInvocationMutex,
            tearInvocationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkCastTimestampToVarchar_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

}
