/*
 * Base page with an action handler and a ready flag that markReady sets and nothing here resets;
 * the lifecycle hooks do nothing until a subclass overrides them.
 */
package app.web.base;

import app.web.bridge.actions.ActionHandler;

public abstract class BasePage {

    // 动作处理器
    public ActionHandler actionHandler;

    public boolean ready;

    public ActionHandler getActionHandler() {
        return this.actionHandler;
    }

    public void setActionHandler(ActionHandler bridgeAction) {
        this.actionHandler = bridgeAction;
    }

    public boolean isReady() {
        return this.ready;
    }

    // 设为已准备好
    public void markReady() {
        this.ready = true;
    }

    public void onBackPressed() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
