/*
 * Declares no members; all state comes from BenchmarkRowToRowCast_BenchmarkData_jmhType_B3.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkRowToRowCast_BenchmarkData_jmhType extends BenchmarkRowToRowCast_BenchmarkData_jmhType_B3 {

}
