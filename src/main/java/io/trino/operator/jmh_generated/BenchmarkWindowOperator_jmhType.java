/*
 * Adds no members; its state and behavior all come from its superclass.
 */
package io.trino.operator.jmh_generated;

@SuppressWarnings("unused")
public class BenchmarkWindowOperator_jmhType extends BenchmarkWindowOperator_jmhType_B3 {
}
