package com.sysatia.app.data.model

import com.google.gson.annotations.SerializedName

/** The server's answer to an update check for the installed build. */
data class AppUpdatePayload(
    @SerializedName("update_available") val updateAvailable: Boolean = false,
    @SerializedName("latest_version_name") val latestVersionName: String? = null,
    @SerializedName("latest_version_code") val latestVersionCode: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("apk_url") val apkUrl: String? = null,
    @SerializedName("force_update") val forceUpdate: Boolean = false,
)
