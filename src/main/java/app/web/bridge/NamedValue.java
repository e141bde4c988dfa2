/*
 * Holds a name and value pair; the constructor leaves enabled at its default false, and no method
 * here changes it.
 */
package app.web.bridge;

public class NamedValue {
    public String name;
    public String value;
    public boolean enabled;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
