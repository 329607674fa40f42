/*
 * Builds the FAQ accordion screen by filling a FaqAccordionScreen's callbacks and returning it, so
 * the screen reads text and handles taps through these lambdas at call time. Item text and list
 * items come from the FaqTitleStore singleton. Taps record the chosen title in the FaqSelection
 * singleton, creating it if absent, then ask FaqController to load the body. Rect taps open
 * feedback or the dialer through Module.instance, and back clears the FAQ singletons before
 * finishing the activity.
 */
package com.telnedex.morhipo.migration.faq.support

import android.content.Intent
import android.net.Uri
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.FeedbackActivity
import com.telnedex.morhipo.layout.BaseLayout
import com.telnedex.morhipo.layout.LayoutHolder
import com.telnedex.morhipo.migration.faq.Module
import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider
import com.telnedex.morhipo.migration.faq.data.remote.FaqRepository
import com.telnedex.morhipo.migration.faq.state.FaqSelection
import com.telnedex.morhipo.migration.faq.state.FaqServices
import com.telnedex.morhipo.migration.faq.state.FaqTitleStore

class FaqScreenFactory : LayoutHolder() {
    override fun createLayout(): BaseLayout {
        val screenModel = FaqAccordionScreen()
        // Maps fixed positions 0 to 3 to the active titles with IDs 3, 5, 19 and 22; other
        // positions give an empty string, and a missing ID makes !! throw.
        screenModel.itemTextProvider = {
            val activeTitles = FaqTitleStore.getInstance()!!.getActiveTitles()
            when (it) {
                0 -> activeTitles.find { it.FAQTitleID == 3 }!!.FAQTitleName
                1 -> activeTitles.find { it.FAQTitleID == 5 }!!.FAQTitleName
                2 -> activeTitles.find { it.FAQTitleID == 19 }!!.FAQTitleName
                3 -> activeTitles.find { it.FAQTitleID == 22 }!!.FAQTitleName
                else -> ""
            }
        }
        screenModel.itemsProvider = {
            FaqTitleStore.getInstance()!!.getTitleNames()
        }

        // Uses the same position-to-ID mapping as itemTextProvider, so the two must change
        // together; a position outside 0 to 3 keeps the previous selection and still reloads the
        // body.
        screenModel.itemClickHandler = {
            val activeTitles = FaqTitleStore.getInstance()!!.getActiveTitles()
            when (it) {
                0 -> {
                    // The null check covers a first tap or a tap after backHandler has cleared the
                    // instance.
                    if (FaqSelection.getInstance() == null) {
                        FaqSelection.setInstance(FaqSelection())
                    }
                    FaqSelection.getInstance()!!.setSelectedTitle(activeTitles.find { it.FAQTitleID == 3 }!!)
                }
                1 -> {
                    if (FaqSelection.getInstance() == null) {
                        FaqSelection.setInstance(FaqSelection())
                    }
                    FaqSelection.getInstance()!!.setSelectedTitle(activeTitles.find { it.FAQTitleID == 5 }!!)
                }
                2 -> {
                    if (FaqSelection.getInstance() == null) {
                        FaqSelection.setInstance(FaqSelection())
                    }
                    FaqSelection.getInstance()!!.setSelectedTitle(activeTitles.find { it.FAQTitleID == 19 }!!)
                }
                3 -> {
                    if (FaqSelection.getInstance() == null) {
                        FaqSelection.setInstance(FaqSelection())
                    }
                    FaqSelection.getInstance()!!.setSelectedTitle(activeTitles.find { it.FAQTitleID == 22 }!!)
                }
            }
            FaqController.getInstance()!!.loadCallBody()
        }

        // Selects by direct index into the active titles, so the position must be within that
        // list's range or the lookup throws.
        screenModel.needsListItemOnClickImplementation = {
            val activeTitles = FaqTitleStore.getInstance()!!.getActiveTitles()
            if (FaqSelection.getInstance() == null) {
                FaqSelection.setInstance(FaqSelection())
            }
            FaqSelection.getInstance()!!.setSelectedTitle(activeTitles[it])
            FaqController.getInstance()!!.loadCallBody()
        }

        // Position 0 opens FeedbackActivity with a slide transition, position 1 opens the dialer
        // prefilled with a fixed number, and other positions do nothing.
        screenModel.needsRectItemOnClickImplementation = {
            if (it == 0) {
                val intent = Intent(Module.instance, FeedbackActivity::class.java)
                Module.instance.startActivity(intent)
                Module.instance.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else if (it == 1) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:08500000000")
                Module.instance.startActivity(intent)
            }
        }
        // Clears the FaqRepository, FaqIconProvider, FaqController, FaqSelection and FaqServices
        // singletons before finishing, so lookups here that use them with !! must not run
        // afterward; FaqTitleStore is left as is.
        screenModel.backHandler = {
            val activity = Module.instance
            FaqRepository.setInstance(null)
            FaqIconProvider.setInstance(null)
            FaqController.setInstance(null)
            FaqSelection.setInstance(null)
            FaqServices.setInstance(null)

            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        return screenModel
    }
}
