/*
 * An empty class with no fields or methods.
 */
package com.telvatra.app.adapter;

public class MyPageAdapter {}
