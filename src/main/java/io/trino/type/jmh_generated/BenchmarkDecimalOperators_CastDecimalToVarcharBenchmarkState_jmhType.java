/*
 * Empty concrete subclass; all its state comes from the B3 class it extends.
 */
package io.trino.type.jmh_generated;

public class BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType extends BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B3 {
}
