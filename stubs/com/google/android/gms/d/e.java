// Stand-in for the Play services OnSuccessListener under its shrunk name.
package com.google.android.gms.d;

public interface e<T> {
    void a(T result);
}
