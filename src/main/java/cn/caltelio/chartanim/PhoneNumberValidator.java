/*
 * Returns true for strings of at least three characters that start and end with a digit. The
 * characters allowed between include digits, hyphens and whitespace.
 */
package cn.caltelio.chartanim;

public class PhoneNumberValidator {
	public static boolean isPhoneNumber(String variable){
		if (variable != null && !variable.trim().equals("")) {
			return variable.matches("^[0-9]([0-9|[-\\s]])+[0-9]$");
		}
		return false;
	}
}
