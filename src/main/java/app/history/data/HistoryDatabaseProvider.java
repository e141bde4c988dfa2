/*
 * Hands out the EvriFenDao by taking the AiDrawDatabase instance built from the application
 * context each time historyDao is called.
 */
package app.history.data;

import com.db.AiDrawDatabase;

import app.evrifen.dao.EvriFenDao;

import app.core.internal.AppUtils;

public final class HistoryDatabaseProvider {
    public static final HistoryDatabaseProvider INSTANCE = new HistoryDatabaseProvider();

    public final EvriFenDao historyDao() {
        return AiDrawDatabase.INSTANCE.getInstance(AppUtils.getContext()).evriFenDao();
    }
}
