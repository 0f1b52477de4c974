package com.galvolin.utils;

/**
 * Checks the dotted IPv4 form: four decimal numbers from 0 to 255.
 */
public class IpAddressUtils {

	public static boolean isValidIpAddress(String address) {
		return address != null
				&& address.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}
}
