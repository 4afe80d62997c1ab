package com.alvotec.alvotec.communicator;

/**
 * Attaches the action-type listener after the spinner's first selection.
 */
public class TypeSpinnerRunnable implements Runnable {
    public final ChatMainFilterFragment fragment;

    public TypeSpinnerRunnable(ChatMainFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Set only when this runs, so the spinner's first selection is not handed to
        // typeFilterListener.
        fragment.typeSpinner.setOnItemSelectedListener(fragment.typeFilterListener);
    }
}
