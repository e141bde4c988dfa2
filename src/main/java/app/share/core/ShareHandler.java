/*
 * Exposes one shared instance through which callers pass a Shareable, Callback2, PayResult or
 * Sharer, each to its own method.
 */
package app.share.core;

public final class ShareHandler {
    
    public static final ShareHandler instance = new ShareHandler();
    
    
    public final void share(Shareable shareable) {
    
    }
    
    public final void shareWithCallback(Callback2 callback) {
    
    }
    
    public final void handleResult(PayResult result) {
    
    }
    
    public final void dispatch(Sharer sharer) {
    
    }
    
    
}
