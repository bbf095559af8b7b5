/*
 * An edit text that hides its parent container when the back key arrives, before the input method
 * handles it. The key is then dispatched normally.
 */
package com.pm.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

class BackAwareEditText : EditText {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // There is no action check, so both the down and the up event of one press hide the
        // parent.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            (parent as ViewGroup).visibility = View.GONE
        }
        return super.dispatchKeyEvent(event)
    }
}
