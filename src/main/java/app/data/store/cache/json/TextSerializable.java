package app.data.store.cache.json;

public interface TextSerializable {
    @Override
    String toString();
}
