// The page side of the app's JS bridge (app.web.page.WebPageController injects it when a page has
// loaded). A page calls JS_BRIDGE.exec(service, action, args, success, fail): each answer comes
// back through success or fail; JS_BRIDGE.on(action, listener) hears the app's own messages.
(function () {
    if (window.JS_BRIDGE) {
        return;
    }
    var callbacks = {}, listeners = {}, nextId = 1;
    window.JS_BRIDGE = {
        exec: function (service, action, args, success, fail) {
            var id = service + nextId++;
            callbacks[id] = {success: success, fail: fail};
            if (window._nativeWindow) {
                return window._nativeWindow.exec(id, service, action, JSON.stringify(args || {}));
            }
            return prompt('__jsExec__:' + JSON.stringify([service, action, args || {}]), id);
        },
        callbackFromNative: function (id, success, status, args, keepCallback) {
            var callback = callbacks[id];
            if (!keepCallback) {
                delete callbacks[id];
            }
            var fn = callback && (success ? callback.success : callback.fail);
            if (fn) {
                fn.apply(null, args);
            }
        },
        on: function (action, listener) {
            listeners[action] = listener;
        },
        onMessageFromNative: function (message) {
            var listener = listeners[message.action];
            if (listener) {
                listener(message.args);
            }
        }
    };
    prompt('__jsExec_init__:', '');
    document.dispatchEvent(new Event('JS_BRIDGE'));
})();
