/*
 * Empty subclass whose fields and behaviour all come from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayEqualOperator_jmhType extends BenchmarkArrayEqualOperator_jmhType_B3 {
}
