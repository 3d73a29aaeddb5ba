// Stand-in for the Play services Task under its shrunk name: a task that is already complete; listeners run on the main thread's queue.
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final T result;
    private final Exception exception;

    private g(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> g<T> forResult(T result) {
        return new g<>(result, null);
    }

    public static <T> g<T> forException(Exception exception) {
        return new g<>(null, exception);
    }

    /** addOnCompleteListener */
    public g<T> a(Activity activity, final c<T> listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.a(g.this);
            }
        });
        return this;
    }

    /** addOnSuccessListener */
    public g<T> a(final e<T> listener) {
        if (exception == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(result);
                }
            });
        }
        return this;
    }

    /** addOnFailureListener */
    public g<T> a(final d listener) {
        if (exception != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(exception);
                }
            });
        }
        return this;
    }

    /** isSuccessful */
    public boolean b() {
        return exception == null;
    }

    /** getResult */
    public T d() {
        return result;
    }

    /** getException */
    public Exception e() {
        return exception;
    }

    /** getResult, throwing the task's exception when it is of the given type */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return result;
    }
}
