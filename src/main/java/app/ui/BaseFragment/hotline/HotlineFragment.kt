/*
 * Shows two lists of phone numbers on one screen, each in its own RecyclerView with its own
 * HotlineAdapter, and switches between them with two tappable headers. initViews does all the
 * wiring: it creates and attaches both adapters, fills them with fixed entries, hands each adapter
 * a callback that dials the chosen row, and then binds the two headers. Each header handler
 * restyles both titles and both markers and leaves exactly one list visible, so the two handlers
 * mirror each other and must be changed together. Dialing goes through callPhone, which only opens
 * the dialer.
 */
package app.ui.BaseFragment.hotline

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.device.ViewClickBinder
import com.cs.mappilot.bdtdh.R
import app.ui.BaseFragment.base.BaseViewFragment

/**
 * 保险和救援
 */
class HotlineFragment : BaseViewFragment() {
    /**
     * Kept as fields so that the data setup and the callbacks can reach each adapter after
     * initViews creates it; both are null until then.
     */
    var rescueAdapter: HotlineAdapter? = null
    var insuranceAdapter: HotlineAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hotline
    }

    override fun onDetachView() {
    }

    override fun initViews() {
        // 初始化RecyclerView
        rescueAdapter = HotlineAdapter()
        // view!! throws if the fragment has no view yet, so this has to run after the layout is
        // inflated; each list gets a vertical LinearLayoutManager before its adapter.
        view!!.findViewById<RecyclerView>(R.id.xyqpp).layoutManager =
            LinearLayoutManager(requireActivity())
        view!!.findViewById<RecyclerView>(R.id.xyqpp).adapter = rescueAdapter

        insuranceAdapter = HotlineAdapter()
        view!!.findViewById<RecyclerView>(R.id.dlku_xzrfmd).layoutManager =
            LinearLayoutManager(requireActivity())
        view!!.findViewById<RecyclerView>(R.id.dlku_xzrfmd).adapter = insuranceAdapter

        // 设置数据
        setupRescueData()
        setupInsuranceData()

        // 设置点击事件
        rescueAdapter?.ビりりり퉁ビ베({adapter, view, position ->
            val item = adapter.getItem(position)
            callPhone(item.phone)
        })

        insuranceAdapter?.ビりりり퉁ビ베({adapter, view, position ->
            val item = adapter.getItem(position)

            callPhone(item.phone)
        })


        // Choosing this header makes its title 17sp bold and shows its marker. The other title
        // drops to 14sp normal and its marker is hidden with INVISIBLE, which keeps its space.
        // Only the xyqpp list stays visible, while dlku_xzrfmd is set to GONE.
        ViewClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.sntehbu_jergcy), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireView().findViewById<TextView>(R.id.vtyayg_skhhjlf).textSize = 17f
                requireView().findViewById<TextView>(R.id.vtyayg_skhhjlf).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                requireView().findViewById<ImageView>(R.id.wsttgw_fecaazf).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.jexcbp).textSize = 14f
                requireView().findViewById<TextView>(R.id.jexcbp).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                requireView().findViewById<ImageView>(R.id.cvhj).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.xyqpp).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.dlku_xzrfmd).visibility =
                    View.GONE
            }
        })
        // Mirror of the handler above: the dlku_xzrfmd list becomes visible and xyqpp is set to
        // GONE, with the text sizes, weights and marker visibility swapped.
        ViewClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.pqaoli_nntzwl), object :
            ViewClickBinder.ClickListener {
            override fun onClick() {
                requireView().findViewById<TextView>(R.id.vtyayg_skhhjlf).textSize = 14f
                requireView().findViewById<TextView>(R.id.vtyayg_skhhjlf).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                requireView().findViewById<ImageView>(R.id.wsttgw_fecaazf).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.jexcbp).textSize = 17f
                requireView().findViewById<TextView>(R.id.jexcbp).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                requireView().findViewById<ImageView>(R.id.cvhj).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.xyqpp).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.dlku_xzrfmd).visibility =
                    View.VISIBLE
            }
        })
    }


    /**
     * Builds a fixed six-entry list in code, so nothing is loaded at runtime and changing a number
     * means editing these lines.
     */
    private fun setupRescueData() {
        val rescueList = ArrayList<HotlineItem>()
        rescueList.add(HotlineItem("平安车险免费救援", "9511转5转2", "9511"))
        rescueList.add(HotlineItem("太平洋车险免费救援", "9500转3转3", "9500"))
        rescueList.add(HotlineItem("人保车险免费救援", "9518转9", "9518"))
        rescueList.add(HotlineItem("大陆汽车免费救援", "400-818-1010", "400-818-1010"))
        rescueList.add(HotlineItem("中石化免费救援", "95105988转7", "95105988"))
        rescueList.add(HotlineItem("中联车盟道路救援", "400-810-820", "400-810-820"))
        rescueAdapter?.ナりナ베션(rescueList)
    }

    private fun setupInsuranceData() {
        val insuranceList = ArrayList<HotlineItem>()
        insuranceList.add(HotlineItem("平安保险", "9512", "9512"))
        insuranceList.add(HotlineItem("人寿保险", "95519", "95519"))
        insuranceList.add(HotlineItem("太平洋保险", "95500", "95500"))
        insuranceList.add(HotlineItem("人保保险", "95518", "95518"))
        insuranceList.add(HotlineItem("天安财险", "95505", "95505"))
        insuranceList.add(HotlineItem("中华财险", "95585", "95585"))
        insuranceAdapter?.ナりナ베션(insuranceList)
    }

    /**
     * ACTION_DIAL with a tel: URI only opens the dialer with the number filled in, so no call
     * permission is needed; if no app handles the intent, startActivity throws
     * ActivityNotFoundException.
     */
    fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Only defers to the base class; the adapter fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
