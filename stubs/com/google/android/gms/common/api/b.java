// Stand-in for the Play services ApiException under its shrunk name.
package com.google.android.gms.common.api;

public class b extends Exception {

    private final int statusCode;

    public b(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    /** getStatusCode */
    public int a() {
        return statusCode;
    }
}
