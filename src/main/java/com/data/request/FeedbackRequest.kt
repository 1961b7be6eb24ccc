/*
 * Plain mutable holder for one feedback submission, passed whole to the API's submitFeedback call;
 * feedbackType starts at 1.
 */
package com.data.request

/**
 * 意见反馈的请求内容
 */
class FeedbackRequest {
    var appSource: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var content: String = ""
    var contactInformation: String = ""
    var feedbackType: Int = 1
}
