package com.navi.guide.page.model

/**
 * 当前初始化的步行/骑行导航引擎
 */
enum class NaviEngineType { NONE, WALKNAVI, BIKENAVI }
