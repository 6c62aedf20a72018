/*
 * Supplies wheel items: a count, an item by index and the index of a given item.
 */
package com.telvatra.app.pick.view;

public interface WheelAdapter<T>
{

	int getItemsCount();

	T getItem(int index);

	int indexOf(T o);
}
