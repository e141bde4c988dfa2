package app.builder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SessionBuilder extends Table {
    public static void addLevel(FlatBufferBuilder flatBufferBuilder, byte level) {
        flatBufferBuilder.addByte(3, level, 0);
    }

    public static void addLastSeen(FlatBufferBuilder flatBufferBuilder, long lastSeen) {
        flatBufferBuilder.addLong(15, lastSeen, 0);
    }

    public static int createSession(FlatBufferBuilder flatBufferBuilder, int userId, boolean active, byte status, byte level, int age, int count, int rank, long sessionId, short code, int region, int score, int group, boolean premium, boolean verified, long createdAt, long lastSeen, int flags) {
        flatBufferBuilder.startTable(17);
        addLastSeen(flatBufferBuilder, lastSeen);
        addCreatedAt(flatBufferBuilder, createdAt);
        addSessionId(flatBufferBuilder, sessionId);
        addFlags(flatBufferBuilder, flags);
        addGroup(flatBufferBuilder, group);
        addScore(flatBufferBuilder, score);
        addRegion(flatBufferBuilder, region);
        addRank(flatBufferBuilder, rank);
        addCount(flatBufferBuilder, count);
        addAge(flatBufferBuilder, age);
        addUserId(flatBufferBuilder, userId);
        addCode(flatBufferBuilder, code);
        addVerified(flatBufferBuilder, verified);
        addPremium(flatBufferBuilder, premium);
        addLevel(flatBufferBuilder, level);
        addStatus(flatBufferBuilder, status);
        addActive(flatBufferBuilder, active);
        return endSession(flatBufferBuilder);
    }

    public static void addUserId(FlatBufferBuilder flatBufferBuilder, int userId) {
        flatBufferBuilder.addInt(0, userId, 0);
    }

    public static void addSessionId(FlatBufferBuilder flatBufferBuilder, long sessionId) {
        flatBufferBuilder.addLong(7, sessionId, 0);
    }

    public static void addFlags(FlatBufferBuilder flatBufferBuilder, int flags) {
        flatBufferBuilder.addOffset(16, flags, 0);
    }

    public static void addRegion(FlatBufferBuilder flatBufferBuilder, int region) {
        flatBufferBuilder.addOffset(9, region, 0);
    }

    public static void addCreatedAt(FlatBufferBuilder flatBufferBuilder, long createdAt) {
        flatBufferBuilder.addLong(14, createdAt, 0);
    }

    public static void addVerified(FlatBufferBuilder flatBufferBuilder, boolean verified) {
        flatBufferBuilder.addBoolean(13, verified, false);
    }

    public static void addScore(FlatBufferBuilder flatBufferBuilder, int score) {
        flatBufferBuilder.addOffset(10, score, 0);
    }

    public static void addActive(FlatBufferBuilder flatBufferBuilder, boolean active) {
        flatBufferBuilder.addBoolean(1, active, false);
    }

    public static void addCount(FlatBufferBuilder flatBufferBuilder, int count) {
        flatBufferBuilder.addInt(5, count, 0);
    }

    public static void addPremium(FlatBufferBuilder flatBufferBuilder, boolean premium) {
        flatBufferBuilder.addBoolean(12, premium, false);
    }

    public static void addRank(FlatBufferBuilder flatBufferBuilder, int rank) {
        flatBufferBuilder.addInt(6, rank, 0);
    }

    public static void addCode(FlatBufferBuilder flatBufferBuilder, short code) {
        flatBufferBuilder.addShort(8, code, 0);
    }

    public static void addGroup(FlatBufferBuilder flatBufferBuilder, int group) {
        flatBufferBuilder.addInt(11, group, 0);
    }

    public static void addStatus(FlatBufferBuilder flatBufferBuilder, byte status) {
        flatBufferBuilder.addByte(2, status, 0);
    }

    public static int endSession(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void addAge(FlatBufferBuilder flatBufferBuilder, int age) {
        flatBufferBuilder.addInt(4, age, 0);
    }

}
