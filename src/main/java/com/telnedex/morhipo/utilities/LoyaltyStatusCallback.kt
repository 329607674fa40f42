/*
 * Dismisses progress, then routes to a loyalty screen from the profile reply. LoyaltyStatus picks
 * the path; a null response or result, or any other status, shows nothing.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.profile.LoyaltyFormFragment
import com.telnedex.morhipo.fragments.profile.LoyaltyInfoFragment
import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.GetLoyaltyProfileResponse
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse

class LoyaltyStatusCallback : BaseCallback<GetLoyaltyProfileResponse>() {
    override fun onSuccess(data: GetLoyaltyProfileResponse?) {
        val response : GetLoyaltyProfileResponse? = data as GetLoyaltyProfileResponse?
        ProgressDialogs.dismissProgress()
        if (response != null) {
            val result: GetLoyaltyProfileResponse.Result? = response.result
            if (result != null) {
                // Status 0 opens LoyaltyFormFragment carrying the whole response.
                when (result.LoyaltyStatus) {
                    0 -> {
                        val formFragment = LoyaltyFormFragment()
                        formFragment.profileResponse = response
                        DeepLinkHandler.showFragment(formFragment, 1)
                    }

                    1, 2 -> {
                        // Status 1 goes to the new loyalty screen only when the remote init data
                        // enables it; otherwise status 1, and status 2 in every case, show
                        // LoyaltyInfoFragment.
                        if (result.LoyaltyStatus == 1 && RemoteConfigManager.getInitData().enableNewLoyalty) {
                            DeepLinkHandler.openLoyaltyScreen(1)
                        } else {
                            val fragment = LoyaltyInfoFragment()
                            fragment.approvalCode = ""
                            // Only status 2 copies the suspension flag into resendHidden; for
                            // status 1 the fragment keeps its own default.
                            if (result.LoyaltyStatus == 2) fragment.resendHidden = result.IsRegistrationUpdateSuspended
                            // A successful RegisterLoyaltyUserResponse is built locally, with the
                            // status as ResultType and the server message, to fill the fragment's
                            // registerResponse without a registration request.
                            val registerResponse = RegisterLoyaltyUserResponse()
                            val resultField = RegisterLoyaltyUserResponse.result()
                            resultField.IsSuccess = true
                            resultField.ResultType = result.LoyaltyStatus
                            resultField.Message = result.Message
                            registerResponse.Result = resultField
                            fragment.registerResponse = registerResponse
                            DeepLinkHandler.showFragment(fragment, 1)
                        }
                    }
                }
            }
        }
    }
}
