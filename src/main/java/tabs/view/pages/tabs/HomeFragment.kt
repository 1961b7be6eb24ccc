package tabs.view.pages.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.permission.click
import app.ui.BaseFragment.hotline.HotlineFragment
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
        view.findViewById<View>(R.id.home_hotline).click { open(HotlineFragment::class.java) }
    }

    private fun open(screen: Class<out Fragment>, args: Bundle? = null) {
        startActivity(Intent(requireActivity(), HostActivity::class.java).putExtra("screen", screen.name).putExtra("args", args))
    }
}
