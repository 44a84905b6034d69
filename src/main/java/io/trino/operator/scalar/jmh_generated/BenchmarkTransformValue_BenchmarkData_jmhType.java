/*
 * Empty subclass; all state comes from BenchmarkTransformValue_BenchmarkData_jmhType_B3.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkTransformValue_BenchmarkData_jmhType extends BenchmarkTransformValue_BenchmarkData_jmhType_B3 {

}
