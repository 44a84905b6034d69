/*
 * Adds no fields or methods; everything comes from
 * BenchmarkStringFunctions_BenchmarkData_jmhType_B3.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkStringFunctions_BenchmarkData_jmhType extends BenchmarkStringFunctions_BenchmarkData_jmhType_B3 {

}
