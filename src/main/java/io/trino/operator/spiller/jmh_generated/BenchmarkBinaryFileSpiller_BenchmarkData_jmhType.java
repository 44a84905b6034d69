/*
 * Declares an empty class; every member comes from its superclass.
 */
package io.trino.operator.spiller.jmh_generated;

public class BenchmarkBinaryFileSpiller_BenchmarkData_jmhType extends BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B3 {
}
