package com.obvatix.crickwicket.helper;

/**
 * Holds two fixed string keys whose values are the camel-case forms of their names.
 */
public class QuickstartPreferences {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
