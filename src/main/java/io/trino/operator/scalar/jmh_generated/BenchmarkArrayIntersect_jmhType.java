/*
 * Empty subclass with all its content inherited from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayIntersect_jmhType extends BenchmarkArrayIntersect_jmhType_B3 {
}
