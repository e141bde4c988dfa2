package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class DeviceBuilder extends Table {
    public static void addBuild(FlatBufferBuilder flatBufferBuilder, int build) {
        flatBufferBuilder.addInt(5, build, 0);
    }

    public static void addOsVersion(FlatBufferBuilder flatBufferBuilder, int osVersion) {
        flatBufferBuilder.addInt(10, osVersion, 0);
    }

    public static void addModel(FlatBufferBuilder flatBufferBuilder, int model) {
        flatBufferBuilder.addInt(0, model, 0);
    }

    public static void addDeviceId(FlatBufferBuilder flatBufferBuilder, long deviceId) {
        flatBufferBuilder.addLong(2, deviceId, 0);
    }

    public static void addScreen(FlatBufferBuilder flatBufferBuilder, int screen) {
        flatBufferBuilder.addInt(7, screen, 0);
    }

    public static void addLocale(FlatBufferBuilder flatBufferBuilder, int locale) {
        flatBufferBuilder.addOffset(4, locale, 0);
    }

    public static void addBrand(FlatBufferBuilder flatBufferBuilder, int brand) {
        flatBufferBuilder.addInt(9, brand, 0);
    }

    public static void addCarrier(FlatBufferBuilder flatBufferBuilder, int carrier) {
        flatBufferBuilder.addInt(8, carrier, 0);
    }

    public static void addManufacturer(FlatBufferBuilder flatBufferBuilder, int manufacturer) {
        flatBufferBuilder.addInt(1, manufacturer, 0);
    }

    public static void addPlatform(FlatBufferBuilder flatBufferBuilder, byte platform) {
        flatBufferBuilder.addByte(3, platform, 0);
    }

    public static void addNetwork(FlatBufferBuilder flatBufferBuilder, int network) {
        flatBufferBuilder.addOffset(6, network, 0);
    }

    public static int createDevice(FlatBufferBuilder flatBufferBuilder, int model, int manufacturer, long deviceId, byte platform, int locale, int build, int network, int screen, int carrier, int brand, int osVersion) {
        flatBufferBuilder.startTable(11);
        addDeviceId(flatBufferBuilder, deviceId);
        addOsVersion(flatBufferBuilder, osVersion);
        addBrand(flatBufferBuilder, brand);
        addCarrier(flatBufferBuilder, carrier);
        addScreen(flatBufferBuilder, screen);
        addNetwork(flatBufferBuilder, network);
        addBuild(flatBufferBuilder, build);
        addLocale(flatBufferBuilder, locale);
        addManufacturer(flatBufferBuilder, manufacturer);
        addModel(flatBufferBuilder, model);
        addPlatform(flatBufferBuilder, platform);
        return endDevice(flatBufferBuilder);
    }

    public static int endDevice(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

}
