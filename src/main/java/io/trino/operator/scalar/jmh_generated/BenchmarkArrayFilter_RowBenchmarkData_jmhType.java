/*
 * Empty subclass that takes every field and method from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayFilter_RowBenchmarkData_jmhType extends BenchmarkArrayFilter_RowBenchmarkData_jmhType_B3 {
}
