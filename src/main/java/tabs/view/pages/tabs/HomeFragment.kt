/*
 * Each of the three entries opens a full-screen fragment by starting HostActivity with the
 * fragment's class name and an optional argument bundle. The route entry builds its bundle from
 * LocationHelper's location info at click time.
 */
package tabs.view.pages.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.device.LocationHelper
import app.navigation.ui.route.RoutePlanFragment
import app.permission.click
import app.ui.BaseFragment.hotline.HotlineFragment
import com.baidu.location.BDLocation
import com.cs.mappilot.bdtdh.R
import com.torterel.ui.measure.MeasureMapFragment

/**
 * 首页：测距测面积、路线规划、救援热线的入口
 */
class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.home_measure).click { open(MeasureMapFragment::class.java) }
        view.findViewById<View>(R.id.home_route).click { open(RoutePlanFragment::class.java, routeArguments()) }
        view.findViewById<View>(R.id.home_hotline).click { open(HotlineFragment::class.java) }
    }

    /**
     * 路线规划的参数：最近一次成功定位的位置、城市和地址
     */
    private fun routeArguments(): Bundle {
        // Read when clicked, so the route screen gets whatever the helper last stored, not what it
        // held when the home tab opened.
        val info = LocationHelper.instance.locationInfo
        val args = Bundle()
        // The location goes in only when both coordinates exist. city and addrStr are always put,
        // even when they are null.
        if (info.latitude != null && info.longitude != null) {
            args.putParcelable("currentLocation", BDLocation().apply {
                latitude = info.latitude!!
                longitude = info.longitude!!
            })
        }
        args.putString("city", info.city)
        args.putString("addrStr", info.addrStr)
        return args
    }

    private fun open(screen: Class<out Fragment>, args: Bundle? = null) {
        // The class travels by name because HostActivity instantiates it through the fragment
        // factory. When args is null, getBundleExtra there returns null and the fragment gets no
        // arguments.
        startActivity(Intent(requireActivity(), HostActivity::class.java).putExtra("screen", screen.name).putExtra("args", args))
    }
}
