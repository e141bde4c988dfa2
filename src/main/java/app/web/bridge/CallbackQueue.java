/*
 * Queues two kinds of native-to-JS traffic, plugin callbacks and plain JS messages, each under its
 * own lock. A Handler flushes them to the active Engine. Enqueuing posts handler message 0 or 1,
 * and the handler drains the matching list as a snapshot and hands it to the listener. Callbacks
 * flush at once, while messages wait until the BasePage reports ready, retrying with a growing
 * delay.
 */
package app.web.bridge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.web.base.BasePage;

import java.util.ArrayList;
import java.util.LinkedList;

public class CallbackQueue {


    /**
     * Listeners in the order they were added; the first one is used only while defaultListener is
     * null.
     */
    public ArrayList<Engine> listeners = new ArrayList();

    public final LinkedList<PendingCallback> callbacks;

    public final LinkedList<JsMessage> jsMessages;

    public final Object callbackLock;

    public final Object messageLock;

    public Engine defaultListener;

    public final BasePage engine;

    /**
     * Count of consecutive not-ready retries, capped at 3 and reset to 0 once the engine is ready.
     */
    public int retryCount;

    /**
     * Base delay in milliseconds, multiplied by retryCount + 1 for each retry.
     */
    public int retryDelay;

    public Handler handler;

    public CallbackQueue(BasePage engine) {
        this.callbacks = new LinkedList();
        this.jsMessages = new LinkedList();
        this.callbackLock = new Object();
        this.messageLock = new Object();
        this.defaultListener = null;
        this.retryCount = 0;
        this.retryDelay = 1000;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // both flushes run on that thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        CallbackQueue.this.flushCallbacks();
                        break;
                    case 1:
                        if (!CallbackQueue.this.getEngine().isReady()) {
                            // engine not ready yet: retry later with a growing delay
                            CallbackQueue.this.handler.removeMessages(msg.what);
                            // Removing first keeps at most one retry pending. Delays run 1000,
                            // 2000 and 3000 ms, then stay at 4000 ms because retryCount stops at
                            // 3.
                            CallbackQueue.this.handler.sendEmptyMessageDelayed(msg.what, (CallbackQueue.this.retryCount+1)*CallbackQueue.this.retryDelay);
                            if(CallbackQueue.this.retryCount<3) {
                                CallbackQueue.this.retryCount++;
                            }
                        } else {
                            CallbackQueue.this.retryCount = 0;
                            CallbackQueue.this.flushMessages();
                        }
                        break;
                }
            }
        };
        this.engine = engine;
    }

    public final void flushCallbacks() {
        synchronized (this.callbackLock) {
            // Snapshot and clear under the lock, so items enqueued during dispatch land in the
            // fresh list. With no listener the method returns and the snapshot is not put back.
            // Dispatch runs while the lock is held, so enqueueCallback blocks until it returns.
            LinkedList queueCopy = (LinkedList) this.callbacks.clone();
            this.callbacks.clear();

            if (queueCopy.size() > 0) {
                if (this.getActiveListener() == null) {
                    return;
                }

                this.getActiveListener().dispatchCallbacks(this, queueCopy);
            }

        }
    }

    public final void flushMessages() {
        synchronized (this.messageLock) {
            LinkedList jsMessagesCopy = (LinkedList) this.jsMessages.clone();
            this.jsMessages.clear();

            if (jsMessagesCopy.size() > 0) {
                if (this.getActiveListener() == null) {
                    return;
                }

                this.getActiveListener().dispatchMessages(this, jsMessagesCopy);
            }

        }
    }

    /**
     * Returns defaultListener when set, else the first added listener, else null.
     */
    public Engine getActiveListener() {
        if (this.defaultListener == null && this.listeners.size() > 0) {
            return this.listeners.get(0);
        } else {
            return this.defaultListener;
        }
    }

    public final void enqueueCallback(PendingCallback callbackContext) {
        synchronized (this.callbackLock) {
            this.callbacks.add(callbackContext);
        }
        this.handler.sendEmptyMessage(0);
    }

    public void addListener(Engine listeners) {

        this.listeners.add(listeners);
    }

    public BasePage getEngine() {
        return engine;
    }

    public void sendJsMessage(JsMessage message) {

        // Messages that are null or have an empty action are dropped without being queued.
        if (message != null && !TextUtils.isEmpty(message.getAction())) {
            this.enqueueJsMessage(message);
        }
    }

    public void sendPluginResult(PluginResult result, String callbackId) {
        if (callbackId == null) {
            Log.d("NativeToEngineQueue", "Got plugin result with no callbackId", new Throwable());
        } else {
            int prevState = result.getStatus();
            boolean noResult = prevState == PluginResult.Status.NO_RESULT.ordinal();
            boolean keepCallback = result.getKeepCallback();
            // Skips only a NO_RESULT that keeps its callback; a NO_RESULT with keepCallback false
            // is still sent, as is every other status.
            if (!noResult || !keepCallback) {
                PendingCallback shortPendingCallback = new PendingCallback(result, callbackId);
                this.enqueueCallback(shortPendingCallback);
            }
        }
    }

    public final void enqueueJsMessage(JsMessage jsMessage) {
        synchronized (this.messageLock) {
            this.jsMessages.add(jsMessage);
        }

        this.handler.sendEmptyMessage(1);
    }
}
