/*
 * Collects numbers and reports their arithmetic mean as a float. add appends to the list,
 * getAverage sums and divides, and print logs the list and returns it.
 */
package com.vallenix.common.assit;

import com.vallenix.common.log.Log;

import java.util.ArrayList;

public class Averager {
    private final static String TAG = "Averager";
    private ArrayList<Number> numList = new ArrayList<Number>();

    public synchronized void add(Number num) {
        numList.add(num);
    }

    public void clear() {
        numList.clear();
    }

    public Number size() {
        return numList.size();
    }

    public Number getAverage() {
        Number avg;
        // With an empty list the result is Integer 0, so no division by zero occurs.
        if (numList.size() == 0) {
            avg = 0;
        } else {
            // Values are summed as float, so adding 1 and 2 gives a Float of 1.5; large long
            // values lose precision.
            Float total = 0f;
            for (int i = 0, size = numList.size(); i < size; i++) {
                total += numList.get(i).floatValue();
            }
            avg = total / numList.size();
        }
        return avg;
    }

    public String print() {
        // The output looks like "PrintList(2): [1, 2]".
        String listStr = "PrintList(" + size() + "): ";
        listStr += numList.toString();
        Log.i(TAG, listStr);
        return listStr;
    }
}
