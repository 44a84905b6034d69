/*
 * Adds no members; all state comes from the superclass BenchmarkMapCopy_BenchmarkData_jmhType_B3.
 */
package io.trino.block.jmh_generated;

public class BenchmarkMapCopy_BenchmarkData_jmhType extends BenchmarkMapCopy_BenchmarkData_jmhType_B3 {
}
