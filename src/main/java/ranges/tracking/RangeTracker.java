package ranges.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.camera.wallpaper.LookupHelper;
import app.core.internal.AppUtils;
import app.range.config.BadgeModel;
import app.range.config.RangeLoader;
import app.range.config.RangeSetting;
import app.range.config.RangeSummary;
import app.prefs2.PrefsStore;

/**
 * 範囲区分のトラッキング処理を担う単一クラス
 *
 */
public final class RangeTracker {
  public static final Object LOCK;

  static {
    LookupHelper.lookup("");
    LOCK = new Object();
  }

  @Nullable
  public volatile Map<String, List<Range<Double>>> cache; // 範囲区分のキャッシュ

  public static final class InstanceHolder {
    public static final RangeTracker INSTANCE = new RangeTracker();

    public static RangeTracker getInstance() {
      return INSTANCE;
    }
  }

  /**
   * {@link RangeTracker}のインスタンスを返す。
   *
   * @return ラントラのインスタンス
   */
  public static RangeTracker getInstance() {
    return InstanceHolder.getInstance();
  }

  private RangeTracker() {}

  @AnyThread
  public void loadCache() {
    // キャッシュを同期的にロードする
    synchronized (LOCK) {
      if (cache == null) {
        cache = RangeLoader.loadRanges().orNull();
      }
    }
  }

  /**
   * 引数で受け取ったラベルと値に対応する範囲区分を判定し、保存する
   * @param 名前 ラベル
   * @param 値 ラベルに対応する実数値
   */
  public void track(@NonNull String 名前, double 値) {
    loadCache();

    Map<String, List<Range<Double>>> ranges;
    synchronized (LOCK) {
      ranges = cache;
    }
    if (ranges == null || ranges.isEmpty()) {
      return;
    }
    Optional<RangeSummary> オプチオナル_;

    オプチオナル_ = findSummary(ranges, 名前, 値);
    if (!オプチオナル_.isPresent()) {
      return;
    }
    final RangeSummary summary = オプチオナル_.get();


    // 範囲区分の更新ロジック
    final Optional<BadgeModel> oldModels = Store.load();
    if (oldModels.isPresent()) {
      final BadgeModel badges = oldModels.get();
      int maxRanks = RangeLoader.getMaxRanges();
      if (1 == maxRanks) {
        RangeSetting newSetting = summary.createSetting(true, 値, 名前);
        Store.save(newSetting);
        return;
      }
      RangeSetting yourRank = Iterables.getOnlyElement(Iterables.filter(badges, RangeSetting::getEnabled), null);
      int yourRankIndex = badges.indexOf(yourRank);
      if (yourRankIndex == badges.size() - 1) {
        // 前にいるランカーがいない
        RangeSetting newSetting = summary.createSetting(false, 値, 名前);
        Store.save(newSetting);
        return;
      }
      int 一つ後ろ_ = yourRankIndex + 1;
      List<RangeSetting> 二人_ = badges.subList(一つ後ろ_, badges.size());
      Preconditions.checkState(二人_.size() >= 1);
      int totalRankCount = maxRanks - 1; // 自分を除いた比較対象の数

      if (二人_.size() >= totalRankCount) {
        // 末尾から比較対象を取り出す
        List<RangeSetting> subList = 二人_.subList(二人_.size() - totalRankCount, 二人_.size());
        Preconditions.checkState(subList.size() + 1 == maxRanks);

        ArrayList<RangeSetting> rangeSettingList = Lists.newArrayListWithCapacity(maxRanks);
        rangeSettingList.addAll(subList);
        rangeSettingList.add(summary.createSetting(false, 値, 名前));

        if (Iterables.all(rangeSettingList, s -> s.getCount() > yourRank.getCount())) {
          // 全員の値が自分より大きいので、最小のものを有効化して保存
          RangeSetting lowestRank = new Ordering<RangeSetting>() {
            @Override
            public int compare(@Nullable RangeSetting left, @Nullable RangeSetting right) {
              return left.getCount().compareTo(right.getCount());
            }
          }.min(rangeSettingList).clone();
          lowestRank.setEnabled(true);
          Store.save(lowestRank);

        } else if (Iterables.all(rangeSettingList, s -> s.getCount() < yourRank.getCount())) {
          // 全員の値が自分より小さいので、最大のものを有効化して保存
          RangeSetting highestRank = new Ordering<RangeSetting>() {
            @Override
            public int compare(@Nullable RangeSetting left, @Nullable RangeSetting right) {
              return left.getCount().compareTo(right.getCount());
            }
          }.max(rangeSettingList).clone();
          highestRank.setEnabled(true);
          Store.save(highestRank);
        } else {
          // 無効な設定として保存
          RangeSetting newSetting = summary.createSetting(false, 値, 名前);
          Store.save(newSetting);
        }
      } else {
        // 無効な設定として保存
        RangeSetting newSetting = summary.createSetting(false, 値, 名前);
        Store.save(newSetting);
      }

    } else {
      // 初めて保存するケース。有効な設定として保存
      RangeSetting newSetting = summary.createSetting(true, 値, 名前);
      Store.save(newSetting);
    }
  }

  // 値が属する範囲区分から順位とパーセンタイルを求める
  @NonNull
  public Optional<RangeSummary> findSummary(@NonNull Map<String, List<Range<Double>>> ranges, @NonNull String key, double value) {
    List<Range<Double>> list = ranges.get(key);
    if (list == null) {
      return Optional.absent();
    }

    List<Range<Double>> rangeList = list;
    int 範囲区分番号_ = Iterables.indexOf(rangeList, r -> r.contains(value));
    Preconditions.checkState(範囲区分番号_ != -1);
    int 範囲区分数_ = rangeList.size();
    int rank = 範囲区分数_ - 範囲区分番号_;
    int percentile = (int) Math.floor(rank * 1f / 範囲区分数_ * 100); // パーセンタイル順位
    RangeSummary summary = new RangeSummary(範囲区分数_, rank, percentile);
    return Optional.of(summary);
  }

  /**
   * 有効なレコードの値を返す。
   *
   * @return 有効なレコードの値。有効なレコードがなければ0
   */
  public int getActiveCount() {
    final Optional<BadgeModel> badges = Store.load();

    if (badges.isPresent()) {
      RangeSetting target = null;
      boolean hasEnabled = false;
      for (final RangeSetting setting : badges.get()) {
        if (setting.getEnabled()) {
          if (hasEnabled) {
            throw new IllegalArgumentException(
                LookupHelper.lookup(""));
          }

          hasEnabled = true;
          target = setting;
        }
      }

      if (!hasEnabled) {
        return 0;
      }

      return target.getCount();
    }

    return 0;
  }

  public static class Store {
    public static final String PREF_NAME = LookupHelper.lookup("");
    public static final String KEY = LookupHelper.lookup("");

    public static void remove(@NonNull String key) {
      PrefsStore.remove(
          PREF_NAME,
          AppUtils.getContext(),
          key);
    }

    public static void writeString(@NonNull String key, @Nullable String value) {
      PrefsStore.getEditor(
          AppUtils.getContext(),
          PREF_NAME).putString(
          key,
          value).apply();
    }

    @NonNull
    public static Optional<String> readString(@NonNull String key) {
      final String value = PrefsStore.getPreferences(
          AppUtils.getContext(),
          PREF_NAME).getString(
          key,
          null);

      if (Strings.isNullOrEmpty(value)) {
        return Optional.absent();
      }

      return Optional.of(value);
    }

    @NonNull
    public static Optional<BadgeModel> load() {
      final Optional<String> poured = readString(KEY);
      if (poured.isPresent()) {
        final Optional<BadgeModel> parsed = BadgeModel.parse(poured.get());

        if (!parsed.isPresent()) {
          remove(KEY);
        }

        return parsed;
      }

      return Optional.absent();
    }

    public static void save(@NonNull RangeSetting setting) {
      final Optional<BadgeModel> oldModels = load();
      final BadgeModel newBadges;
      if (oldModels.isPresent()) {
        newBadges = oldModels.get();
      } else {
        newBadges = new BadgeModel();
      }

      if (setting.getEnabled() && !newBadges.isEmpty()) {
        newBadges.clear();
      }

      newBadges.add(setting);

      final Optional<String> poured = newBadges.toJsonString();
      if (poured.isPresent()) {
        final String s = poured.get();
        writeString(KEY, s);
      }
    }
  }

}
