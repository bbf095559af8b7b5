/*
 * A data class request with one survey question's answer. Each answer kind and the skipped flag
 * are nullable, and the response is typed to EmptyResponse.
 */
package com.pm.data.request

import com.pm.data.DataRequest
import com.pm.data.EmptyResponse

/**
 * Sends your answer to a survey
 */
data class SurveyAnswerRequest(
        val questionNumber: Int,
        val numberAnswer: Int?,
        val booleanAnswer: Boolean?,
        val textAnswer: String?,
        val skipped: Boolean?
) : DataRequest<EmptyResponse>() {
    override fun getDataType(): Class<EmptyResponse> {
        return EmptyResponse::class.java
    }
}
