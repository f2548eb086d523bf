package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the minified Fragment base that the app's fragments extend: a real
 * androidx Fragment that hands its lifecycle on to the short names the fragments override.
 */
public class n_2 extends Fragment {
    /** The content layout, inflated in onCreateView. */
    public int b0_3;
    /** The super-call flag the fragments set; the real super methods are called here. */
    public boolean M;
    /** The host while attached, null otherwise. */
    public y_2 C;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C = new y_2(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return b0_3 != 0 ? inflater.inflate(b0_3, container, false) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        R(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        N();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        I();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        E(requestCode, resultCode, data);
    }

    public void R(View view, Bundle savedInstanceState) {
    }

    public void N() {
    }

    public void I() {
    }

    public void E(int requestCode, int resultCode, Intent data) {
    }

    public final Context i() {
        return getContext();
    }

    public final Context Y() {
        return requireContext();
    }

    public final FragmentActivity X() {
        return requireActivity();
    }

    public final void k0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
