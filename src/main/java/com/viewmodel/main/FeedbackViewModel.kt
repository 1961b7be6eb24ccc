/*
 * Sends feedback in viewModelScope and reports the outcome through one LiveData, so the screen
 * only has to observe toastMessage.
 */
package com.viewmodel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ApiClient
import com.data.request.FeedbackRequest
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {
    private val message = MutableLiveData<String>()

    /** 服务器返回的提示，或请求失败的提示 */
    val toastMessage: LiveData<String> = message

    /**
     * 提交反馈到应用服务器
     */
    fun submitFeedback(request: FeedbackRequest) {
        viewModelScope.launch {
            // The coroutine runs on the main dispatcher, so value can be set directly. Any
            // exception thrown while building the client or making the call becomes the fixed
            // retry text.
            message.value = try {
                ApiClient(1).api().submitFeedback(request).message
            } catch (e: Exception) {
                "提交失败，请检查网络后重试"
            }
        }
    }
}
