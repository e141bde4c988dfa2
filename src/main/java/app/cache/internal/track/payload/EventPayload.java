package app.cache.internal.track.payload;

import androidx.annotation.NonNull;

import app.camera.wallpaper.LookupHelper;

public class EventPayload {
    public String action;
    public String appVersion;
    public String category;
    public String count;
    public String debugMode;
    public String deviceId;
    public String deviceModel;
    public String elapsedTime;
    public String eventName;
    public String extra;
    public String locale;
    public String name;
    public String network;
    public String osVersion;
    public String priority;
    public String source;
    public String sourceName;
    public String sessionId;
    public String tag;
    public String timestamp;
    public String userId;
    public String value;
    public String version;


    @NonNull
    @Override
    public String toString() {
        return String.format(LookupHelper.lookup("Mw9KOgEXD3gxKQAeWHVQQTFYMTkIHlUwTVxKHCZBQQtdEQgSCUs8HRUDVjtNXEocJkFBC10YCAUDWAAfDUoEdUgSRhk0CSIrbQEIGR4ZaE1EGRV1DAUoWDsDBBhuPAkVAnEwBAYCTXVQQU9KeU0ADnA2Ag89UDEZCSJcPAoJHhloTUQZFXUMBTlaOh8ESgR1SBJGGTQJIgVUOAgPHncgAEFXGXAeTUpYMSwRGmo8FwRKBHVIEkYZNAkgGkkbDAwPGWhNRBkVdQwFLlYiAw0FWDE4EwYZaE1EGRV1DAU5ViAfAg8ZaE1EGRV1DAU8UDEIDilWIwgTP0s5TVxKHCZBQQtdBQYGJFg4CEFXGXAeTUpYMTsIDlw6PwQZVjkYFQNWO01cShwmQUELXQMEBQ9WERgTC008Ag9KBHVIEkYZNAk3A10wAjQYVXVQQU9KeU0ADn0wCBEmUDsGNBhVdVBBT0p5TQAOaT0CDw93IABBVxlwHk1KWDE7CA5cOi4OHFwnOggOTT0lBANePRlBVxlwHk1KWDE9EwNaME1cShwmQUELXRwODgRsJwFBVxlwHjw="), sourceName, name, deviceModel, priority, timestamp, count, category, action, elapsedTime, tag, value, extra, eventName, deviceId, userId, source, network, version, appVersion, locale, osVersion, debugMode);
    }
}
