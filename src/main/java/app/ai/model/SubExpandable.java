/*
 * Mutable, serializable value holding an id, a text key, a numeric value and a selected flag, with
 * a getter and setter for each. Equality, hashing and toString use all four fields.
 */
package app.ai.model;

import java.io.Serializable;
import java.util.Objects;

public final class SubExpandable implements Serializable {
    public long id;
    public String key;
    public long value;
    public boolean selected;


    public SubExpandable(long id, String key, long value, boolean selected) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public SubExpandable() {
        // Uses an empty key rather than null, so hashCode, which calls key.hashCode() directly,
        // works on a default instance.
        this(0, "", 0, false);
    }

    public String getKey() {
        return key;
    }

    public long getId() {
        return id;
    }

    public boolean getSelected() {
        return selected;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubExpandable)) {
            return false;
        }
        SubExpandable other = (SubExpandable) o;
        // The key is compared with Objects.equals, so null keys are accepted here.
        return id == other.id
                && Objects.equals(key, other.key)
                && value == other.value
                && selected == other.selected;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // Precondition: key must be non-null here, unlike in equals, so keep setKey arguments
        // non-null.
        result = 31 * result + key.hashCode();
        result = 31 * result + Long.hashCode(value);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubExpandable(id=" + id + ", key=" + key + ", value=" + value
                + ", selected=" + selected + ")";
    }
}
