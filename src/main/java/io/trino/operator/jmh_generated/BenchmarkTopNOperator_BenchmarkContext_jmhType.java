/*
 * Adds no members; its state and behavior all come from its superclass.
 */
package io.trino.operator.jmh_generated;

@SuppressWarnings("unused")
public class BenchmarkTopNOperator_BenchmarkContext_jmhType extends BenchmarkTopNOperator_BenchmarkContext_jmhType_B3 {
}
