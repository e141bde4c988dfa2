package videoeditor.ui.editor.filter;

/** One entry of the video filter list: its shown name and the effect id the filter draws. */
public final class Facing {
    private final String name;
    /**
     * FacingCatalog fills this with the photo effect type's ordinal.
     */
    private final int effectId;

    public Facing(String name, int effectId) {
        this.name = name;
        this.effectId = effectId;
    }

    public String getName() {
        return name;
    }

    public int getEffectId() {
        return effectId;
    }
}
