/*
 * Profile tab placeholder built in code as one centred TextView, so no layout is inflated and the
 * container and saved state go unused.
 */
package tabs.view.pages.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 个人中心页
 */
class ProfileFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "个人中心"; gravity = Gravity.CENTER }
}
