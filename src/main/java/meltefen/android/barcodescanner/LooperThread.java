/*
 * Background thread that owns the Looper behind AppHelper's shared Handler, so runnables posted to
 * that Handler run here one at a time.
 */
package meltefen.android.barcodescanner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

class LooperThread extends Thread {
	// Hands the Handler created on this thread over to the caller.
	public SynchronousQueue handlerQueue = new SynchronousQueue();

	@Override
	public void run() {
		// Gives this thread a Looper, so the Handler created below is
		// bound to this thread.
		Looper.prepare();
		try {
			// put blocks until AppHelper.getHandler takes the Handler, so the message loop starts
			// only after the handover.
			handlerQueue.put(new Handler());
		} catch (InterruptedException e) {
		}
		// Runs the message loop that processes the posted runnables.
		Looper.loop();
	}
}
