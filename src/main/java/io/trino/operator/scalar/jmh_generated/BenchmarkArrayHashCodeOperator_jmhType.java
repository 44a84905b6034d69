/*
 * Empty subclass that inherits all its state and behaviour from its parent.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayHashCodeOperator_jmhType extends BenchmarkArrayHashCodeOperator_jmhType_B3 {
}
