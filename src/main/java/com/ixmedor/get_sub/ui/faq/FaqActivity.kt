/*
 * Shows the FAQ screen from its layout and passes toolbar navigation clicks to a ClickDispatcher2
 * built with 12 and this activity.
 */
package com.ixmedor.get_sub.ui.faq

import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.ixmedor.get_sub.R
import app.click.ClickDispatcher2
import app.locale.LocaleAwareActivity as BaseActivity

class FaqActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        // Toolbar
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher2(12, this))
    }
}
