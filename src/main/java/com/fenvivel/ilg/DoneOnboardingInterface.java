package com.fenvivel.ilg;

/**
 * Callbacks from the onboarding pages back to the hosting activity.
 */
public interface DoneOnboardingInterface {
	/**
	 * Implementations leave onboarding without joining, or in joining mode.
	 */
	void doneOnboarding();
	void joinAfterOnboarding();
}
