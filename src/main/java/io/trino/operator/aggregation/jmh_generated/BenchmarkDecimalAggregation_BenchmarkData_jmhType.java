/*
 * Adds nothing to its superclass; instances carry only inherited state.
 */
package io.trino.operator.aggregation.jmh_generated;

public class BenchmarkDecimalAggregation_BenchmarkData_jmhType extends BenchmarkDecimalAggregation_BenchmarkData_jmhType_B3 {
}
