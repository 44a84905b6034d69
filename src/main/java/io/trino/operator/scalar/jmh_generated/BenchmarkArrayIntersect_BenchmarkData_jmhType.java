/*
 * Empty subclass; its fields and behaviour all come from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayIntersect_BenchmarkData_jmhType extends BenchmarkArrayIntersect_BenchmarkData_jmhType_B3 {
}
