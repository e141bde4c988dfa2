package app.discover.entity;

import app.ai.model.AiHistoryRecord;

/**
 * A work of "my page" shown in the default cell (neither landscape nor vertical); like its
 * siblings MinePictureLandscapeEntity and MinePictureVerticalEntity it carries one record.
 */
public final class MinePictureEntity {
    /**
     * Final, so the record can't be swapped after construction; getRecord() returns the same
     * object.
     */
    public final AiHistoryRecord record;

    public MinePictureEntity(AiHistoryRecord record) {
        this.record = record;
    }

    public AiHistoryRecord getRecord() {
        return record;
    }
}
