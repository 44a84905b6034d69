/*
 * Empty concrete subclass; all its state comes from the B3 class it extends.
 */
package io.trino.type.jmh_generated;

public class BenchmarkDecimalOperators_ModuloBenchmarkState_jmhType extends BenchmarkDecimalOperators_ModuloBenchmarkState_jmhType_B3 {
}
