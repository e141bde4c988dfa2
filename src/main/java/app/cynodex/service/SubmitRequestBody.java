/*
 * Writes the form fields of an AI generation upload into the JSONObject passed to invoke. Each
 * call adds a fresh nonce and timestamp, then extraInfo, playMode and userId. It also adds a
 * keyword merged from the user's text and the wallpaper template, and whichever style options are
 * set. All inputs are fixed at construction, and submitCynoDex creates one body per submission.
 */
package app.cynodex.service;

import java.util.UUID;

import org.json.JSONObject;

import app.ai.model.StyleParams;
import app.ai.model.WallpaperItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SubmitRequestBody extends Lambda<Unit> implements Function1<JSONObject, Unit> {
        public final String extraInfo;
        /**
         * -1 means no playMode key is written; submitCynoDexWithDefaults uses it as the default.
         */
        public final int playMode;
        public final String userId;
        public final String keyWord;
        /**
         * May be null. Its spec, when present, supplies the keyword template.
         */
        public final WallpaperItem wallpaper;
        /**
         * Must not be null, because fill calls its getters without checks.
         */
        public final StyleParams styleParams;

        @Override
        public Unit invoke(JSONObject obj) {
            fill(obj);
            return Unit.INSTANCE;
        }

        public final void fill(JSONObject obj) {
            try {
                // A new UUID and millisecond timestamp are generated on every fill, so invoking
                // the same instance twice gives different values. The timestamp is sent as a
                // string.
                obj.put("nonce", UUID.randomUUID().toString());
                obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
                // A null extraInfo or userId removes the key, because JSONObject.put with null
                // deletes the mapping.
                obj.put("extraInfo", this.extraInfo);
                if (this.playMode != -1) {
                    obj.put("playMode", this.playMode);
                }
                obj.put("userId", this.userId);
                // A non-empty user keyword is merged with the wallpaper template when one exists.
                // With user text "cat", the template "#user#, oil painting" gives "cat, oil
                // painting" because every #user# is replaced. The template " in snow" has no
                // placeholder, so it is appended to give "cat in snow". Without a template, the
                // user text is sent alone.
                if (!(this.keyWord == null || this.keyWord.length() == 0)) {
                    String str = this.keyWord;
                    if (str == null) {
                        str = "";
                    }
                    if (this.wallpaper != null) {
                        StyleParams spec = this.wallpaper.getSpec();
                        if (spec != null) {
                            String template = spec.getKeyWord();
                            if (template != null) {
                                // 模板含 #user# 時以使用者關鍵字取代，否則接在其後
                                if (StringsKt.contains(template, "#user#", false)) {
                                    str = StringsKt.replace(template, "#user#", str, false);
                                } else {
                                    str = Intrinsics.stringPlus(str, template);
                                }
                            }
                        }
                    }
                    obj.put("keyWord", str);
                } else {
                    // Without a user keyword, a non-empty wallpaper template is sent as is.
                    // Otherwise the fixed default prompt below is used.
                    StyleParams spec;
                    CharSequence keyword;
                    if (this.wallpaper != null && (spec = this.wallpaper.getSpec()) != null) {
                        keyword = spec.getKeyWord();
                    } else {
                        keyword = null;
                    }
                    if (keyword == null || keyword.length() == 0) {
                        obj.put("keyWord", "(masterpiece, extremely detailed 8k wallpaper,best quality), (best illumination, best shadow, extremely delicate and beautiful), dynamic angle, floating, finely detail, Depth of field (bloom), (shine), glinting, classic, (illustration), (painting), (sketch)");
                    } else {
                        String item = null;
                        if (this.wallpaper != null) {
                            StyleParams itemSpec = this.wallpaper.getSpec();
                            if (itemSpec != null) {
                                item = itemSpec.getKeyWord();
                            }
                        }
                        obj.put("keyWord", item);
                    }
                }
                // Each style option is written only when non-empty, so unset options are absent
                // rather than blank. facialEnhancement is sent as enableFaceEnhance, and
                // referenceDrawing as url.
                if (!(this.styleParams.getRatio() == null || this.styleParams.getRatio().length() == 0)) {
                    obj.put("ratio", this.styleParams.getRatio());
                }
                if (!(this.styleParams.getStyle() == null || this.styleParams.getStyle().length() == 0)) {
                    obj.put("style", this.styleParams.getStyle());
                }
                if (!(this.styleParams.getGuidingForce() == null || this.styleParams.getGuidingForce().length() == 0)) {
                    obj.put("guidingForce", this.styleParams.getGuidingForce());
                }
                if (!(this.styleParams.getEngine() == null || this.styleParams.getEngine().length() == 0)) {
                    obj.put("engine", this.styleParams.getEngine());
                }
                if (!(this.styleParams.getFacialEnhancement() == null || this.styleParams.getFacialEnhancement().length() == 0)) {
                    obj.put("enableFaceEnhance", this.styleParams.getFacialEnhancement());
                }
                if (!(this.styleParams.getColorMania() == null || this.styleParams.getColorMania().length() == 0)) {
                    obj.put("colorMania", this.styleParams.getColorMania());
                }
                if (!(this.styleParams.getPictureCorrelation() == null || this.styleParams.getPictureCorrelation().length() == 0)) {
                    obj.put("pictureCorrelation", this.styleParams.getPictureCorrelation());
                }
                if (!(this.styleParams.getReferenceDrawing() == null || this.styleParams.getReferenceDrawing().length() == 0)) {
                    obj.put("url", this.styleParams.getReferenceDrawing());
                }
            } catch (Throwable e) {
                // Any Throwable raised while building the body is rethrown as is, not only
                // JSONException.
                throw sneakyThrow(e);
            }
        }

        public SubmitRequestBody(String extraInfo, int playMode, String userId, String keyWord, WallpaperItem wallpaper, StyleParams styleParams) {
            super(1);
            this.extraInfo = extraInfo;
            this.playMode = playMode;
            this.userId = userId;
            this.keyWord = keyWord;
            this.wallpaper = wallpaper;
            this.styleParams = styleParams;
        }

        // 不經包裝直接重新拋出受檢例外
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
 }
