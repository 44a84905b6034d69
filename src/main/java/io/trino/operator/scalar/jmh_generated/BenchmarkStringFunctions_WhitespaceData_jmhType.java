/*
 * Declares nothing itself; all members come from
 * BenchmarkStringFunctions_WhitespaceData_jmhType_B3.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkStringFunctions_WhitespaceData_jmhType extends BenchmarkStringFunctions_WhitespaceData_jmhType_B3 {

}
