// Stand-in for PatternLockView (com.andrognito.patternlockview), which the registry does not
// serve: the project only places it in a layout and shows or hides it.
package com.andrognito.patternlockview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PatternLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
