// Stand-in for the Play services OnFailureListener under its shrunk name.
package com.google.android.gms.d;

public interface d {
    void a(Exception e);
}
