/*
 * Base fragment that exposes its host as an OwnerActivity and keeps the fragment instance alive
 * across configuration changes.
 */
package com.alvotec.alvotec;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AbstractOwnerFragment extends Fragment {

    public OwnerActivity getOwnerActivity(){
        // Throws ClassCastException when the host is any other activity type.
        return (OwnerActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

}
