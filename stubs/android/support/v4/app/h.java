// Stand-in for the support library's Fragment under the shrunk name the app was built against; hands on to android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onDestroyView */
    public void f() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroyView() {
        f();
    }

    /** onResume */
    public void q() {
        super.onResume();
    }

    @Override
    public final void onResume() {
        q();
    }

    /** onPause */
    public void r() {
        super.onPause();
    }

    @Override
    public final void onPause() {
        r();
    }

    /** onDestroy */
    public void s() {
        super.onDestroy();
    }

    @Override
    public final void onDestroy() {
        s();
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** getContext */
    public final Context i() {
        return getContext();
    }

    /** getActivity */
    public final Activity j() {
        return getActivity();
    }

    /** getResources */
    public final Resources k() {
        return getResources();
    }

    /** the fragment manager */
    public final m l() {
        // Each call wraps the platform manager in a new m, so two calls never return the same
        // object, unlike the support library, which returns the fragment's one manager.
        return new m(getFragmentManager());
    }

    /** getString */
    public final String b(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** startActivity */
    public final void a(Intent intent) {
        startActivity(intent);
    }
}
