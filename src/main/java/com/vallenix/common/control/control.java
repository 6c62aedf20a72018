/*
 * Holds one mutable static flag, isDevelop, which starts as true.
 */
package com.vallenix.common.control;

public class control {
	public static boolean isDevelop = true;
}
