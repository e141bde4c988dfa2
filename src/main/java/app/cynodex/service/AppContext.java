/*
 * Loads wallpaper categories, wallpaper pages, tag lists and promotion banners, either from JSON
 * files in internal storage or by POSTing to paths joined onto HostConfig's base URL. Each cache
 * counts as fresh for one hour after a SharedPreferences timestamp that is written with its file.
 * Network calls take two objects: a parameter object that fills the request JSON, and a handler
 * that may write the cache before calling back into the shared instance's parsers. Category caches
 * are keyed by classifyId, so the grouped reader and the flat reader share one file per category.
 */
package app.cynodex.service;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.link.nav.net.ApiClient;
import app.http.core.ApiException;
import app.link.nav.net.ApiResult;
import app.media.store.cache.FileUtils;
import app.host.HostConfig;
import app.ai.model.BannerItem2;
import app.ai.model.Tag;
import app.ai.model.WallpaperGroup;
import app.ai.model.WallpaperItem;

import app.core.internal.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class AppContext {
   /**
    * Shared instance that the handler classes call back into.
    */
   public static final AppContext instance = new AppContext();
   /**
    * Preferences that hold the cache timestamps. PrefsProvider opens them on the first getPrefs
    * call, and the same object is reused after that.
    */
   public static final Lazy prefsLazy = LazyKt.lazy(PrefsProvider.instance);

   /**
    * Static forwarders that let the handler classes reach the parsing and cache-writing methods
    * through a passed-in instance.
    */
   public static final ApiResult accessParseTagList(AppContext repository, Object json, Set ids) {
      return repository.parseTagList(json, ids);
   }

   public static final ApiResult accessParseClassifyWallpapers(AppContext repository, Object json) {
      return repository.parseClassifyWallpapers(json);
   }

   public static final void accessSaveNewTagCache(AppContext repository, JSONObject json, int classifyId) {
      repository.saveNewTagCache(json, classifyId);
   }

   public static final void accessSaveTagListCacheFile(AppContext repository, JSONObject json) {
      repository.saveTagListCacheFile(json);
   }

   public static final void accessSavePromotionCacheFile(AppContext repository, Object json) {
      repository.savePromotionCacheFile(json);
   }

   public static final ArrayList accessParsePromotionList(AppContext repository, Object json) {
      return repository.parsePromotionList(json);
   }

   public final SharedPreferences getPrefs() {
      return (SharedPreferences)prefsLazy.getValue();
   }

   /**
    * Returns grouped categories. The cache file is used only for the first page (startFrom 0), and
    * only when the call is not forced and the file was saved under an hour ago. For example,
    * startFrom 20 always goes to the network, and the handler then skips saving.
    */
   public final ApiResult<WallpaperGroup> fetchWallpapers(int classifyId, long startFrom, int num, boolean forceRefresh) {
      try {
         boolean cacheIsFresh = !forceRefresh && this.isNewTagCacheFresh(classifyId);
         ApiResult<WallpaperGroup> result = (!cacheIsFresh || startFrom != 0L) 
            ? this.fetchClassifyWallpapers(startFrom, num, classifyId) 
            : this.readTagCategories(classifyId);
         
         return result;
      } catch (Throwable thrown) {
         // Any exception, including the checked ApiException, leaves unchanged rather than
         // wrapped.
         throw rethrow(thrown);
      }
   }

   // Fills in the default arguments selected by the bit mask.
   public static ApiResult fetchWallpapersDefaults(AppContext repository, int classifyId, long startFrom, int num, boolean forceRefresh, int mask, Object marker) {
      // Bit 1 would be classifyId, which has no default. For example, mask 6 gives startFrom 0 and
      // num 10 while keeping the passed forceRefresh.
      if ((mask & 2) != 0) {
         startFrom = 0L;
      }

      if ((mask & 4) != 0) {
         num = 10;
      }

      if ((mask & 8) != 0) {
         forceRefresh = false;
      }

      return repository.fetchWallpapers(classifyId, startFrom, num, forceRefresh);
   }

   public final void saveTagListCacheFile(JSONObject json) {
      // An empty object is not written, so the previous file and its timestamp stay in place.
      if (json.length() > 0) {
         FileUtils.writeInternalFile(AppUtils.context(), json.toString(), "tag_list_cache_file.json");
         // Updating this key restarts the one-hour window that isTagListCacheFresh checks.
         this.getPrefs().edit().putLong("get_tag_list_time", System.currentTimeMillis()).apply();
      }
   }

   public final void saveNewTagCache(JSONObject json, int classifyId) {
      JSONArray classifyList = json.optJSONArray("classifyList");
      int total = classifyList == null ? 0 : classifyList.length();
      // The file name depends on the category. For example, classifyId 7 gives
      // tag_new_cache_file_7.json here and, below, the timestamp key get_tag_new_time_7.
      String name = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
         
      // A response without classify entries leaves the earlier file and timestamp untouched.
      if (total > 0) {
         FileUtils.writeInternalFile(AppUtils.context(), json.toString(), name);
         name = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
				
         this.getPrefs().edit().putLong(name, System.currentTimeMillis()).apply();
      }
   }

   /**
    * Returns null when the file is missing or blank, so getTagList falls back to the network.
    */
   public final ApiResult<Tag> readTagListCache(Set<Integer> ids) {
      String text = FileUtils.readInternalFile(AppUtils.context(), "tag_list_cache_file.json", 10485760L);

      try {
         boolean blank = text == null || StringsKt.isBlank(text);

         ApiResult<Tag> result;
         if (!blank) {
            JSONObject json = new JSONObject(text);
            result = this.parseTagList(json, ids);
         } else {
            result = null;
         }

         return result;
      } catch (Exception e) {
         // An unparsable file is deleted, so later reads do not parse the same bad text again.
         FileUtils.deleteInternalFile(AppUtils.context(), "tag_list_cache_file.json");
         return null;
      }
   }

   /**
    * Flat counterpart of fetchClassifyWallpapers on the same endpoint. WallpaperListParams leaves
    * out classifyId when it is -1, and ClassifyPageHandler saves the category cache only for
    * startFrom 0.
    */
   public final ApiResult<WallpaperItem> fetchAllWallpapers(long startFrom, int num, int classifyId) throws ApiException {
      String url = this.buildApiUrl("v1/wallpaper/list");
      ClassifyPageHandler handler = new ClassifyPageHandler(startFrom, classifyId);
      return ApiClient.postJson(url, new WallpaperListParams(num, startFrom, classifyId), handler);
   }

   // Fills in the default arguments selected by the bit mask.
   public static ApiResult fetchWallpaperPageDefaults(AppContext repository, long startFrom, int num, int classifyId, boolean forceRefresh, int mask, Object marker) {
      // Unlike fetchWallpapersDefaults, bit 1 here sets the default for startFrom. For example,
      // mask 15 asks for the first 15 wallpapers across all categories (classifyId -1) without
      // forcing a refresh.
      if ((mask & 1) != 0) {
         startFrom = 0L;
      }

      if ((mask & 2) != 0) {
         num = 15;
      }

      if ((mask & 4) != 0) {
         classifyId = -1;
      }

      if ((mask & 8) != 0) {
         forceRefresh = false;
      }

      return repository.fetchWallpaperPage(startFrom, num, classifyId, forceRefresh);
   }

   public final void savePromotionCacheFile(Object json) {
      // Only a JSON array is stored. Anything else leaves both the file and the timestamp
      // unchanged.
      if (!(json instanceof JSONArray)) {
         return;
      }

      FileUtils.writeInternalFile(AppUtils.context(), json.toString(), "tag_promotion_cache_file.json");
      this.getPrefs().edit().putLong("get_tag_promotion_time", System.currentTimeMillis()).apply();
   }

   public final boolean isTagListCacheFresh() {
      long storedTime = this.getPrefs().getLong("get_tag_list_time", 0L);
      // 3600000 ms is one hour. A missing key reads as 0, so the difference is the whole epoch
      // time and the cache counts as stale.
      return System.currentTimeMillis() - storedTime < (long)3600000;
   }

   public final boolean isNewTagCacheFresh(int classifyId) {
      // Same one-hour rule as isTagListCacheFresh, but the timestamp key is built from classifyId,
      // for example get_tag_new_time_-1 for the unfiltered list.
      String key = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
         
      long storedTime = this.getPrefs().getLong(key, 0L);
      return System.currentTimeMillis() - storedTime < (long)3600000;
   }

   public final boolean isPromotionCacheFresh() {
      // Reads 0, and so counts as stale, until savePromotionCacheFile has stored an array at least
      // once.
      long storedTime = this.getPrefs().getLong("get_tag_promotion_time", 0L);
      return System.currentTimeMillis() - storedTime < (long)3600000;
   }

   public final String buildApiUrl(String path) {
      String base = HostConfig.getBaseUrl();
      // A slash is inserted only when base lacks one. So a base ending in api plus
      // v1/wallpaper/list gives api/v1/wallpaper/list whether or not the base ends in a slash.
      return base + (StringsKt.endsWith(base, "/", false) ? "" : "/") + path;
   }

   // A stale cache still triggers a request that refreshes it, but the cached result is returned when present.
   public final ApiResult<Tag> getTagList(Set<Integer> createIds) throws ApiException {
      ApiResult<Tag> cached = this.readTagListCache(createIds);
      ApiResult<Tag> result = cached;
      // The request runs when the cache is stale or unreadable, and its TagListHandler rewrites
      // the file. An ApiException from the request propagates even when a cached result was read.
      if (!this.isTagListCacheFresh() || cached == null) {
         ApiResult<Tag> fetched = this.fetchTagCategories(createIds);
         if (cached == null) {
            result = fetched;
         }
      }

      return result;
   }

   /**
    * Grouped counterpart of fetchAllWallpapers. classifyId is always sent, and CategoryPageHandler
    * saves the first page to the per-category cache before parsing.
    */
   public final ApiResult<WallpaperGroup> fetchClassifyWallpapers(long startFrom, int num, int classifyId) throws ApiException {
      String url = this.buildApiUrl("v1/wallpaper/list");
      ClassifyWallpaperParams params = new ClassifyWallpaperParams(num, startFrom, classifyId);
      return ApiClient.postJson(url, params, new CategoryPageHandler(startFrom, classifyId));
   }

   /**
    * Builds one Tag for each object entry of classifyList whose classifyId is not in createIds. A
    * missing classifyId reads as 0 and is filtered the same way. Non-object input yields an
    * ApiResult with no items set.
    */
   public final ApiResult<Tag> parseTagList(Object json, Set<Integer> createIds) {
      ApiResult result = new ApiResult();
      if (json instanceof JSONObject) {
         JSONArray classifyList = ((JSONObject)json).optJSONArray("classifyList");
         ArrayList tags = new ArrayList();
         int count = classifyList == null ? 0 : classifyList.length();

         int next;
         for(int index = 0; index < count; index = next) {
            next = index + 1;
            JSONObject entry;
            if (classifyList == null) {
               entry = null;
            } else {
               entry = classifyList.optJSONObject(index);
            }

            if (entry != null) {
               int id = entry.optInt("classifyId");
               // For example, createIds {3} with entries whose ids are 3 and 5 keeps only the tag
               // for 5.
               if (!createIds.contains(id)) {
                  String tagName = entry.optString("classifyName");
                  Tag tag = new Tag(id, tagName, 0, false, 8, null);
                  tags.add(tag);
               }
            }
         }

         result.setItems(tags);
      }

      return result;
   }

   /**
    * Reads the same per-category file as readTagCategories but flattens it. Unlike
    * readTagListCache, a bad file is kept on disk, and null is returned.
    */
   public final ApiResult<WallpaperItem> readTagWallpapers(int classifyId) {
      String fileName = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
         
      String text = FileUtils.readInternalFile(AppUtils.context(), fileName, 10485760L);

      try {
         boolean blank = text == null || StringsKt.isBlank(text);

         ApiResult<WallpaperItem> result;
         if (!blank) {
            JSONObject json = new JSONObject(text);
            result = this.parseClassifyWallpapers(json);
         } else {
            result = null;
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns null for a missing, blank or unparsable file, and fetchWallpapers hands that null
    * back as it is.
    */
   public final ApiResult<WallpaperGroup> readTagCategories(int classifyId) {
      String fileName = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
         
      String text = FileUtils.readInternalFile(AppUtils.context(), fileName, 10485760L);

      try {
         boolean blank = text == null || StringsKt.isBlank(text);

         ApiResult<WallpaperGroup> result;
         if (!blank) {
            JSONObject json = new JSONObject(text);
            result = this.parseTagCategories((Object)json);
         } else {
            result = null;
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * EmptyParams leaves the body unchanged. TagListHandler stores a non-empty answer before
    * filtering out createIds.
    */
   public final ApiResult<Tag> fetchTagCategories(Set<Integer> createIds) throws ApiException {
      String url = this.buildApiUrl("v1/wallpaper/classify/list");
      return ApiClient.postJson(url, EmptyParams.instance, new TagListHandler(createIds));
   }

   /**
    * Flattens the wallpaperVos of every classify entry into one list, tagging each item with its
    * entry's classifyId and name. The count set is the number of entries, not wallpapers: two
    * entries with 3 and 4 wallpapers give count 2 and 7 items.
    */
   public final ApiResult<WallpaperItem> parseClassifyWallpapers(Object json) {
      ApiResult result = new ApiResult();
      if (json instanceof JSONObject) {
         JSONObject root = (JSONObject)json;
         JSONArray classifyList = root.optJSONArray("classifyList");
         ArrayList wallpapers = new ArrayList();
         int count = classifyList == null ? 0 : classifyList.length();
         result.setCount(count);

         int next;
         for(int index = 0; index < count; index = next) {
            next = index + 1;
            JSONArray wallpaperVos;
            // Each field is looked up separately. A non-object entry gives null wallpapers, id 0
            // and an empty name, and so adds nothing.
            if (classifyList == null) {
               wallpaperVos = null;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  wallpaperVos = null;
               } else {
                  wallpaperVos = entry.optJSONArray("wallpaperVos");
               }
            }

            int classifyId;
            if (classifyList == null) {
               classifyId = 0;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  classifyId = 0;
               } else {
                  classifyId = entry.optInt("classifyId");
               }
            }

            String name;
            if (classifyList == null) {
               name = "";
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  name = "";
               } else {
                  name = entry.optString("classifyName");
                  if (name == null) {
                     name = "";
                  }
               }
            }

            if (wallpaperVos != null) {
               int size = wallpaperVos == null ? 0 : wallpaperVos.length();

               int nextItem;
               for(int itemIndex = 0; itemIndex < size; itemIndex = nextItem) {
                  nextItem = itemIndex + 1;
                  JSONObject item = wallpaperVos.optJSONObject(itemIndex);
                  // Array elements that are not objects are skipped.
                  if (item != null) {
                     WallpaperItem wallpaperItem = new WallpaperItem(item, classifyId, name);
                     wallpapers.add(wallpaperItem);
                  }
               }
            }
         }

         result.setData(wallpapers, root);
      }

      return result;
   }

   /**
    * Builds one WallpaperGroup for each classify entry, carrying that entry's wallpapers. The
    * count is set to the number of entries.
    */
   public final ApiResult<WallpaperGroup> parseTagCategories(Object json) {
      ApiResult result = new ApiResult();
      if (json instanceof JSONObject) {
         JSONObject root = (JSONObject)json;
         JSONArray classifyList = root.optJSONArray("classifyList");
         ArrayList categories = new ArrayList();

         int count;
         if (classifyList == null) {
            count = 0;
         } else {
            count = classifyList.length();
         }

         result.setCount(count);

         int next;
         for(int index = 0; index < count; index = next) {
            next = index + 1;
            JSONArray wallpaperVos;
            if (classifyList == null) {
               wallpaperVos = null;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  wallpaperVos = null;
               } else {
                  wallpaperVos = entry.optJSONArray("wallpaperVos");
               }
            }

            int classifyId;
            if (classifyList == null) {
               classifyId = 0;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  classifyId = 0;
               } else {
                  classifyId = entry.optInt("classifyId");
               }
            }

            String name;
            if (classifyList == null) {
               name = "";
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               if (entry == null) {
                  name = "";
               } else {
                  name = entry.optString("classifyName");
                  if (name == null) {
                     name = "";
                  }
               }
            }

            // A group is added even for a non-object entry, giving an empty name, null texts and
            // no items. This keeps groups aligned with entry positions.
            WallpaperGroup group = new WallpaperGroup();
            group.setTotal(classifyId);
            group.setName(name);
            String subtitle;
            if (classifyList == null) {
               subtitle = null;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               subtitle = entry == null ? null : entry.optString("describe");
            }
            group.setSubtitle(subtitle);
            String coverUrl;
            if (classifyList == null) {
               coverUrl = null;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               coverUrl = entry == null ? null : entry.optString("banner");
            }
            group.setCoverUrl(coverUrl);
            String iconUrl;
            if (classifyList == null) {
               iconUrl = null;
            } else {
               JSONObject entry = classifyList.optJSONObject(index);
               iconUrl = entry == null ? null : entry.optString("icon");
            }
            group.setMoreUrl(iconUrl);
            // An entry without wallpaperVos still produces a group, with an empty item list.
            if (wallpaperVos != null) {
               int size;
               if (wallpaperVos == null) {
                  size = 0;
               } else {
                  size = wallpaperVos.length();
               }

               int nextItem;
               for(int itemIndex = 0; itemIndex < size; itemIndex = nextItem) {
                  nextItem = itemIndex + 1;
                  JSONObject item = wallpaperVos.optJSONObject(itemIndex);
                  if (item != null) {
                     WallpaperItem wallpaperItem = new WallpaperItem(item, classifyId, name);
                     group.getItems().add(wallpaperItem);
                  }
               }
            }

            categories.add(group);
         }

         result.setData(categories, root);
      }

      return result;
   }

   /**
    * With a fresh cache, the file is parsed. Only if that gives null is the list requested, with a
    * parse-only handler that leaves the file and timestamp as they were. When the cache is stale
    * or the call is forced, the request's handler saves the array before parsing.
    */
   public final ArrayList<BannerItem2> fetchBannerTypes(boolean forceRefresh) {
      ArrayList<BannerItem2> promos;
      try {
         if (!forceRefresh && this.isPromotionCacheFresh()) {
            promos = this.readPromotionCache();
            if (promos == null) {
               promos = ApiClient.postJson(this.buildApiUrl("camera/api/activity/banner/types/list"), BannerTypeParams.instance, PromotionListParser.instance);
            }
         } else {
            String url = this.buildApiUrl("camera/api/activity/banner/types/list");
            promos = ApiClient.postJson(url, BannerTypeQuery.instance, PromotionCacheHandler.instance);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

      return promos;
   }

   // Only the first entry that carries a "list" array is parsed.
   public final ArrayList<BannerItem2> parsePromotionList(Object json) {
      if (!(json instanceof JSONArray)) {
         return null;
      } else {
         JSONArray array = (JSONArray)json;
         int length = array.length();
         int itemIndex = 0;

         int next;
         for(int index = 0; index < length; index = next) {
            next = index + 1;
            JSONObject entry = array.optJSONObject(index);
            if (entry != null) {
               JSONArray list = entry.optJSONArray("list");
               if (list != null) {
                  ArrayList<BannerItem2> result = new ArrayList<>();
                  int size = list.length();

                  int nextItem;
                  for(; itemIndex < size; itemIndex = nextItem) {
                     nextItem = itemIndex + 1;
                     JSONObject itemJson = list.optJSONObject(itemIndex);
                     if (itemJson != null) {
                        BannerItem2 item = new BannerItem2(itemJson);
                        if (item.isAvailable()) {
                           result.add(item);
                        }
                     }
                  }

                  return result;
               }
            }
         }

         return null;
      }
   }

   /**
    * Flat-list counterpart of fetchWallpapers. The cache is read only for startFrom 0 when the
    * call is not forced and the file is under an hour old; otherwise fetchAllWallpapers asks the
    * server.
    */
   public final ApiResult<WallpaperItem> fetchWallpaperPage(long startFrom, int num, int classifyId, boolean forceRefresh) {
      try {
         boolean cacheIsFresh = !forceRefresh && this.isNewTagCacheFresh(classifyId);
         ApiResult<WallpaperItem> result = (!cacheIsFresh || startFrom != 0L) ? this.fetchAllWallpapers(startFrom, num, classifyId) : this.readTagWallpapers(classifyId);
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Any parse failure returns null, which makes fetchBannerTypes fall back to the network.
    */
   public final ArrayList<BannerItem2> readPromotionCache() {
      String text = FileUtils.readInternalFile(AppUtils.context(), "tag_promotion_cache_file.json", 10485760L);

      try {
         boolean blank = text == null || StringsKt.isBlank(text);

         if (!blank) {
            JSONArray json = new JSONArray(text);
            return this.parsePromotionList(json);
         }
      } catch (Exception e) {
         return null;
      }

      return null;
   }

   /**
    * Throws the given throwable unchanged. The generic cast is erased, so checked exceptions pass
    * through without wrapping or a throws clause. The RuntimeException return type lets callers
    * write throw rethrow(...).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
