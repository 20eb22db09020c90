/*
 * Stand-in for New Relic's agent (not served by any registry): the marker annotation its
 * build plug-in reads. It has no effect here.
 */
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
