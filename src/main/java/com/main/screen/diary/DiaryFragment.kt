/*
 * Diary tab placeholder built in code as one centred TextView, so no layout is inflated and the
 * container and saved state go unused.
 */
package com.main.screen.diary

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 日记页
 */
class DiaryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "暂无日记"; gravity = Gravity.CENTER }
}
