/*
 * Concrete public type with no body; it only extends its superclass.
 */
package io.trino.operator.aggregation.jmh_generated;

public class BenchmarkArrayAggregation_jmhType extends BenchmarkArrayAggregation_jmhType_B3 {
}
