/*
 * Single-method callback that delivers a PositionEntity to its implementer through onRegecodeGet.
 */
package com.telvatra.app.third.amap;

public interface OnRegeocodeListener {

void onRegecodeGet(PositionEntity info);

}
