/*
 * Button click callback that hands every click on its button to CarAddFragment.submitForm.
 */
package com.pelbedex.transportOwner.fragment.user

import android.widget.Button

class SubmitClickListener internal constructor(private val fragment: CarAddFragment) : (Button) -> Unit {
    override fun invoke(button: Button) {
        // The clicked button is unused; every invocation submits the form.
        fragment.submitForm()
    }
}
