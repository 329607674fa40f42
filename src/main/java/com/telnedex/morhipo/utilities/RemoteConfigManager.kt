/*
 * Reads feature values from Firebase Remote Config and keeps a parsed Init snapshot. The snapshot
 * is parsed when the object is first used and again after each fetch, so getInitData returns the
 * earlier value until fetchRemoteConfig completes.
 */
package com.telnedex.morhipo.utilities

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivityHolderCallback
import com.telnedex.morhipo.data.models.Init
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object RemoteConfigManager {
    private val remoteConfig : FirebaseRemoteConfig by lazy { Firebase.remoteConfig }

    /**
     * Parsed at object initialization from the value active at that moment; a value that can't be
     * parsed falls back to the bundled defaults.
     */
    private var initData = parseInit(remoteConfig.getString("init_data_v1"))

    interface AfterFetchCallback


    fun isInAppForceUpdate(): Boolean {
        return remoteConfig.getBoolean("in_app_force_update")
    }

    fun getInitData(): Init {
        return initData
    }

    fun getReturnDuration(): String {
        return remoteConfig.getString("returnDuration")
    }

    /**
     * afterFetch must be a MainActivityHolderCallback; any other implementation throws
     * ClassCastException when the fetch completes.
     */
    fun fetchRemoteConfig(afterFetch: AfterFetchCallback) {
        // A zero minimum interval makes every call fetch from the server instead of reusing a
        // cached result.
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 0 }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                initData = parseInit(remoteConfig.getString("init_data_v1"))
                (afterFetch as MainActivityHolderCallback).activity.onRemoteConfigFinished()
            }
    }

    // Falls back to the bundled defaults when the value can't be parsed
    private fun parseInit(initString: String?): Init {
        return try {
            parseInitJson(initString) ?: loadDefaultInitData()
        } catch (e: Exception) {
            loadDefaultInitData()
        }
    }

    private fun loadDefaultInitData(): Init {
        // Throws if the bundled init_data_v1 default is missing or doesn't parse, since
        // parseInitJson then returns null.
        val defaultString = DefaultsXmlParser.getDefaultsFromXml(MorhipoApp.instance, R.xml.remote_config_defaults)["init_data_v1"] as String?
        return parseInitJson(defaultString)!!
    }

    private fun parseInitJson(json: String?): Init? {
        return try {
            if (json == null) return null
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Init::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }



}
