package com.melviren.framework;

/**
 * Input
 * 
 * */
public class Input {

	// ATTRIBUTES //
	private boolean mAllowInputs;
	
	// CONSTRUCTORS //
	/** Input constructor.
	 * Initializes this object's private members.
	 * */
	public Input() {
		// Inputs start disabled. Nothing shown reads this flag.
		mAllowInputs = false;
	}
	
	// EVENTS //
	public void TapDown(int rX, int rY) {
	
		
	}
	
	/**
	 * Both handlers are empty placeholders and take no action.
	 */
	public void TapUp(int rX, int rY) {
		
	}
}
