// Stand-in for the Play services OnCompleteListener under its shrunk name.
package com.google.android.gms.d;

public interface c<T> {
    void a(g<T> task);
}
