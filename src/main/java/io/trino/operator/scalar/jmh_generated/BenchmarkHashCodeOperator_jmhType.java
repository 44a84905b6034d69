package io.trino.operator.scalar.jmh_generated;

/**
 * Empty subclass of BenchmarkHashCodeOperator_jmhType_B3; every member comes from that superclass.
 */
public class BenchmarkHashCodeOperator_jmhType extends BenchmarkHashCodeOperator_jmhType_B3 {
}
