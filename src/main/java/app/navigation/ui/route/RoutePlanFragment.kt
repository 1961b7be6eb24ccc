/*
 * Lets the user pick start and end points from place suggestions or history, choose car, bike or
 * walking, compare planned routes and start guidance. initView reads the incoming location and
 * city and wires every control. List taps and the swap button change the shared point fields, and
 * then updateLayout or the mode buttons dispatch by mode to planBaiduRoute, showBikeMap or
 * showWalkMap. Car plans come back through routeHandler into loadRoutePlanItems. Bike and walk
 * rebuild the MapView, start a navi engine and run a parallel search that fills the first tab. All
 * other methods rely on the view, the searches and the adapter that initView sets up.
 */
package app.navigation.ui.route

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteLine
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem
import com.baidu.platform.comapi.wnplatform.option.EngineOptions
import com.cs.mappilot.bdtdh.R
import com.navi.guide.page.BikeGuideActivity
import com.navi.guide.page.WalkGuideActivity
import com.navi.guide.page.model.NaviEngineType

import app.ui.BaseFragment.base.BaseViewFragment
import app.navigation.ui.route.adapter.RouteAdapter
import app.navigation.ui.route.history.SearchHistory
import app.common.util.LoadingHelper
import app.common.device.ViewClickBinder
import app.common.util.logDebug
import app.core.ktx.requireLoginThen
import app.core.ktx.checkLoginThen
import app.permission.showKeyboard
import app.permission.hideKeyboard
import app.permission.bindView

import org.jetbrains.anko.startActivity

import java.util.ArrayList

/**
 * Registers itself as the listener on both searches it creates in initView, so their replies
 * arrive in onGetSuggestionResult and in the onGet…RouteResult methods below.
 */
class RoutePlanFragment : BaseViewFragment(), OnGetSuggestionResultListener, OnGetRoutePlanResultListener {
    override fun getLayoutId(): Int = R.layout.layout_title_bar

    /**
     * -1 means no route mode chosen yet. 1 is the navigation-SDK plan, 2 is bike and 3 is walk.
     */
    private var mode = -1
    /**
     * The end coordinates stay 0.0 until a list tap with inputMode 2 or a swap sets them, and
     * endName is always changed together with them.
     */
    private var endLng = 0.0
    private var endLat = 0.0

    /**
     * Created in initView and destroyed in onDestroy. The text watcher and onDestroy dereference
     * it with !!, so they rely on initView having run first.
     */
    private var suggestionSearch: SuggestionSearch? = null
    private var routeAdapter: RouteAdapter? = null
    /**
     * Passed unchanged as the second argument of every routePlan call in planBaiduRoute.
     */
    private val routeType = 1

    /**
     * Stays null until showBikeMap or showWalkMap first runs, which is why every lifecycle call
     * reaches it through ?.; planBaiduRoute only detaches the view from the container and leaves
     * this field set.
     */
    private var mapView: MapView? = null
    /**
     * The start point. initView copies the incoming location here, and a list tap with inputMode 1
     * or the swap button replaces it.
     */
    private var startLat: Double = 0.0
    private var startLng: Double = 0.0
    /**
     * The user's own location, set only in initView from the currentLocation argument. It is the
     * reference for every 我的位置 label and the centre of the bike and walk maps. Example: with no
     * location argument it stays 0.0, and so do the start and the end, so both labels read 我的位置.
     */
    private var myLat: Double = 0.0
    private var myLng: Double = 0.0
    /**
     * The label for the start. initView sets it to startAddrText, and it is shown whenever the
     * start does not exactly equal the user's location.
     */
    private var startName: String = ""
    private var endName: String = ""
    /**
     * Loaded once per fragment and reused for the markers on every rebuilt bike or walk map.
     */
    private val startIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_start)
    private val endIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_end)
    private var routePlanSearch: RoutePlanSearch? = null
    /**
     * The navi engine this fragment last asked to initialise. It is NONE at first, so the first
     * bike or walk display releases nothing. It is updated before the init result is known, so a
     * failed init still counts.
     */
    private var naviEngineType: NaviEngineType = NaviEngineType.NONE
    /**
     * Used only for the delayed guide launches in startNavigation. It is kept apart from
     * routeHandler, which receives the route-plan messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set when a guide page or guide activity is launched, and consumed by the next onResume that
     * runs in full.
     */
    private var pendingNavi = false
    private var suppressResume = false
    /**
     * Limits suggestion requests to this city. initView replaces this default with the city
     * argument.
     */
    private var city = "北京"
    /**
     * The address text for the user's own location, taken from the addrStr argument. It becomes
     * the first startName, and it is prefilled in the search box whenever the point being edited
     * equals the user's location.
     */
    private var startAddrText = ""

    // 路线信息
    private var routePlanItems: ArrayList<BNRoutePlanItem>? = null

    // 路线规划进度回调
    private var routeReady = true
    /**
     * Receives route-plan progress from planBaiduRoute. Message 1000 clears all three tab
     * highlights. Message 1002 loads the planned routes into the tabs.
     */
    private val routeHandler = object : Handler(Looper.getMainLooper()) {
        // routeHandler is bound to the main looper, so these messages run on the UI thread and can
        // update the tab views directly. Codes other than 1000 and 1002 fall through and change
        // nothing.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1000 -> {
                    // Only the selection is cleared here. Visibility and the tab texts keep what
                    // the previous plan bound.
                    requireView().findViewById<View>(R.id.zgbda).isSelected = false
                    requireView().findViewById<View>(R.id.eyyjsbh).isSelected = false
                    requireView().findViewById<View>(R.id.gmxypb).isSelected = false
                }
                1002 -> {
                    // loadRoutePlanItems runs on every 1002 message, and only the log below is
                    // limited to once per plan.
                    loadRoutePlanItems()
                    // routeReady limits the log to one line per plan. It is set back to true by
                    // the swap button and by the nmite_ewquen mode button before they re-plan.
                    if (routeReady) {
                        routeReady = false
                        logDebug("路线加载中")
                    }
                }
            }
        }
    }

    /**
     * Runs once the view exists. Each listener installed here reads the shared point fields and
     * mode when it fires, not when it is installed, so later assignments are picked up.
     */
    override fun initView() {
        // The block is empty, so this only starts sign-in for logged-out users, and the rest of
        // initView does not depend on its outcome.
        requireLoginThen(requireActivity()) {}
        // The route result manager is created here. onResume, onPause and onDestroy below then
        // pass the fragment lifecycle on to it.
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(requireActivity())
        BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(100, 100, 100, 500)
        // The loading indicator is a short Toast, so nothing has to hide it when planning
        // finishes.
        LoadingHelper.showLoading(requireActivity(), true)
        // Without a currentLocation argument, myLat and myLng stay 0.0.
        val loc = arguments?.getParcelable<BDLocation>("currentLocation")
        // Example: a missing or empty city gives 北京, while 上海 stays 上海.
        city = arguments?.getString("city")?.takeIf { it.isNotEmpty() } ?: "北京"
        // startAddrText changes only when the argument is non-empty, and otherwise it keeps its
        // earlier value.
        arguments?.getString("addrStr")?.takeIf { it.isNotEmpty() }?.let { startAddrText = it }
        if (loc != null) {
            myLat = loc.latitude
            myLng = loc.longitude
            // The start defaults to the current location only while no mode is chosen. Its label
            // text comes from the addrStr argument.
            if (mode == -1) {
                startLat = loc.latitude
                startLng = loc.longitude
                startName = startAddrText
            }
        }
        // Both searches report to this fragment. Their listeners are set before any request can go
        // out, because the text watcher and the mode buttons that send requests are installed
        // further down.
        suggestionSearch = SuggestionSearch.newInstance()
        suggestionSearch?.setOnGetSuggestionResultListener(this)
        routePlanSearch = RoutePlanSearch.newInstance()
        routePlanSearch?.setOnGetRoutePlanResultListener(this)
        // This one adapter serves both the search history list and the suggestion list.
        requireView().findViewById<RecyclerView>(R.id.kcikg_wlsnwkp).layoutManager = LinearLayoutManager(requireActivity())
        routeAdapter = RouteAdapter()
        requireView().findViewById<RecyclerView>(R.id.kcikg_wlsnwkp).adapter = routeAdapter
        // A tap on a route in the map selects it and mirrors the highlight on the three tabs.
        // Indices above 2 change no tab.
        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener {
            // Unlike selectRouteTab, this selects the route through the route guide manager and
            // does not call fullView.
            BaiduNaviManagerFactory.getRouteGuideManager().selectRoute(it)
            when (it) {
                0 -> {
                    requireView().findViewById<View>(R.id.zgbda).isSelected = true
                    requireView().findViewById<View>(R.id.eyyjsbh).isSelected = false
                    requireView().findViewById<View>(R.id.gmxypb).isSelected = false
                }

                1 -> {
                    requireView().findViewById<View>(R.id.zgbda).isSelected = false
                    requireView().findViewById<View>(R.id.eyyjsbh).isSelected = true
                    requireView().findViewById<View>(R.id.gmxypb).isSelected = false
                }

                2 -> {
                    requireView().findViewById<View>(R.id.zgbda).isSelected = false
                    requireView().findViewById<View>(R.id.eyyjsbh).isSelected = false
                    requireView().findViewById<View>(R.id.gmxypb).isSelected = true
                }
            }
        }
        BaiduNaviManagerFactory.getRouteResultManager().showTruckLimitIcon(true)
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.kslup), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                // With no mode chosen yet, back closes the screen. Otherwise it leaves the search
                // panel and re-plans the current route.
                if (mode == -1) requireActivity().finish() else updateLayout()
            }
        })
        // Unlike the back button, this closes the screen in every mode.
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.aojclt_qdhize), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                requireActivity().finish()
            }
        })
        requireView().findViewById<EditText>(R.id.embskw).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireView().findViewById<ImageView>(R.id.hvqib_okuv).visibility = if (s.isEmpty()) GONE else VISIBLE
                // Empty text hides the clear button and sends no suggestion request. Suggestions
                // are limited to city, which defaults to "北京" when the argument is missing or
                // empty.
                if (s.isEmpty()) return
                // Each text change sends a new request. Replies arrive in onGetSuggestionResult,
                // and whichever reply arrives last fills the list.
                suggestionSearch!!.requestSuggestion(SuggestionSearchOption().keyword(s.toString()).city(city))
            }
        })
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.hvqib_okuv), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                // Clearing fires onTextChanged with empty text, which hides this button and sends
                // no request, so the list keeps its current entries.
                requireView().findViewById<EditText>(R.id.embskw).setText("")
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.rgctyst_ouufor), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                // inputMode is set before applyInputMode reads it, and a list tap made afterwards
                // writes startName, startLat and startLng.
                inputMode = 1
                applyInputMode()
            }
        })
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.uorv), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                // The end point is edited now, and a list tap made afterwards writes endName,
                // endLat and endLng.
                inputMode = 2
                applyInputMode()
            }
        })
        // List taps are ignored until the navi manager is initialised. The tapped place becomes
        // the point that inputMode names (1 the start, 2 the end), is recorded in the history, and
        // updateLayout plans the route in the chosen mode.
        routeAdapter?.퉁퉁ナ퉁ビビナ { adapter, _, position ->
            if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited) {
                // Logged-out users go through sign-in with this same block, so the point is
                // assigned only when requireLoginThen runs it.
                requireLoginThen(requireActivity()) {
                    val item = adapter.getItem(position)
                    if (inputMode == 1) {
                        startName = item.name
                        // Suggestions without pt were already removed in onGetSuggestionResult
                        // before they reached the list.
                        startLat = item.pt!!.latitude
                        startLng = item.pt!!.longitude
                    } else {
                        endName = item.name
                        endLat = item.pt!!.latitude
                        endLng = item.pt!!.longitude
                    }
                    SearchHistory.add(item)
                    // On the first pick mode is still -1, so updateLayout falls through to
                    // planBaiduRoute, which switches to the car plan.
                    updateLayout()
                }
            }
        }
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.qxat_xfzdsj), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                // 交换起点和终点
                val lat = endLat
                endLat = startLat
                startLat = lat
                val lng = endLng
                endLng = startLng
                startLng = lng
                val name = endName
                endName = startName
                startName = name
                // Shows "我的位置" only when the point's coordinates exactly equal the location
                // captured in initView. A point picked elsewhere shows its name.
                if (startLat == myLat && startLng == myLng) {
                    requireView().findViewById<TextView>(R.id.rgctyst_ouufor).text = "我的位置"
                } else {
                    requireView().findViewById<TextView>(R.id.rgctyst_ouufor).text = startName
                }
                if (endLat == myLat && endLng == myLng) {
                    requireView().findViewById<TextView>(R.id.uorv).text = "我的位置"
                } else {
                    requireView().findViewById<TextView>(R.id.uorv).text = endName
                }
                // Hides the old summary so the swapped route shows no stale time or distance
                // before a new result arrives.
                requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = GONE
                routeReady = true
                // The swap re-plans only for modes 1 to 3; in mode 0 or -1 it just swaps labels.
                when (mode) {
                    // Modes 2 and 3 rebuild the whole map and engine for the swapped points, not
                    // just the route line.
                    1 -> planBaiduRoute()
                    2 -> showBikeMap()
                    3 -> showWalkMap()
                }
            }
        })
        // The three tabs stand for route indices 0, 1 and 2, in the same order in which
        // loadRoutePlanItems binds them and the map click listener highlights them.
        ViewClickBinder.bind(requireView().findViewById<View>(R.id.zgbda), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                selectRouteTab(0)
            }
        })
        ViewClickBinder.bind(requireView().findViewById<View>(R.id.eyyjsbh), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                selectRouteTab(1)
            }
        })
        ViewClickBinder.bind(requireView().findViewById<View>(R.id.gmxypb), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                selectRouteTab(2)
            }
        })
        // Switching transport hides the old summary before planning the new route.
        requireView().findViewById<RadioGroup>(R.id.simcl_nbnaec)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    // A RadioGroup reports only changes, so tapping the option that is already
                    // checked does not re-plan.
                    R.id.urrnju_fxjwty -> {
                        // mode is set before planning so that later swaps, back presses and list
                        // taps re-plan with the same transport.
                        mode = 2
                        requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = GONE
                        showBikeMap()
                    }

                    R.id.fzuvtk_chxuoj -> {
                        mode = 3
                        requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = GONE
                        showWalkMap()
                    }

                    R.id.nmite_ewquen -> {
                        mode = 1
                        routeReady = true
                        requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = GONE
                        planBaiduRoute()
                    }
                }
            }
        // Both riding options re-run showBikeMap, which re-plans with the checked hrzsyj state.
        requireView().findViewById<RadioGroup>(R.id.sshcv_zbbba).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.hrzsyj -> showBikeMap()
                R.id.fjkzim_pmolyn -> showBikeMap()
            }
        }
        ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.bgahz), object : ViewClickBinder.ClickListener {
            override fun onClick() {
                startNavigation()
            }
        })
    }

    /**
     * Opens the search panel for the point that inputMode names. setText fires the text watcher,
     * so a non-empty prefill at once requests suggestions for it and shows the clear button.
     * Example: after a swap moves the user's location to the end, inputMode 2 prefills
     * startAddrText instead of endName.
     */
    private fun applyInputMode() {
        // inputMode 2 edits the end point and 1 edits the start point. A point equal to the
        // current location is prefilled with its address text rather than its name. The cursor
        // goes to the end of the text.
        if (inputMode == 2) {
            if (endLat == myLat && endLng == myLng) {
                requireView().findViewById<EditText>(R.id.embskw).setText(startAddrText)
                requireView().findViewById<EditText>(R.id.embskw).requestFocus()
                requireView().findViewById<EditText>(R.id.embskw).setSelection(startAddrText.length)
                // The keyboard is shown after focus is requested, so it opens for the search box.
                requireView().findViewById<EditText>(R.id.embskw).showKeyboard()
            } else {
                requireView().findViewById<EditText>(R.id.embskw).setText(endName)
                requireView().findViewById<EditText>(R.id.embskw).requestFocus()
                requireView().findViewById<EditText>(R.id.embskw).setSelection(endName.length)
                requireView().findViewById<EditText>(R.id.embskw).showKeyboard()
            }
        } else {
            if (startLat == myLat && startLng == myLng) {
                requireView().findViewById<EditText>(R.id.embskw).setText(startAddrText)
                requireView().findViewById<EditText>(R.id.embskw).requestFocus()
                requireView().findViewById<EditText>(R.id.embskw).setSelection(startAddrText.length)
                requireView().findViewById<EditText>(R.id.embskw).showKeyboard()
            } else {
                requireView().findViewById<EditText>(R.id.embskw).setText(startName)
                requireView().findViewById<EditText>(R.id.embskw).requestFocus()
                requireView().findViewById<EditText>(R.id.embskw).setSelection(startName.length)
                requireView().findViewById<EditText>(R.id.embskw).showKeyboard()
            }
        }
        // This shows the search and list panels and hides the route summary.
        requireView().findViewById<RelativeLayout>(R.id.inee).visibility = VISIBLE
        requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.dtgqfm).visibility = GONE
        // mrjcy is hidden here along with the summary. Returning to bike mode through updateLayout
        // shows it again through showBikeMap.
        requireView().findViewById<FrameLayout>(R.id.mrjcy).visibility = GONE
        requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = GONE
    }

    /**
     * Defaults to 2, so a list tap made before either label has been tapped sets the end point.
     */
    private var inputMode = 2

    /**
     * Fills the list with recorded places under the 搜索记录 header. A later suggestion reply replaces
     * both the entries and the header.
     */
    override fun showSearchHistory() {
        val history = SearchHistory.historyList()
        // With no history, the list panel is hidden.
        if (history.size <= 0) {
            requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.neywxrm_ciptc).text = "搜索记录"
            routeAdapter?.ナビりりナ퉁りりり퉁(history)
        }
        requireActivity().bindView(requireView().findViewById<FrameLayout>(R.id.sgvtjx))
    }

    /**
     * Fed by the walkingSearch in planWalkRoute. The helper plan sent with it draws the map on its
     * own, so the tab and the map update separately.
     */
    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
        // A null result or RESULT_NOT_FOUND only logs. Other errors still show the summary panel,
        // but only NO_ERROR with at least one line fills it. Only the first line is shown, and
        // tabs 2 and 3 are hidden.
        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // The ambiguous-address case only logs, and no suggested addresses are read.
            logDebug("起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息")
        } else if (walkingRouteResult != null && walkingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            logDebug("路线加载中")
            requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = VISIBLE
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                val routeLines: List<WalkingRouteLine> = walkingRouteResult.routeLines
                if (!routeLines.isEmpty()) {
                    // 步行路线
                    val routeLine: RouteLine<*> = routeLines[0]
                    val duration = routeLine.duration
                    // Example: 3725 s gives "1小时2分钟", and 1800 s gives "30分钟". Leftover seconds
                    // are dropped.
                    val durationText = if (duration / 3600 == 0) {
                        (duration / 60).toString() + "分钟"
                    } else {
                        (duration / 3600).toString() + "小时" +
                                (duration % 3600 / 60).toString() + "分钟"
                    }
                    // Unlike bindRouteItem, exactly 1000 m gives 1.0公里 here, because the test is
                    // distance / 1000 == 0.
                    val distance = routeLine.distance
                    // Under 1000 m the value is shown in whole metres, e.g. 850 gives "850米". From
                    // 1000 up it is shown in km with one decimal, e.g. 2345 gives "2.3公里".
                    val distanceText = if (distance / 1000 == 0) {
                        distance.toString() + "米"
                    } else {
                        val format = String.format("%.1f", (distance / 1000f))
                        "${format}公里"
                    }
                    // For bike and walk only the first tab is used. It is marked selected directly
                    // rather than through selectRouteTab, so the navigation SDK's route selection
                    // is left untouched.
                    requireView().findViewById<View>(R.id.zgbda).isSelected = true
                    requireView().findViewById<View>(R.id.zgbda).visibility = VISIBLE
                    // loadRoutePlanItems shows these two tabs again after a car plan with enough
                    // routes.
                    requireView().findViewById<View>(R.id.eyyjsbh).visibility = GONE
                    requireView().findViewById<View>(R.id.gmxypb).visibility = GONE
                    // The label is a fixed text, not one taken from the result.
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.hrua_bbphatz).text = "推荐路线"
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.fmdp).text = durationText
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.yniufdn).text = distanceText
                }
            }
        } else {
            logDebug("抱歉，未找到结果")
        }
    }

    /**
     * No driving search is sent through routePlanSearch here, and car summaries come through
     * routeHandler, so this only logs.
     */
    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        logDebug("驾车路线结果回调")
    }

    /**
     * Mirrors onGetWalkingRouteResult branch for branch, with the same duration and distance
     * formats, for the bikingSearch sent in planBikeRoute.
     */
    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
        if (bikingRouteResult != null && bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            logDebug("起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息")
        } else if (bikingRouteResult != null && bikingRouteResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            logDebug("路线加载中")
            requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = VISIBLE
            if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                val routeLines: List<BikingRouteLine> = bikingRouteResult.routeLines
                if (!routeLines.isEmpty()) {
                    // 骑行路线
                    val routeLine: RouteLine<*> = routeLines[0]
                    val duration = routeLine.duration
                    val durationText = if (duration / 3600 == 0) {
                        (duration / 60).toString() + "分钟"
                    } else {
                        (duration / 3600).toString() + "小时" +
                                (duration % 3600 / 60).toString() + "分钟"
                    }
                    val distance = routeLine.distance
                    val distanceText = if (distance / 1000 == 0) {
                        distance.toString() + "米"
                    } else {
                        val format = String.format("%.1f", (distance / 1000f))
                        "${format}公里"
                    }
                    requireView().findViewById<View>(R.id.zgbda).isSelected = true
                    requireView().findViewById<View>(R.id.zgbda).visibility = VISIBLE
                    requireView().findViewById<View>(R.id.eyyjsbh).visibility = GONE
                    requireView().findViewById<View>(R.id.gmxypb).visibility = GONE
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.hrua_bbphatz).text = "推荐路线"
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.fmdp).text = durationText
                    requireView().findViewById<View>(R.id.zgbda).findViewById<TextView>(R.id.yniufdn).text = distanceText
                }
            }
        } else {
            logDebug("抱歉，未找到结果")
        }
    }

    /**
     * The listener interface requires these. No indoor, transit, mass transit or integral search
     * is sent, so they do nothing.
     */
    override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
    }

    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
    }

    override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
    }

    override fun onGetIntegralRouteResult(integralRouteResult: IntegralRouteResult?) {
    }

    override fun onGetSuggestionResult(res: SuggestionResult?) {
        // A null res and an empty list both take the else branch below.
        val suggest: MutableList<SuggestionResult.SuggestionInfo>? = res?.getAllSuggestions()
        if (suggest != null && suggest.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.neywxrm_ciptc).text = "相关地址"
            // Removal goes through the iterator, because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            val iterator = suggest.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Entries with an empty address or no point are removed in place, since they
                // cannot become route endpoints. If all of them are removed, the list is empty but
                // the header still reads "相关地址".
                if (item.address.length == 0 || item.pt == null) {
                    iterator.remove()
                }
            }
            routeAdapter?.ナビりりナ퉁りりり퉁(suggest)
        } else {
            // With no suggestions, the list stays visible with a blank header and the adapter's
            // empty view.
            requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = VISIBLE
            requireView().findViewById<TextView>(R.id.neywxrm_ciptc).text = ""
            routeAdapter?.ナビりりナ퉁りりり퉁(arrayListOf<SuggestionResult.SuggestionInfo>())
            routeAdapter?.션베퉁션(R.layout.adapter_empty_view)
        }
    }

    /**
     * Releases the route manager, both searches, the MapView and any guide launch still waiting.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy()
        suggestionSearch!!.destroy()
        routePlanSearch?.destroy()
        mainHandler.removeCallbacksAndMessages(null)
        mapView?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // While suppressResume is set, the whole resume path is skipped, including the route
        // manager and map resume.
        if (suppressResume) return
        BaiduNaviManagerFactory.getRouteResultManager().onResume()
        // Only mode 1 re-plans on resume. In bike or walk mode the existing MapView is just
        // resumed, and in mode -1 nothing is planned until a place is picked.
        mapView?.onResume()
        // Coming back in mode 1 redraws the labels and runs a fresh plan.
        if (mode == 1) updateLayout()
        // pendingNavi is consumed once, so returning from guidance runs the login check a single
        // time.
        if (pendingNavi) {
            pendingNavi = false
            checkLoginThen(requireActivity()) {}
        }
    }

    /**
     * Mirrors onResume for the route result manager and for whichever MapView is current. A
     * MapView replaced since the last resume is not paused here, because it was destroyed when it
     * was replaced.
     */
    override fun onPause() {
        super.onPause()
        BaiduNaviManagerFactory.getRouteResultManager().onPause()
        mapView?.onPause()
    }

    /**
     * Leaves the search panel for the route view. The labels are refreshed from the current
     * points, the plan for the current mode is started and the keyboard is hidden last.
     */
    private fun updateLayout() {
        // Hides the search panel inee and the list veuqys_szrv and shows the route header dtgqfm,
        // the reverse of what applyInputMode does.
        requireView().findViewById<RelativeLayout>(R.id.inee).visibility = GONE
        requireView().findViewById<LinearLayout>(R.id.veuqys_szrv).visibility = GONE
        requireView().findViewById<RelativeLayout>(R.id.dtgqfm).visibility = VISIBLE
        // The coordinates are compared exactly, so a picked place a few metres from the user still
        // shows its own name.
        if (startLat == myLat && startLng == myLng) {
            requireView().findViewById<TextView>(R.id.rgctyst_ouufor).text = "我的位置"
        } else {
            requireView().findViewById<TextView>(R.id.rgctyst_ouufor).text = startName
        }
        if (endLat == myLat && endLng == myLng) {
            requireView().findViewById<TextView>(R.id.uorv).text = "我的位置"
        } else {
            requireView().findViewById<TextView>(R.id.uorv).text = endName
        }
        // No code in this fragment assigns mode 0, so the else branch in practice covers -1 and 1.
        when (mode) {
            2 -> showBikeMap()
            3 -> showWalkMap()
            else -> planBaiduRoute()
        }
        requireView().findViewById<EditText>(R.id.embskw).hideKeyboard()
    }

    /**
     * Plans through the navigation SDK. Results arrive as messages on routeHandler, not as a
     * return value. The container is cleared first, so any bike or walk MapView is removed before
     * the yellow tips are added to it.
     */
    private fun planBaiduRoute() {
        // The detached MapView is not destroyed here. It stays in mapView until the next bike or
        // walk display destroys it.
        requireView().findViewById<FrameLayout>(R.id.kltrfdl).removeAllViews()
        // mrjcy is hidden for car plans just as for walking, and only showBikeMap shows it.
        requireView().findViewById<FrameLayout>(R.id.mrjcy).visibility = GONE
        // Pinning mode to 1 makes later swaps, back presses and onResume re-plan this way. This
        // holds even when updateLayout got here from mode 0 or -1.
        mode = 1
        // The yellow tips go into the container kltrfdl, which was just cleared and which bike and
        // walk use for their MapView.
        BaiduNaviManagerFactory.getRouteResultManager()
            .addYellowTipsToContainer(requireView().findViewById<FrameLayout>(R.id.kltrfdl))
        // Each node carries its label as both its name and its description.
        val list = arrayListOf<BNRoutePlanNode>()
        val sNode = BNRoutePlanNode.Builder()
            .latitude(startLat)
            .longitude(startLng)
            .name(startName)
            .description(startName)
            .build()
        val eNode = BNRoutePlanNode.Builder()
            .latitude(endLat)
            .longitude(endLng)
            .name(endName)
            .description(endName)
            .build()
        // Start is added before end. Swapping the points only changes which coordinates go into
        // each slot.
        list.add(sNode)
        list.add(eNode)
        val bundle = Bundle()
        bundle.putInt("calc_route_vehicle_type", 1)
        // Any running cruise is stopped before a new plan is requested.
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise()
        }
        // loadRoutePlanItems later reads the routes from the route plan manager, not from any
        // message payload.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, routeType, bundle, routeHandler)
    }

    /**
     * Starts guidance for the current mode. Modes 0 and -1 match no branch, so the button does
     * nothing until a route mode has been picked. pendingNavi is set so the next onResume can run
     * the login check once.
     */
    private fun startNavigation() {
        suppressResume = true
        suppressResume = false
        when (mode) {
            1 -> {
                pendingNavi = true
                // Guidance starts before the guide page is added, and that page is placed in the
                // container nvf.
                BaiduNaviManagerFactory.getRouteResultManager().startNavi()
                // addToBackStack lets a back press remove the guide page and show this screen
                // again.
                activity!!.supportFragmentManager.beginTransaction().apply {
                    add(R.id.nvf, NavigationGuideFragment(), "NavigationGuide")
                    addToBackStack(null)
                    commit()
                }
            }

            2 -> {
                showBikeMap()
                // The guide activity opens one second after showBikeMap, which has just re-created
                // the map, re-initialised the bike engine and started a new plan. Nothing here
                // waits for those callbacks; pendingNavi is set only when the delayed launch
                // actually runs.
                mainHandler.postDelayed({
                    pendingNavi = true
                    requireActivity().startActivity<BikeGuideActivity>()
                }, 1000)
            }

            // The same delayed launch as in mode 2, but with the walk map, the walk engine and
            // WalkGuideActivity.
            3 -> {
                showWalkMap()
                mainHandler.postDelayed({
                    pendingNavi = true
                    requireActivity().startActivity<WalkGuideActivity>()
                }, 1000)
            }
        }
    }

    /**
     * Example: 3725 gives "1小时2分", and 59 gives "0分".
     */
    private fun formatDuration(seconds: Int): String =
        if (seconds < 3600) "${seconds / 60}分" else "${seconds / 3600}小时${seconds % 3600 / 60}分"

    // 显示步行地图
    private fun showWalkMap() {
        // Every call destroys the old MapView and puts a new one in the container. mapView then
        // refers to the newest one, which gets onPause, onResume and onDestroy from this fragment.
        mapView?.onDestroy()
        mapView = MapView(requireActivity())
        requireView().findViewById<FrameLayout>(R.id.kltrfdl).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.kltrfdl).addView(mapView)
        // The location dot is placed at the user's position with a zero accuracy radius, whatever
        // the start point is.
        val locData = MyLocationData.Builder().accuracy(0F).latitude(myLat).longitude(myLng).build()
        mapView?.map?.setMyLocationData(locData)
        // Because the camera follows the user, a start or end far away may be off screen when the
        // map first appears.
        val ll = LatLng(myLat, myLng)
        val builder = MapStatus.Builder()
        // The camera centres on the user's own location at zoom 15, not on the start point.
        builder.target(ll).zoom(15f)
        mapView?.map?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        // The option panel mrjcy is hidden for walking; showBikeMap shows it.
        requireView().findViewById<FrameLayout>(R.id.mrjcy).visibility = GONE
        // The start marker has the higher zIndex, so it is drawn above the end marker when the two
        // overlap.
        val optionStart =
            MarkerOptions().position(LatLng(startLat, startLng)).icon(startIcon).zIndex(9)
                .draggable(true)
        // No drag listener is set, so dragging either marker does not change startLat, startLng,
        // endLat or endLng.
        val startMarker = mapView!!.map.addOverlay(optionStart) as Marker
        startMarker.isDraggable = true
        val optionEnd =
            MarkerOptions().position(LatLng(endLat, endLng)).icon(endIcon).zIndex(5)
        val endMarker = mapView!!.map.addOverlay(optionEnd) as Marker
        // The end marker is made draggable only here, because its options leave draggable unset.
        endMarker.isDraggable = true

        try {
            // Only one navi engine is kept alive. The bike engine is released only if it was the
            // last engine this fragment initialised. A failed init releases the walk engine, and
            // any exception is printed and swallowed, leaving the map shown without a route.
            if (naviEngineType == NaviEngineType.BIKENAVI && BikeNavigateHelper.getInstance().isInitEngine) {
                BikeNavigateHelper.getInstance().unInitNaviEngine()
            }
            // Recorded before the init result arrives, so after a failed init the next showBikeMap
            // still sees WALKNAVI in its release check.
            naviEngineType = NaviEngineType.WALKNAVI
            WalkNavigateHelper.getInstance()
                .initNaviEngine(requireActivity(), EngineOptions.Builder().setLanguageType(MapLanguage.CHINESE).build(),
                    object : IWEngineInitListener {
                        override fun engineInitSuccess() {
                            // Route planning starts only after the engine reports success, so
                            // planWalkRoute never runs on a walk engine that failed to start.
                            planWalkRoute()
                        }

                        override fun engineInitFail() {
                            // After a failed init the walk engine is released and no walk plan is
                            // made for this display.
                            WalkNavigateHelper.getInstance().unInitNaviEngine()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 步行算路
    private fun planWalkRoute() {
        // Called only from the walk engine's success callback. The start and end are read from the
        // fields at that moment, so a swap made during init is included.
        val startNodeInfo = WalkRouteNodeInfo()
        startNodeInfo.setLocation(LatLng(startLat, startLng))
        val endNodeInfo = WalkRouteNodeInfo()
        endNodeInfo.setLocation(LatLng(endLat, endLng))
        val walkNaviLaunchParam = WalkNaviLaunchParam()
            .startNodeInfo(startNodeInfo)
            .endNodeInfo(endNodeInfo)
            .extraNaviMode(0)
        // Two plans run for the same points. The search result feeds onGetWalkingRouteResult,
        // which fills the summary tab. The helper plan draws the route on mapView.
        val startNode = PlanNode.withLocation(LatLng(startLat, startLng))
        val endNode = PlanNode.withLocation(LatLng(endLat, endLng))
        val option = WalkingRoutePlanOption().from(startNode).to(endNode)
        routePlanSearch!!.walkingSearch(option)
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(walkNaviLaunchParam, object : IWRoutePlanListener {
            override fun onRoutePlanStart() {

            }

            override fun onRoutePlanSuccess() {
                // mapView is read when this callback runs, so the route is drawn on whichever
                // MapView is current at that time, which may be one built after this plan started.
                WalkNavigateHelper.getInstance().displayRoutePlanResult(mapView, null)
            }

            // A failed helper plan is ignored, and the map keeps its two markers with no route
            // line.
            override fun onRoutePlanFail(walkRoutePlanError: WalkRoutePlanError) {

            }
        })
    }

    // 显示骑行地图
    private fun showBikeMap() {
        // Rebuilds the map the same way as showWalkMap, except that the mrjcy panel is shown and
        // the walk engine is the one released before the bike engine starts.
        mapView?.onDestroy()
        mapView = MapView(requireActivity())
        requireView().findViewById<FrameLayout>(R.id.kltrfdl).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.kltrfdl).addView(mapView)
        val locData =
            MyLocationData.Builder().accuracy(0F).latitude(myLat).longitude(myLng).build()
        mapView?.map?.setMyLocationData(locData)
        val ll = LatLng(myLat, myLng)
        val builder = MapStatus.Builder()
        builder.target(ll).zoom(15f)
        mapView?.map?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        requireView().findViewById<FrameLayout>(R.id.mrjcy).visibility = VISIBLE
        val optionStart = MarkerOptions()
            .position(LatLng(startLat, startLng))
            .icon(startIcon)
            .zIndex(9)
            .draggable(true)
        val startMarker = mapView!!.map.addOverlay(optionStart) as Marker
        startMarker.isDraggable = true
        val optionEnd = MarkerOptions()
            .position(LatLng(endLat, endLng))
            .icon(endIcon)
            .zIndex(5)
        val endMarker = mapView!!.map.addOverlay(optionEnd) as Marker
        endMarker.isDraggable = true
        try {
            if (naviEngineType == NaviEngineType.WALKNAVI && WalkNavigateHelper.getInstance().isInitEngine) {
                WalkNavigateHelper.getInstance().unInitNaviEngine()
            }
            naviEngineType = NaviEngineType.BIKENAVI
            BikeNavigateHelper.getInstance()
                .initNaviEngine(requireActivity(), EngineOptions.Builder().setLanguageType(MapLanguage.CHINESE).build(),
                    object : IBEngineInitListener {
                        override fun engineInitSuccess() {
                            // planBikeRoute reads the hrzsyj choice at this point, after init, and
                            // not at the moment the riding option was tapped.
                            planBikeRoute()
                        }

                        override fun engineInitFail() {
                            // As with walking, a failed init releases the bike engine and no bike
                            // plan is made.
                            BikeNavigateHelper.getInstance().unInitNaviEngine()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills one tab from a car route item with its label, duration and length. SetTextI18n is
     * suppressed because the unit strings are joined in code.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRouteItem(tab: View, itemData: BNRoutePlanItem) {
        tab.findViewById<TextView>(R.id.hrua_bbphatz).text = itemData.pusLabelName
        // passTime goes to formatDuration, which treats it as seconds, so this tab reads 分 where
        // the bike and walk summaries read 分钟.
        tab.findViewById<TextView>(R.id.fmdp).text = formatDuration(itemData.passTime.toInt())
        val yniufdn = tab.findViewById<TextView>(R.id.yniufdn)
        // Whole kilometres, truncated: 1999 gives "1公里", while exactly 1000 gives "1000米".
        if (itemData.length.toInt() > 1000) {
            val length = itemData.length.toInt() / 1000
            yniufdn.text = "${length}公里"
        } else {
            yniufdn.text = itemData.length.toInt().toString() + "米"
        }
    }

    // 骑行算路
    private fun planBikeRoute() {
        // Called only after the bike engine reports success. Both the helper plan and the search
        // read the current start and end fields.
        val startNodeInfo = BikeRouteNodeInfo()
        startNodeInfo.setLocation(LatLng(startLat, startLng))
        val endNodeInfo = BikeRouteNodeInfo()
        endNodeInfo.setLocation(LatLng(endLat, endLng))
        val bikeNaviLaunchParam = BikeNaviLaunchParam()
            .startNodeInfo(startNodeInfo)
            .endNodeInfo(endNodeInfo)
            .vehicle(if (requireView().findViewById<RadioButton>(R.id.hrzsyj).isChecked) 0 else 1)
        // The search request uses the same hrzsyj choice as vehicle() above, so the summary tab
        // and the drawn route always agree on riding type.
        val startNode = PlanNode.withLocation(LatLng(startLat, startLng))
        val endNode = PlanNode.withLocation(LatLng(endLat, endLng))
        val option = BikingRoutePlanOption().from(startNode).to(endNode)
            .ridingType(if (requireView().findViewById<RadioButton>(R.id.hrzsyj).isChecked) 0 else 1)
        routePlanSearch!!.bikingSearch(option)
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(bikeNaviLaunchParam,
            object : IBRoutePlanListener {
                override fun onRoutePlanStart() {

                }

                override fun onRoutePlanSuccess() {
                    // As with walking, the route is drawn on whichever MapView is current when the
                    // plan succeeds.
                    BikeNavigateHelper.getInstance()
                        .displayRoutePlanResult(mapView, null)
                }

                // Failure is ignored, leaving the markers without a route.
                override fun onRoutePlanFail(bikeRoutePlanError: BikeRoutePlanError) {

                }
            })
    }

    // 选择路线
    private fun selectRouteTab(index: Int) {
        // Indexes 0 and 1 do not check how many routes exist. loadRoutePlanItems hides tab eyyjsbh
        // when there is only one route, and a hidden tab takes no taps.
        when (index) {
            0 -> {
                requireView().findViewById<View>(R.id.zgbda).isSelected = true
                requireView().findViewById<View>(R.id.eyyjsbh).isSelected = false
                requireView().findViewById<View>(R.id.gmxypb).isSelected = false
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(0)
                BaiduNaviManagerFactory.getRouteResultManager().fullView()
            }
            1 -> {
                requireView().findViewById<View>(R.id.zgbda).isSelected = false
                requireView().findViewById<View>(R.id.eyyjsbh).isSelected = true
                requireView().findViewById<View>(R.id.gmxypb).isSelected = false
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(1)
                BaiduNaviManagerFactory.getRouteResultManager().fullView()
            }
            2 -> {
                // The third tab exists only when at least three routes were planned.
                if (routePlanItems!!.size < 3) return
                requireView().findViewById<View>(R.id.zgbda).isSelected = false
                requireView().findViewById<View>(R.id.eyyjsbh).isSelected = false
                requireView().findViewById<View>(R.id.gmxypb).isSelected = true
                BaiduNaviManagerFactory.getRouteResultManager().selectRoute(2)
                BaiduNaviManagerFactory.getRouteResultManager().fullView()
            }
        }
    }

    // 加载路径规划结果
    private fun loadRoutePlanItems() {
        // Read fresh on every 1002 message, replacing the items that selectRouteTab checks.
        routePlanItems = BaiduNaviManagerFactory.getRoutePlanManager().routePlanInfo?.routeTabInfos
        // If the SDK has no route info yet, the tabs stay as they are.
        if (routePlanItems != null) {
            // The summary panel is shown once route info exists, even with zero items. Example:
            // zero items shows the panel, hides the second and third tabs and leaves zgbda with
            // its earlier texts.
            requireView().findViewById<LinearLayout>(R.id.yhnrkwv_bjmgtyg).visibility = VISIBLE
            // 路线1
            if (routePlanItems != null) {
                if (routePlanItems!!.size > 0) {
                    // Tab zgbda is bound but its visibility is never changed here. It stays as set
                    // earlier, for example VISIBLE after a bike or walk result.
                    bindRouteItem(requireView().findViewById<View>(R.id.zgbda), routePlanItems!![0])
                }
                // 路线2
                if (routePlanItems!!.size > 1) {
                    bindRouteItem(requireView().findViewById<View>(R.id.eyyjsbh), routePlanItems!![1])
                    requireView().findViewById<View>(R.id.eyyjsbh).visibility = VISIBLE
                } else {
                    // Example: with one route only zgbda is bound, and both the second and third
                    // tabs are hidden.
                    requireView().findViewById<View>(R.id.eyyjsbh).visibility = GONE
                }
                // 路线3
                if (routePlanItems!!.size > 2) {
                    bindRouteItem(requireView().findViewById<View>(R.id.gmxypb), routePlanItems!![2])
                    requireView().findViewById<View>(R.id.gmxypb).visibility = VISIBLE
                } else {
                    // Tabs beyond the number of planned routes are hidden, and the first tab is
                    // always selected afterwards.
                    requireView().findViewById<View>(R.id.gmxypb).visibility = GONE
                }
            }
            // 默认选中第一条路线
            requireView().findViewById<View>(R.id.zgbda).isSelected = true
            // selectRouteTab(0) also selects route 0 in the SDK and calls fullView, so every new
            // plan resets a chosen second or third route back to the first.
            selectRouteTab(0)
        }
    }
}
