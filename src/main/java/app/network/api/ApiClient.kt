package app.network.api

import app.common.device.AppSettings
import com.apoeior.mnsmnmrgsrg.KFJSKEFRGDGF
import com.bjaedhjas.akenmgr.KFJSKEFRGDHH
import com.cs.mappilot.bdtdh.R
import com.data.request.FeedbackRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 应用服务器的接口客户端。type 为服务类型，目前只有应用服务器（1）。
 * 服务器地址取设置项 api_base_url，未设置时取资源 R.string.api_base_url。
 */
class ApiClient(type: Int) {

    fun api(): Api = Retrofit.Builder()
        .baseUrl(AppSettings.preferences().getString("api_base_url") ?: KFJSKEFRGDGF.appContext().getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    interface Api {
        @POST("api/version")
        suspend fun requestVersion(@Body body: KFJSKEFRGDHH): ApiResponse<ConfigData>

        @POST("api/feedback")
        suspend fun submitFeedback(@Body body: FeedbackRequest): ApiResponse<Any?>
    }

    class ApiResponse<T>(val code: Int, val message: String, val data: T?)

    /**
     * configValue 为版本信息的 JSON 字符串，status 为 1 时才提示更新
     */
    class ConfigData(val configValue: String?, val status: Int)
}
