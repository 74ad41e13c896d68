package com.ixmedor.get_sub.ui.faq

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.MaterialToolbar
import com.ixmedor.get_sub.R
import app.getsub.core.ui.BaseActivity
import app.getsub.core.databinding.ActivityFaqBinding

class FaqActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the toolbar lookup below, or findViewById finds no
        // toolbar.
        val binding = DataBindingUtil.setContentView<ActivityFaqBinding>(
            this,
            R.layout.activity_faq
        )

        // Toolbar
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { navigator.goBack() }
    }
}
