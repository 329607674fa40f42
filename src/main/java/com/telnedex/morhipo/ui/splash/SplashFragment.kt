/*
 * Runs the app's launch step, which starts by requiring the host to implement SplashListener and
 * reading optional credentials from the arguments. After the view is created it observes the view
 * model and requests init data once a network is found. An init result saves the visitor GUID and
 * then either signs in or finishes, and a sign-in result fills and saves the current User. Each
 * finish hands the host nextFragmentTag, and any logout sets that tag to the login screen.
 */
package com.telnedex.morhipo.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telnedex.morhipo.R
import com.telnedex.morhipo.data.models.Init
import com.telnedex.morhipo.data.models.SignIn
import com.telnedex.morhipo.databinding.FragmentSplashBinding
import com.telnedex.morhipo.fragments.base.ContentState
import com.telnedex.morhipo.fragments.base.DataState
import com.telnedex.morhipo.fragments.main.HeaderFragment
import com.telnedex.morhipo.models.AnalyticsTrackingParameters
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.ui.splash.SplashFragmentViewModel.SplashAction
import com.telnedex.morhipo.utilities.AnalyticsTracker
import com.telnedex.morhipo.utilities.AppUtils
import com.telnedex.morhipo.utilities.LocalStorage
import com.telnedex.morhipo.utilities.MasterPassHelper
import com.telnedex.morhipo.utilities.ext.FlowObserver
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import javax.inject.Inject

class SplashFragment : BaseSplashFragment() {

    override val headerType = HeaderFragment.HeaderMode.HEADER_NONE
    override val showFooter: Boolean
        get() = false

    private lateinit var binding: FragmentSplashBinding
    private val viewModel: SplashFragmentViewModel by viewModels()
    private var splashListener: SplashListener? = null
    private var email = ""
    private var password = ""
    /**
     * This is true only when both email and password are non-empty, and it alone decides whether
     * sign-in is attempted.
     */
    private var hasCredentials = false
    @Inject
    lateinit var sharedPrefsHelper: LocalStorage
    /**
     * The tag stays null until logoutAndShowLogin sets it, and notifyFinished replaces null with
     * the default tag.
     */
    private var nextFragmentTag: String? = null


    // interface the host must implement (yapmak zorunda olduğu metodlar yazıldı)
    interface SplashListener {
        fun splashFinished(nextFragmentTag: String)
    }


    // calls at first
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SplashListener) {
            splashListener = context
        } else {
            // Attaching to a host that lacks the interface fails at once rather than later, at
            // finish time.
            throw RuntimeException("$context must implement SplashListener")
        }
    }

    // Calls at second time
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguman gelince bundledan ayırıyoruz
        arguments?.apply {
            email = getString("userEmail") ?: ""
            password = getString("userPassword") ?: ""
            hasCredentials = (email.isNotEmpty() && password.isNotEmpty())
            // After the bundle is cleared, a later onCreate reading the same arguments finds no
            // credentials, so hasCredentials becomes false.
            clear()
        }
    }

    // Calls at third time
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, a finish that arrives after detach is dropped by the safe
        // call.
        splashListener = null
    }

    override fun onPause() {
        super.onPause()
    }

    // Calls at fourth time
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The onEach side effects run only when the flow is collected, so the handling lives here
        // and the block given to FlowObserver is empty.
        val eventFlow = viewModel.eventFlow.onEach {
            if (it is DataState.Error) {
                // Only errors are handled here. An INIT failure carries on as if init had
                // succeeded, except that no GUID is saved, and a SIGN_IN failure logs out.
                when (it.dataType) {
                    SplashAction.INIT -> {
                        signInOrFinish()
                    }
                    SplashAction.SIGN_IN -> {
                        logoutAndShowLogin()
                    }
                }
            }
        }
        FlowObserver(viewLifecycleOwner, eventFlow) {}
        val stateFlow = viewModel.state.onEach {
            // Only Content states act here, and loading states and other data types are ignored.
            // Init saves the visitor GUID before signing in or finishing, and SignIn is checked
            // for success.
            when (it) {
                is ContentState.Content<*> -> when (val data = it.data) {
                    is Init -> {
                        sharedPrefsHelper.saveVisitorGuid(data.visitorGuid)
                        signInOrFinish()
                    }
                    is SignIn -> if (it.success) {
                        onSignInLoaded(data)
                    } else {
                        logoutAndShowLogin()
                    }
                }
                else -> {}
            }
        }
        FlowObserver(viewLifecycleOwner, stateFlow) {}
        // This runs after both observers are registered, so the handlers exist before the first
        // request is made.
        checkConnectionAndInit()
    }

    private fun checkConnectionAndInit() {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are checked, and Wi-Fi, cellular, Ethernet
        // or VPN counts as connected. Older versions check the legacy network type without VPN,
        // and having no active network gives false in both.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                    else -> false
                }
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.run {
                when (type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }
        if (isConnected) {
            // Sends the platform string resource, the fixed app version, the OS release, and the
            // brand in lower case, or an empty string when the brand is null.
            viewModel.getInit(appContext.getString(R.string.android),
                    "7.2.7", Build.VERSION.RELEASE.toString(), Build.BRAND?.lowercase() ?: "")
        } else {
            // The retry button calls this method again, so each retry repeats the whole check. If
            // listener is null, no dialog is shown and nothing is requested.
            listener?.showDialog(
                R.string.connection_error,
                appContext.getString(R.string.connection_error_desc),
                R.string.try_again,
                { checkConnectionAndInit() },
                null,
                null
            )
        }
    }

    private fun notifyFinished(){
        splashListener?.splashFinished(nextFragmentTag ?: "DEFAULT_INITIAL_FRAGMENT")
    }

    private fun logoutAndShowLogin(){
        User.logoutUser()
        MasterPassHelper.reset()
        nextFragmentTag = "LOGIN_FRAGMENT"
        notifyFinished()
    }

    private fun signInOrFinish(){
        if (hasCredentials) {
            viewModel.signIn(email, password)
        } else {
            notifyFinished()
        }
    }

    private fun onSignInLoaded(it: SignIn){

        val userInfo = it.userInfo
        try {
            // Any exception while filling or saving the user leads to logout, and the return keeps
            // notifyFinished from running a second time.
            val user = User.current()
            user.isLoggedIn = true
            user.firstName = userInfo.name
            // capitalize applies the device locale to the first letter only, so under a Turkish
            // locale "irmak" becomes "İrmak" rather than "Irmak".
            user.lastName = userInfo.surname.capitalize(Locale.getDefault())
            user.userID = userInfo.userId
            user.cart.count = userInfo.basketCount
            user.guid = userInfo.userGUID
            user.createDate = userInfo.createDate
            user.Isloyal = userInfo.isLoyal
            user.Tier = userInfo.tier
            user.age = userInfo.age
            user.birthDate = userInfo.birthDate
            user.LoyaltyPointsNeededForNextTier = userInfo.loyaltyPointsNeededForNextTier.toFloat()
            user.LoyaltyShoppingStatus = userInfo.loyaltyShoppingStatus
            user.TotalOrderCount = userInfo.totalOrderCount
            user.LoyaltyStatus = userInfo.loyaltyStatus
            user.gender = userInfo.gender?.let { gender ->
                when {
                    // Matching ignores case, so "FEMALE" maps to FEMALE, while null or any other
                    // value, such as "other", maps to UNSPECIFIED.
                    gender.equals("female", ignoreCase = true) -> User.Gender.FEMALE
                    gender.equals("male", ignoreCase = true) -> User.Gender.MALE
                    else -> User.Gender.UNSPECIFIED
                }
            } ?: User.Gender.UNSPECIFIED
            user.analyticsTrackingParameters = AnalyticsTrackingParameters.setParametersFromNewModel(it.gaParameterList)

            val favoriteVariantIds = it.favoriteVariantIds
            // The variant ids are turned into a long array and then into the string list stored as
            // the favorite product ids.
            user.favoriteProductIDs = AppUtils.toStringList(favoriteVariantIds.toLongArray())
            // The user is saved only after every field is set, and analytics logs the user info
            // after the save.
            User.saveCurrentUser()
            AnalyticsTracker.logUserInfo()

        } catch (e: Exception) {
            logoutAndShowLogin()
            return
        }
        // This runs only when the user was filled. A failure routes to login above, so the splash
        // always finishes once sign-in content arrives.
        notifyFinished()
    }

}
