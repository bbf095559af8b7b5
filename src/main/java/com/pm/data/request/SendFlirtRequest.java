/*
 * Specializes the communication request for flirts. After super() runs, the constructor replaces
 * the parent's default type with Flirt, and the class adds a flirt id and a calling-feature value.
 */
package com.pm.data.request;

import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.FlirtCallingFeature;

public class SendFlirtRequest extends SendCommunicationRequest {

	public SendFlirtRequest() {
		super();
		setCommunicationType(CommunicationType.Flirt);
	}

	/**
	 * Stays 0 until setFlirtId is called, because the constructor does not set it.
	 */
	private int FlirtId;
	private FlirtCallingFeature Feature;


	public final FlirtCallingFeature getFeature() {
		return Feature;
	}

	public final void setFeature(FlirtCallingFeature value) {
		Feature = value;
	}

	public final int getFlirtId() {
		return FlirtId;
	}

	public final void setFlirtId(int value) {
		FlirtId = value;
	}

}
