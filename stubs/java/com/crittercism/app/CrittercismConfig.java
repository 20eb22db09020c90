/*
 * Stand-in for Crittercism's CrittercismConfig (Crittercism is not served by any registry): the
 * configuration values the app's extended config copies and compares. b() lists the URL
 * patterns kept out of network monitoring; c() compares two values that may be null; g is the
 * app key.
 */
package com.crittercism.app;

import java.util.ArrayList;
import java.util.List;

public class CrittercismConfig {
    public final List<Object> blacklist;
    public String g;

    public CrittercismConfig() {
        this.blacklist = new ArrayList<>();
    }

    public CrittercismConfig(CrittercismConfig other) {
        this.blacklist = new ArrayList<>(other.blacklist);
        this.g = other.g;
    }

    public List b() {
        return new ArrayList<>(blacklist);
    }

    public static boolean c(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CrittercismConfig && blacklist.equals(((CrittercismConfig) obj).blacklist)
                && c(g, ((CrittercismConfig) obj).g);
    }

    @Override
    public int hashCode() {
        return blacklist.hashCode() * 31 + (g == null ? 0 : g.hashCode());
    }
}
