/*
 * Holds three related text values and a fromPage string in public fields; the three values have
 * getters and setters, while fromPage is reached only through its field.
 */
package app.ai.model;

import java.io.Serializable;

public final class TextTriple implements Serializable {
    public String first;
    public String second;
    public String third;
    public String fromPage;

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getThird() {
        return this.third;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    public final void setThird(String third) {
        this.third = third;
    }

    public String toString() {
        return "";
    }

    public final void noOp(String s) {
    }
}
