package com.km.inapppurchase;

/**
 * Listener that gets called when sku details are loaded.
 * If app wants to update any UI it can show SKU price information returned by getPriceInfo().
 *
 */
public interface SkuDetailsListener {
	public void onSkuLoaded();
}
