/*
 * Exposes the items of the CreateSwitchConfig singleton instance as this screen's page list, read
 * on each call.
 */
package app.category.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.ai.config.CreateSwitchConfig;

public final class HistoryViewModel extends ViewModel {

    public final List<CreateSwitchConfig.SwitchItem> getPageList() {
        return CreateSwitchConfig.Companion.getInstance().getItems();
    }
}
