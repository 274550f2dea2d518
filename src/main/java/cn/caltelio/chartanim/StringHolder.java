/*
 * Three mutable static URL strings, each starting empty.
 */
package cn.caltelio.chartanim;

public class StringHolder {
    public static String serviceUrl = "";
    public static String noticeUrl = "";
    public static String helpCenterUrl = "";
}
