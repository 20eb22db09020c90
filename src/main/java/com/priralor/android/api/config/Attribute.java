package com.priralor.android.api.config;

/**
 * One entry of the "attributes" list in the app settings payload. No caller reads an attribute
 * yet, so no fields are mapped and Gson skips the entry's keys.
 */
public class Attribute {
}
