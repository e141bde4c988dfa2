/*
 * Carries the parameters of an image-style request as strings, filled either one by one through
 * the ten-argument constructor or from a JSON object. The JSON constructor copies most keys as
 * text, but turns the two integer switches, facialEnhancement and colorMania, into the strings
 * "true" or "false".
 */
package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class StyleParams implements Serializable {

    public String keyWord;
    public String ratio;
    public String style;
    public String guidingForce;
    public String engine;
    public String facialEnhancement;
    public String colorMania;
    public String pictureCorrelation;
    public String extraCorrelation;
    public String referenceDrawing;

    public final String getFacialEnhancement() {
        return this.facialEnhancement;
    }

    public final String getColorMania() {
        return this.colorMania;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final String getExtraCorrelation() {
        return this.extraCorrelation;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public final void setExtraCorrelation(String extraCorrelation) {
        this.extraCorrelation = extraCorrelation;
    }

    public final String getKeyWord() {
        return this.keyWord;
    }

    public final String getReferenceDrawing() {
        return this.referenceDrawing;
    }

    public final String getStyle() {
        return this.style;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public final String getGuidingForce() {
        return this.guidingForce;
    }

    public final String getPictureCorrelation() {
        return this.pictureCorrelation;
    }

    /**
     * Stores each argument exactly as given, nulls included; no value is checked or converted.
     */
    public StyleParams(String keyWord, String ratio, String style, String guiding_force, String engine, String face_enhance, String color_mania,
                       String picture_correlation, String extra_correlation, String reference_drawing) {
        super();
        this.keyWord = keyWord;
        this.ratio = ratio;
        this.style = style;
        this.guidingForce = guiding_force;
        this.engine = engine;
        this.facialEnhancement = face_enhance;
        this.colorMania = color_mania;
        this.pictureCorrelation = picture_correlation;
        this.extraCorrelation = extra_correlation;
        this.referenceDrawing = reference_drawing;
    }

    /**
     * String keys missing from the JSON become empty strings. extraCorrelation is not read here,
     * so it stays null unless setExtraCorrelation is called later.
     */
    public StyleParams(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.keyWord = json.optString("keyWord");
        this.ratio = json.optString("ratio");
        this.style = json.optString("style");
        this.guidingForce = json.optString("guidingForce");
        this.engine = json.optString("engine");
        // Only an integer value of exactly 1 counts as enabled; 0, 2, a missing key or a
        // non-numeric value all map to "false", while {"colorMania": 1} gives colorMania "true".
        byte enabled = 1;
        this.facialEnhancement = json.optInt("facialEnhancement") == enabled ? "true" : "false";
        this.colorMania = json.optInt("colorMania") == enabled ? "true" : "false";
        this.pictureCorrelation = json.optString("pictureCorrelation");
        this.referenceDrawing = json.optString("referenceDrawing");
    }

    /**
     * Leaves every field null for code that assigns the public fields directly.
     */
    public StyleParams() {
    }

    public String toString() {
        return "";
    }
}
