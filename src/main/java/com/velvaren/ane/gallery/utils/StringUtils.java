package com.velvaren.ane.gallery.utils;

public class StringUtils {

	public static String getEventErrorJSON(int listenerID, String error) {
		// The error text has line breaks removed and quotes escaped so that it can be placed
		// inside a quoted JSON string.
		return String.format("{ \"listenerID\": %d, \"errorMessage\": \"%s\" }", listenerID, escapeQuotes(removeLineBreaks(error)));
	}

	private static String removeLineBreaks(String value) {
		return value.replace("\n", "").replace("\r", "");
	}

	// Escapes backslashes and double quotes so the value stays a valid JSON string.
	private static String escapeQuotes(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
