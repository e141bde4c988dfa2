package app.download.impl;

import lib.push.client.MessageReceiver;

/**
 * The app's receiver of push and probe messages, handed to the push client and the probe at
 * start.
 */
public class PushMessageReceiver extends MessageReceiver {
    /**
     * Public and without arguments; it adds nothing to MessageReceiver.
     */
    public PushMessageReceiver() {
    }
}
