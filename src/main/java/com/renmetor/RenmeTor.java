/*
 * Holds the mod id and a shared logger named after it; the class cannot be instantiated.
 */
package com.renmetor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RenmeTor {
    public static final String MOD_ID = "renmetor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private RenmeTor() {
    }
}
