/*
 * Hosts the feedback screen: onCreate inflates activity_main, puts a HeaderFragment with a fixed
 * title into headerContainer and a FeedbackFragment into contentFL. The footer is looked up in
 * onCreate and kept hidden, since both hideFooter and showFooter set it to GONE. The other
 * FragmentListener callbacks for dialogs, snackbars, badges, footer selection and progress have
 * empty bodies, so such requests from fragments have no effect on this screen.
 */
package com.telnedex.morhipo.activities

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnedex.morhipo.R
import com.telnedex.morhipo.data.models.FooterSelectedItem
import com.telnedex.morhipo.fragments.base.BaseFragment
import com.telnedex.morhipo.fragments.main.HeaderFragment
import com.telnedex.morhipo.fragments.others.FeedbackFragment

class FeedbackActivity : Hilt_FeedbackActivity(), BaseFragment.FragmentListener {

    private lateinit var headerFragment: HeaderFragment
    /**
     * Set in onCreate; footer calls made before that throw on the lateinit access.
     */
    private lateinit var footer: BottomNavigationView

    override fun hideFooter(animate: Boolean) {
        footer.visibility = View.GONE
    }

    override fun manageProgressDialogVisibility(visible: Boolean) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Runs after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        footer = findViewById<BottomNavigationView>(R.id.footer)!!

        headerFragment = HeaderFragment()
        headerFragment.setTitle("Geri Bildirimde Bulun")

        val transactionMDFragment = supportFragmentManager.beginTransaction()
        transactionMDFragment.replace(R.id.headerContainer, headerFragment)
        transactionMDFragment.commit()

        // Header and content are placed in two separate transactions, each committed on its own.
        val transactionMFragment = supportFragmentManager.beginTransaction()
        transactionMFragment.replace(R.id.contentFL, FeedbackFragment())
        transactionMFragment.commit()
    }

    override fun setFooterCartBadgeCount(count: Int?) {

    }

    override fun setFooterSelectedItem(item: FooterSelectedItem) {
    }

    override fun showDialog(
        type: Int,
        msgId: String,
        titleResId: Int,
        positiveOnClick: () -> Unit,
        buttonResId: Int?,
        negativeOnClick: (() -> Unit)?
    ) {

    }

    override fun showFooter(animate: Boolean) {
        footer.visibility = View.GONE
    }

    override fun showSnackbar(text: String) {

    }
}
