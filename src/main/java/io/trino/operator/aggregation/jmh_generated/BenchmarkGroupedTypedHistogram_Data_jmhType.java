/*
 * Declares an empty public subclass; all behavior and fields are inherited.
 */
package io.trino.operator.aggregation.jmh_generated;

public class BenchmarkGroupedTypedHistogram_Data_jmhType extends BenchmarkGroupedTypedHistogram_Data_jmhType_B3 {
}
