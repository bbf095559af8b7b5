/*
 * Contract that turns a SendCommunicationRequest into a SendCommunicationResponse.
 */
package com.pm.model.communication;

import com.pm.data.request.SendCommunicationRequest;

public interface ICommunicationService {
	public SendCommunicationResponse SendCommunication(SendCommunicationRequest request);
}
