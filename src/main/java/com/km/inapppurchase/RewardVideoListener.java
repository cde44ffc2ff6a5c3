package com.km.inapppurchase;

/**
 * Listener for reward videos
 *
 */
public interface RewardVideoListener {
	public void onRewarded();
}
