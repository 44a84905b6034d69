/*
 * Declares an empty class; every member comes from its superclass.
 */
package io.trino.operator.scalar.timestamp.jmh_generated;

public class BenchmarkCastTimestampToVarchar_jmhType extends BenchmarkCastTimestampToVarchar_jmhType_B3 {
}
