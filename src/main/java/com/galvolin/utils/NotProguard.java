package com.galvolin.utils;

/**
 * Marks the classes whose names and members must survive obfuscation, because games and proxies
 * reach them by name.
 */
public interface NotProguard {
}
