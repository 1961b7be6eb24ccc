package com.bjaedhjas.akenmgr

/**
 * 检查更新的请求内容
 */
class KFJSKEFRGDHH(val appSource: String, val appVersion: String)
