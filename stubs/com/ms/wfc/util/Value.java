// Stand-in for WFC's com.ms.wfc.util.Value: parses numbers from text; bad text throws
// NumberFormatException.
package com.ms.wfc.util;

public class Value {
    public static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    public static double toDouble(String s) {
        return Double.parseDouble(s.trim());
    }
}
