/*
 * Empty subclass; all state and behaviour come from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayFilter_BenchmarkData_jmhType extends BenchmarkArrayFilter_BenchmarkData_jmhType_B3 {
}
