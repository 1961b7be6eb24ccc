package app.ui.BaseFragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 页面基类：加载 getLayoutId() 的布局，视图创建后依次调用 initViews、initMap、initView、showSearchHistory，
 * 视图销毁时调用 onDetachView 和 resetState
 */
abstract class BaseViewFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun initMap() {}

    open fun initView() {}

    open fun showSearchHistory() {}

    open fun onDetachView() {}

    open fun resetState() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initMap()
        initView()
        showSearchHistory()
    }

    override fun onDestroyView() {
        onDetachView()
        resetState()
        super.onDestroyView()
    }
}
