package com.pelbedex.transportOwner.fragment.user

import android.widget.Button

class CarAddFragmentInitListeners1 internal constructor(private val `$owner`: CarAddFragment) : (Button) -> Unit {
    override fun invoke(it: Button) {
        // The clicked button is unused; every invocation submits the form.
        `$owner`.submitForm()
    }
}
