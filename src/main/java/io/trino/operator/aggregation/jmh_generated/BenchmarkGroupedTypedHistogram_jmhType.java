/*
 * Public concrete class with no members beyond what it inherits.
 */
package io.trino.operator.aggregation.jmh_generated;

public class BenchmarkGroupedTypedHistogram_jmhType extends BenchmarkGroupedTypedHistogram_jmhType_B3 {
}
