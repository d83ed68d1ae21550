package com.parkingwang.keyboard;

/** Stand-in for the plate keyboard's OnInputChangedListener. */
public interface OnInputChangedListener {
    /** The number is complete: it filled up (auto = true) or the done key was pressed. */
    void a(String number, boolean auto);

    /** The number changed by one key; completed tells whether it is now full. */
    void b(String number, boolean completed);
}
