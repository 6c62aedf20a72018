/*
 * Declares an empty public class with no fields or methods.
 */
package com.telvatra.app.bean;

public class WareHouseFindGoods {

}
