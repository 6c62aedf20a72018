/*
 * Single-method callback through which a PositionEntity is handed to whoever implements it.
 */
package com.telvatra.app.third.amap;

 public interface OnLocationGetListener {

 void onLocationGet(PositionEntity info);

}
