package app.bundle2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.camera.wallpaper.LookupHelper;

import app.prefs2.PrefsStore;
import app.core.internal.AppUtils;

/**
 * A rule that counts tracked values of allowlisted keys in {@link CounterStore}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class CounterRule<T> extends FragmentCropBinding {

  /**
   * {@link CounterStore} backed {@link CounterRule} which follows the same day rule.
   */
  public static class DailyCounterRule extends CounterRule<Integer> {
    private static final String TAG = LookupHelper.lookup("");

    /**
     * {@link DailyCounterRule} constructor.
     *
     * @param allowedKeys keys which are applicable to this rule.
     */
    public DailyCounterRule(@Nullable Collection<String> allowedKeys) {
      super(allowedKeys);
    }

    @NonNull
    @Override
    public Optional<Integer> compute(@NonNull KeyValue keyValue) {
      long currentTime = System.currentTimeMillis();
      long lastUpdateTime = CounterStore.getLastUpdate();
      if (!CounterPrefs.isSameDay(new Date(currentTime), new Date(lastUpdateTime))) {
        CounterStore.setTotalCount(0);
      }
      int count = CounterStore.getTotalCount() + keyValue.getValue();
      CounterStore.setTotalCount(count);
      CounterStore.setLastUpdate(currentTime);
      return Optional.of(count);
    }
  }

  /**
   * {@link CounterStore} backed {@link CounterRule} which does not follow the same day rule.
   */
  public static class TotalCounterRule extends CounterRule<Integer> {
    private static final String TAG = LookupHelper.lookup("");

    /**
     * {@link TotalCounterRule} constructor.
     *
     * @param allowedKeys keys which are applicable to this rule.
     */
    public TotalCounterRule(@Nullable Collection<String> allowedKeys) {
      super(allowedKeys);
    }

    @NonNull
    @Override
    public Optional<Integer> compute(@NonNull KeyValue keyValue) {
      int count = CounterStore.getDailyCount() + keyValue.getValue();
      CounterStore.setDailyCount(count);
      return Optional.of(count);
    }
  }

  public static class CounterStore {

    public static final String PREFS_NAME = LookupHelper.lookup("");
    // Backs DailyCounterRule.
    public static final String TOTAL_COUNT_KEY = LookupHelper.lookup("");
    public static final String LAST_UPDATE_KEY = LookupHelper.lookup("");
    // Backs TotalCounterRule.
    public static final String DAILY_COUNT_KEY = LookupHelper.lookup("");

    public static int getDailyCount() {
      return PrefsStore.getInt(PREFS_NAME, AppUtils.getContext(),
              DAILY_COUNT_KEY, 0
      );
    }

    public static int getTotalCount() {
      return PrefsStore.getInt(PREFS_NAME, AppUtils.getContext(), TOTAL_COUNT_KEY, 0);
    }

    public static void setTotalCount(int count) {
      PrefsStore.putInt(PREFS_NAME, AppUtils.getContext(), TOTAL_COUNT_KEY, count);
    }

    public static void setLastUpdate(long time) {
      PrefsStore.putLong(PREFS_NAME, AppUtils.getContext(), LAST_UPDATE_KEY, time);
    }

    public static void setDailyCount(int count) {
      PrefsStore.putInt(PREFS_NAME, AppUtils.getContext(), DAILY_COUNT_KEY, count);
    }

    public static long getLastUpdate() {
      return PrefsStore.getLong(PREFS_NAME, AppUtils.getContext(), LAST_UPDATE_KEY, 0);
    }

  }

  /**
   * Allowlist Loader for this rule.
   */
  public static class AllowlistLoader {
    public static final String PREFS_NAME = LookupHelper.lookup("");
    public static final String ALLOWLIST_KEY = LookupHelper.lookup("");

    @NonNull
    public static Optional<Collection<String>> loadAllowlist() {
      String allowlist = AppUtils.getString(PREFS_NAME, ALLOWLIST_KEY, null);
      if (Strings.isNullOrEmpty(allowlist)) {
        return Optional.absent();
      }
      if (allowlist.contains(LookupHelper.lookup(""))) {
        String[] terms = allowlist.split(LookupHelper.lookup(""));
        // no entries, no allowlist.
        if (terms.length == 0) {
          return Optional.absent();
        }
        List<String> context = Lists.newArrayList(terms);
        // filter empty entries
        return Optional.<Collection<String>>of(
            Collections2.filter(context, Predicates.not(Strings::isNullOrEmpty)));
      }
      return Optional.<Collection<String>>of(Lists.newArrayList(allowlist));
    }
  }

  @Nullable public final Collection<String> allowedKeys;

  /**
   * Creates an instance of this class, backed by daily counter store.
   */
  @NonNull
  public static CounterRule<Integer> createDailyRule() {
    return new DailyCounterRule(AllowlistLoader.loadAllowlist().orNull());
  }

  /**
   * Creates an instance of this class, backed by total counter store.
   */
  @NonNull
  public static CounterRule<Integer> createTotalRule() {
    return new TotalCounterRule(AllowlistLoader.loadAllowlist().orNull());
  }

  /**
   * Counter rule constructor.
   *
   * @param allowedKeys applicable keys
   */
  public CounterRule(@Nullable Collection<String> allowedKeys) {
    this.allowedKeys = allowedKeys;
  }

  @Override
  public boolean isApplicable(@NonNull KeyValue keyValue) {
    return allowedKeys != null && !allowedKeys.isEmpty()
        && allowedKeys.contains(keyValue.getKey());
  }

}
