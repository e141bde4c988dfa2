// Stands in for the video renderer (GL/MediaCodec), not rebuilt: the filter's parameters; this only holds them.
package videoeditor.ui.editor.engine.effect;

/** Parameters of the video filter: which effect it draws. */
public class AppContext {
    /**
     * Starts at 0 until setEffectId is called; no range check is made.
     */
    private int effectId;

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }
}
