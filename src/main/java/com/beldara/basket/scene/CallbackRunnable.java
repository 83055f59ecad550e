package com.beldara.basket.scene;

/**
 * This a callback util runnable, it executed the callback
 * method when running.
 */
public final class CallbackRunnable implements Runnable {

	private Callback callback;

	public CallbackRunnable(Callback callback) {
		this.callback = callback;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// A null callback is skipped, so the runnable can be posted without checking.
		if (this.callback != null) {
			this.callback.invoke();
		}
		// GC
		this.callback = null;
	}

}
