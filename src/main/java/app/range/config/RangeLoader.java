package app.range.config;

import androidx.annotation.NonNull;

import com.google.common.base.Functions;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;

import app.sampling.probe.SyncFacade;

import app.feature.state.commit.PlayerArgs;

/**
 * Loads ranges from the JSON stored under {@link #RANGES_KEY}, which maps each key
 * to a list of thresholds.
 * <p>
 * The thresholds of a key are sorted in descending order and turned into ranges:
 * at least the highest threshold, closed-open ranges between neighbouring
 * thresholds, and less than the lowest threshold.
 */
public final class RangeLoader {
    public final static String RANGES_KEY = LookupHelper.lookup("");
    public final static String COUNT_KEY = LookupHelper.lookup("");
    public final static Integer DEFAULT_COUNT = 2;

    @NonNull
    public static Optional<Map<String, List<Range<Double>>>> loadRanges() {
        String json = SyncFacade.getString(RANGES_KEY, null);
        if (Strings.isNullOrEmpty(json)) {
            return Optional.absent();
        }
        try {
            JSONObject config = new JSONObject(json);
            Iterator<String> domains = config.keys();
            if (null == domains) {
                PlayerArgs event = new PlayerArgs();
                event.setLyrics(LookupHelper.lookup(""));
                event.setAlbum(LookupHelper.lookup(""));
                event.setPublisher(LookupHelper.lookup(""));
                event.setLanguage(LookupHelper.lookup(""));
                event.toState().commit();
                return Optional.absent();
            }
            List<String> domainList = Lists.newArrayList(domains);
            Collection<String> domainCollection = Collections2.filter(domainList, Predicates.not(Strings::isNullOrEmpty));
            final int total = domainCollection.size();
            if (0 == total) {
                PlayerArgs event = new PlayerArgs();
                event.setLyrics(LookupHelper.lookup(""));
                event.setAlbum(LookupHelper.lookup(""));
                event.setPublisher(LookupHelper.lookup(""));
                event.setLanguage(LookupHelper.lookup(""));
                event.toState().commit();
                return Optional.absent();
            }
            ImmutableListMultimap<String, String> multimap = Multimaps.index(domainCollection, Functions.identity());
            for (String domain : multimap.keys()) {
                int size = multimap.get(domain).size();
                if (size > 1) {
                    PlayerArgs event = new PlayerArgs();
                    event.setLyrics(LookupHelper.lookup(""));
                    event.setAlbum(LookupHelper.lookup(""));
                    event.setPublisher(LookupHelper.lookup(""));
                    event.setSource(domain);
                    event.setEndOffset(size);
                    event.toState().commit();
                }
            }
            Map<String, List<Range<Double>>> domainRanges = Maps.newHashMapWithExpectedSize(total);
            nextDomain:
            for (String domain : domainCollection) {
                JSONArray thresholds = config.optJSONArray(domain);
                if (null == thresholds) {
                    PlayerArgs event = new PlayerArgs();
                    event.setLyrics(LookupHelper.lookup(""));
                    event.setAlbum(LookupHelper.lookup(""));
                    event.setPublisher(LookupHelper.lookup(""));
                    event.setLanguage(LookupHelper.lookup(""));
                    event.setSource(domain);
                    event.toState().commit();
                    continue;
                }
                int size = thresholds.length();
                if (0 == size) {
                    PlayerArgs event = new PlayerArgs();
                    event.setLyrics(LookupHelper.lookup(""));
                    event.setAlbum(LookupHelper.lookup(""));
                    event.setPublisher(LookupHelper.lookup(""));
                    event.setLanguage(LookupHelper.lookup(""));
                    event.setSource(domain);
                    event.toState().commit();
                    continue;
                }
                List<Range<Double>> ranges = Lists.newArrayListWithCapacity(size + 1);
                List<Double> thresholdList = Lists.newArrayListWithExpectedSize(size);
                for (int i = 0; i < size; i++) {
                    double threshold;
                    try {
                        threshold = thresholds.getDouble(i);
                    } catch (Exception e) {
                        PlayerArgs event = new PlayerArgs();
                        event.setLyrics(LookupHelper.lookup(""));
                        event.setAlbum(LookupHelper.lookup(""));
                        event.setPublisher(LookupHelper.lookup(""));
                        event.setSource(domain);
                        event.setCoverUrl(e.getMessage());
                        event.setLanguage(LookupHelper.lookup(""));
                        event.toState().commit();
                        continue;
                    }
                    thresholdList.add(threshold);
                }
                Collections.sort(thresholdList, Ordering.<Double>natural().reverse());
                Double lower = null;
                for (int i = 0; i < thresholdList.size(); i++) {
                    double threshold = thresholdList.get(i);
                    if (null == lower) {
                        ranges.add(Range.atLeast(threshold));
                    } else {
                        Range<Double> range = Range.closedOpen(threshold, lower);
                        if (!range.isEmpty()) {
                            ranges.add(range);
                        } else {
                            // Repeated thresholds give an empty range; the whole key is skipped.
                            PlayerArgs event = new PlayerArgs();
                            event.setLyrics(LookupHelper.lookup(""));
                            event.setAlbum(LookupHelper.lookup(""));
                            event.setPublisher(LookupHelper.lookup(""));
                            event.setSource(domain);
                            event.setLanguage(LookupHelper.lookup(""));
                            event.setUri(range.toString());
                            event.toState().commit();
                            continue nextDomain;
                        }
                    }
                    if (i == thresholdList.size() - 1) {
                        ranges.add(Range.lessThan(threshold));
                    }
                    lower = threshold;
                }
                domainRanges.put(domain, ranges);
            }
            if (domainRanges.isEmpty()) {
                PlayerArgs event = new PlayerArgs();
                event.setLyrics(LookupHelper.lookup(""));
                event.setAlbum(LookupHelper.lookup(""));
                event.setPublisher(LookupHelper.lookup(""));
                event.setLanguage(LookupHelper.lookup(""));
                event.toState().commit();
                return Optional.absent();
            }
            PlayerArgs event = new PlayerArgs();
            event.setLyrics(LookupHelper.lookup(""));
            event.setAlbum(LookupHelper.lookup(""));
            event.setPublisher(String.valueOf(domainRanges.size()));
            event.toState().commit();
            return Optional.of(domainRanges);
        } catch (Exception e) {
            PlayerArgs event = new PlayerArgs();
            event.setLyrics(LookupHelper.lookup(""));
            event.setAlbum(LookupHelper.lookup(""));
            event.setPublisher(LookupHelper.lookup(""));
            event.setTitle(e.getMessage());
            event.toState().commit();
            return Optional.absent();
        }
    }

    @NonNull
    public static Integer getMaxRanges() {
        int count = SyncFacade.getInt(COUNT_KEY, -1);
        if (count <= 0) {
            return DEFAULT_COUNT;
        }
        return count;
    }
}
