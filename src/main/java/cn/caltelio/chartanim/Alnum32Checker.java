/*
 * Checks that a string consists of exactly 32 ASCII letters or digits. It compiles the pattern
 * again on every call.
 */
package cn.caltelio.chartanim;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Alnum32Checker {
	private static String alnum32Regex = "[a-z0-9A-Z]{32}";
			
	public static boolean isAlnum32(String variable) {
		Pattern pat = Pattern.compile(alnum32Regex);
		Matcher mat = pat.matcher(variable);
		// matches() tests the whole input, so a 33-character string fails. An embedded run of 32
		// characters is not enough.
		return mat.matches();
	}
}
