package com.pm.model.survey;

import com.pm.model.core.Response;

/**
 * Survey to show to the member.
 */
public class ShowSurveyResponse extends Response {
}
