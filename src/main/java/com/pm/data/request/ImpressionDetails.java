/*
 * Holds the six values that describe one displayed package offer: where it was shown, which
 * package and price it was, and the term price and step. It has only a constructor and plain
 * getters and setters, so values are stored exactly as given, with no checks.
 */
package com.pm.data.request;

import java.math.BigDecimal;

public class ImpressionDetails {

	private String displayContext;
	private int displayPosition;
	private int packageId;
	private int packagePriceId;
	/**
	 * Kept as a BigDecimal so the price keeps its exact decimal digits rather than a binary
	 * floating approximation; null is accepted because nothing checks it.
	 */
	private BigDecimal packageTermPrice;
	private int packageTermStep;

	/**
	 * All six values must be supplied here, since there is no no-argument constructor.
	 */
	public ImpressionDetails(String displayContext, int displayPosition, int packageId, int packagePriceId, BigDecimal packageTermPrice, int packageTermStep) {
		this.displayContext = displayContext;
		this.displayPosition = displayPosition;
		this.packageId = packageId;
		this.packagePriceId = packagePriceId;
		this.packageTermPrice = packageTermPrice;
		this.packageTermStep = packageTermStep;
	}

	public String getDisplayContext() {
		return displayContext;
	}

	public void setDisplayContext(String displayContext) {
		this.displayContext = displayContext;
	}

	public int getDisplayPosition() {
		return displayPosition;
	}

	public void setDisplayPosition(int displayPosition) {
		this.displayPosition = displayPosition;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getPackagePriceId() {
		return packagePriceId;
	}

	public void setPackagePriceId(int packagePriceId) {
		this.packagePriceId = packagePriceId;
	}

	public BigDecimal getPackageTermPrice() {
		return packageTermPrice;
	}

	public void setPackageTermPrice(BigDecimal packageTermPrice) {
		this.packageTermPrice = packageTermPrice;
	}

	public int getPackageTermStep() {
		return packageTermStep;
	}

	public void setPackageTermStep(int packageTermStep) {
		this.packageTermStep = packageTermStep;
	}
}
