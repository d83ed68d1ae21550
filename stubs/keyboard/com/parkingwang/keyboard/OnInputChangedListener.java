package com.parkingwang.keyboard;

/** Stand-in for the plate keyboard's OnInputChangedListener. */
public interface OnInputChangedListener {
    /** The number changed by one key; completed tells whether it is now full. */
    void a(String number, boolean completed);

    /** The number is complete: it filled up (auto = true) or the done key was pressed. */
    void b(String number, boolean auto);
}
