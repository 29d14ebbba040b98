// Stand-in for Bukkit's chat colour helpers: only what this plug-in calls.
package org.bukkit;

public final class ChatColor {
	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

	private ChatColor() {
	}

	/** Turns alt followed by a colour or format code into '§' and that code; any other alt stays. */
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == alt && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = '§';
			}
		}
		return new String(chars);
	}

	/** Removes each '§' together with the code after it. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("§.?", "");
	}
}
