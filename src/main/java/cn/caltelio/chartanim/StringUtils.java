package cn.caltelio.chartanim;

import android.text.Html;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small string checks and conversions shared by the list screens.
 */
public class StringUtils {

    /**
     * True for null, empty or blank text, which the filters treat as "not set".
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * True when the text holds something besides blanks.
     */
    public static boolean isValid(String text) {
        return !isNull(text);
    }

    /**
     * Copies the array into a new list, in the same order.
     */
    public static ArrayList<String> toList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Text to show for a message body: markup and entities become plain text, and null shows as
     * an empty line.
     */
    public static String toDisplayText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text).toString().trim();
    }
}
