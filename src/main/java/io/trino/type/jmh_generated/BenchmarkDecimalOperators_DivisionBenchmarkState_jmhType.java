/*
 * Empty concrete subclass; all its state comes from the B3 class it extends.
 */
package io.trino.type.jmh_generated;

public class BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType extends BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B3 {
}
