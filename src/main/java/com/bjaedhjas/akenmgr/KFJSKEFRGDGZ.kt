package com.bjaedhjas.akenmgr

/**
 * 服务器下发的最新版本信息
 */
class KFJSKEFRGDGZ(
    val versionId: String? = null,
    val versionBody: String? = null,
    val downloadUrl: String? = null,
    val mustUpdate: Boolean? = null
)
