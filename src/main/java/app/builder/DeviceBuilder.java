package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class DeviceBuilder extends Table {
    public static void addBuild(FlatBufferBuilder flatBufferBuilder, int build) {
        flatBufferBuilder.ピシーシーイーイ(5, build, 0);
    }

    public static void addOsVersion(FlatBufferBuilder flatBufferBuilder, int osVersion) {
        flatBufferBuilder.ピシーシーイーイ(10, osVersion, 0);
    }

    public static void addModel(FlatBufferBuilder flatBufferBuilder, int model) {
        flatBufferBuilder.ピシーシーイーイ(0, model, 0);
    }

    public static void addDeviceId(FlatBufferBuilder flatBufferBuilder, long deviceId) {
        flatBufferBuilder.ピンイョスョレ(2, deviceId, 0);
    }

    public static void addScreen(FlatBufferBuilder flatBufferBuilder, int screen) {
        flatBufferBuilder.ピシーシーイーイ(7, screen, 0);
    }

    public static void addLocale(FlatBufferBuilder flatBufferBuilder, int locale) {
        flatBufferBuilder.ピイーーシ(4, locale, 0);
    }

    public static void addBrand(FlatBufferBuilder flatBufferBuilder, int brand) {
        flatBufferBuilder.ピシーシーイーイ(9, brand, 0);
    }

    public static void addCarrier(FlatBufferBuilder flatBufferBuilder, int carrier) {
        flatBufferBuilder.ピシーシーイーイ(8, carrier, 0);
    }

    public static void addManufacturer(FlatBufferBuilder flatBufferBuilder, int manufacturer) {
        flatBufferBuilder.ピシーシーイーイ(1, manufacturer, 0);
    }

    public static void addPlatform(FlatBufferBuilder flatBufferBuilder, byte platform) {
        flatBufferBuilder.シススンンシ(3, platform, 0);
    }

    public static void addNetwork(FlatBufferBuilder flatBufferBuilder, int network) {
        flatBufferBuilder.ピイーーシ(6, network, 0);
    }

    public static int createDevice(FlatBufferBuilder flatBufferBuilder, int model, int manufacturer, long deviceId, byte platform, int locale, int build, int network, int screen, int carrier, int brand, int osVersion) {
        flatBufferBuilder.ーンンピレレンス(11);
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
        return flatBufferBuilder.レョピョンン();
    }

}
