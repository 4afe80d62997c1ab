/*
 * Runnable that hands one of the filter fragment's stored listeners to the matching user spinner,
 * chosen by action.
 */
package com.alvotec.alvotec.communicator;

/**
 * Attaches a user spinner's listener after its first selection: 0 the sender, 1 the cashier.
 */
public class SpinnerSelectionRunnable implements Runnable {
    public final ChatMainFilterFragment fragment;
    public final int action;

    public SpinnerSelectionRunnable(ChatMainFilterFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        // Any value other than 0 attaches the cashier listener.
        if (action == 0) {
            fragment.senderUserSpinner.setOnItemSelectedListener(fragment.senderUserFilterListener);
        } else {
            fragment.cashierSpinner.setOnItemSelectedListener(fragment.cashierFilterListener);
        }
    }
}
