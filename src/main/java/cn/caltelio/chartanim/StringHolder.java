package cn.caltelio.chartanim;

/**
 * Process-wide mutable strings. Each one starts empty.
 */
public class StringHolder {
    public static String textOne = "";
    public static String textTwo = "";
    public static String textThree = "";
}
