// Stand-in for Firebase Remote Config under its shrunk name: no server, so a fetch brings nothing and each
// key keeps its default value.
package com.google.firebase.e;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Map<String, Object> defaults = new HashMap<>();

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** setConfigSettings: with no server to fetch from, no setting changes anything */
    public void a(e settings) {
    }

    /** setDefaults */
    public synchronized void a(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    /** fetch: there is no server to fetch from */
    public void b() {
    }

    /** activateFetched: nothing was fetched */
    public boolean c() {
        return false;
    }

    /** getLong: 0 for a key with no number */
    public synchronized long a(String key) {
        Object value = defaults.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
