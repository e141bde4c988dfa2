/*
 * Order loader that launches refresh coroutines in its holder's scope and shares a count with
 * them: refresh restarts it at 1, and forceRefresh advances it by one before each fetch.
 */
package app.goods.view.list.loader;

import app.lifecycle.ScopedRefHolder;
import app.goods.view.list.callback.OrderLoader;

public class VipOrderRefresher extends ScopedRefHolder implements OrderLoader {
  
  /**
   * The count starts at 1; the coroutines read and write it through the static accessors below.
   */
  public int count = 1;
  
  // Accessors used by the refresh coroutines
  public static final int getCount(VipOrderRefresher refresher) {
    return refresher.count;
  }
  
  public static final void setCount(VipOrderRefresher refresher, int count) {
    refresher.count = count;
  }
  
  @Override
  public void refresh() {
    launchRefresh(false);
  }
  
  // 触发刷新
  public final void launchRefresh(boolean isForce) {
    launchScoped(new VipOrderRefresher$1(isForce, this, null));
  }
  
  @Override
  public void forceRefresh() {
    launchRefresh(true);
  }
}
