/*
 * Carries the outcome of one picture creation as an immutable value: an optional category number,
 * a ratio string, the source and generated image urls, and the user's keyword. Any field may be
 * null, and equals, hashCode and toString all handle null without throwing.
 */
package app.emoji.picture;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing Serializable lets a whole result pass through standard Java serialization, since
 * its Integer and String fields serialize without further work.
 */
public final class CreateResult implements Serializable {
    
   
    public final Integer category;

    
    public final String ratio;

    
    public final String originUrl;

    
    public final String resultUrl;

    
    public final String userKeyWord;

    public CreateResult(Integer num, String str, String str2, String str3, String str4) {
        category = num;
        ratio = str;
        originUrl = str2;
        resultUrl = str3;
        userKeyWord = str4;
    }

    public final String getOriginUrl() {
        return originUrl;
    }

    public final Integer getCategory() {
        return category;
    }

    public final String getRatio() {
        return ratio;
    }

    public final String getResultUrl() {
        return resultUrl;
    }

    public final String getUserKeyWord() {
        return userKeyWord;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateResult)) {
            return false;
        }
        CreateResult createResult = (CreateResult) obj;
        return Intrinsics.areEqual(category, createResult.category) && Intrinsics.areEqual(ratio, createResult.ratio) && Intrinsics.areEqual(originUrl, createResult.originUrl) && Intrinsics.areEqual(resultUrl, createResult.resultUrl) && Intrinsics.areEqual(userKeyWord, createResult.userKeyWord);
    }

    @Override
    public int hashCode() {
        Integer num = category;
        int i = 0;
        // Folds the five fields in declaration order with multiplier 31, counting each null as 0.
        // For example, a result whose fields are all null hashes to 0.
        int hashCode = ((num == null ? 0 : num.hashCode()) * 31) + (ratio == null ? 0 : ratio.hashCode());
        String str = originUrl;
        int hashCode2 = (((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31) + (resultUrl == null ? 0 : resultUrl.hashCode());
        String str2 = userKeyWord;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return (hashCode2 * 31) + i;
    }

    @Override
    public String toString() {
        return "CreateResult(category=" + category + ", ratio=" + ratio + ", originUrl=" + originUrl + ", resultUrl=" + resultUrl + ", userKeyWord=" + userKeyWord + ')';
    }
}
